/*
 * Turns the payload bytes of a reply from the lock into one typed response, choosing the layout
 * from the command the reply answers, and turns a response back into bytes through data and
 * dataLength. parseReceivedData checks a per-command minimum length, returns Unknown when the
 * payload is too short, and ignores any bytes past that minimum. A code byte that matches no enum
 * entry is replaced by a fixed default instead of failing. The caller has to supply the command,
 * because the payload alone does not say which layout it uses.
 */
package com.quabevan.fifteen.ble.omni.ble_communication.models

import com.quabevan.fifteen.ble.internal.omni.ble_communication.models.OmniLockCommand
import com.quabevan.fifteen.ble.omni.ble_communication.helper.HexHelper
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

/**
 * Each subclass holds the fields of one reply layout, and the order of its properties is the order
 * of the bytes in the payload.
 */
sealed class OmniLockToAppPacketData {
    data object Unknown : OmniLockToAppPacketData()

    data class GetCommunicationKeyResponse(
        val secretKey: Byte
    ) : OmniLockToAppPacketData()

    data class UnlockResponse(
        val unlockResult: CommandResult,
        val timestamp: ArrayOf4Bytes
    ) : OmniLockToAppPacketData()

    /**
     * Byte 0 is the result, bytes 1 to 4 are the timestamp and bytes 5 to 8 are the ride time.
     */
    data class Lock(
        val lockResult: CommandResult,
        val timestamp: ArrayOf4Bytes,
        val rideTime: ArrayOf4Bytes
    ) : OmniLockToAppPacketData()

    /**
     * Byte 0 is the lock status, byte 1 the raw battery byte, byte 2 the upload state and bytes 3
     * to 6 the timestamp.
     */
    data class GetStatusResponse(
        val lockStatus: OmniLockStatus,
        val batteryPower: Byte,
        val dataToUpload: DataToUploadState,
        val timestamp: ArrayOf4Bytes
    ) : OmniLockToAppPacketData()

    /**
     * Unlike the other replies this layout has no leading result or status byte, only three 4-byte
     * fields.
     */
    data class GetUnuploadedDataResponse(
        val unlockTimestamp: ArrayOf4Bytes,
        val userRidingTimeInMinutes: ArrayOf4Bytes,
        val appEndUserId: ArrayOf4Bytes
    ) : OmniLockToAppPacketData()

    data class ClearUnuploadedDataResponse(
        val clearResult: CommandResult
    ) : OmniLockToAppPacketData()

    data class SteelCableLockControlResponse(
        val operation: SteelCableControlOperation,
        val operationResult: OperationResult
    ) : OmniLockToAppPacketData()

    companion object {
        /**
         * Every branch checks the minimum length before it indexes, so a short payload is logged
         * and returns Unknown instead of throwing. TransportMode and Unknown return Unknown
         * without reading the bytes at all.
         */
        fun parseReceivedData(dataValue: ByteArray, cmd: OmniLockCommand): OmniLockToAppPacketData {
            return when (cmd) {
                OmniLockCommand.TransportMode -> Unknown
                OmniLockCommand.GetCommunicationKey -> {
                    // firstOrNull lets this log line run before the empty check without throwing
                    // on an empty array.
                    FifteenLog.i("parseReceivedData dataValue ${dataValue.toHexString(HexHelper.noprefixHexFormatUppercase)}  dataValue[0] = ${dataValue.firstOrNull()?.toHexString(HexHelper.noprefixHexFormatUppercase)}", "[BLE]", FifteenLog.LogPriority.DEBUG)
                    if (dataValue.isEmpty()) {
                        val expectedMinLength = 1
                        val dataValueDescriptionLength = dataValue.size
                        FifteenLog.e("dataValue length error expected min length $expectedMinLength actual length $dataValueDescriptionLength", tag = "[BLE]")
                        Unknown
                    } else {
                        GetCommunicationKeyResponse(dataValue[0])
                    }
                }
                OmniLockCommand.Unlock -> {
                    // Example: a 4-byte payload returns Unknown. A 5-byte payload [r, a, b, c, d]
                    // gives the result r and the timestamp (a, b, c, d).
                    if (dataValue.size < 5) {
                        val expectedMinLength = 5
                        val dataValueDescriptionLength = dataValue.size
                        FifteenLog.e("dataValue length error expected min length $expectedMinLength actual length $dataValueDescriptionLength", tag = "[BLE]")
                        Unknown
                    } else {
                        // A result byte that matches no CommandResult entry is read as Failure, so
                        // an unrecognized code never shows up as success.
                        val result = CommandResult.entries.find { it.rawValue == dataValue[0] } ?: CommandResult.Failure
                        UnlockResponse(result, ArrayOf4Bytes(dataValue[1], dataValue[2], dataValue[3], dataValue[4]))
                    }
                }
                OmniLockCommand.Lock -> {
                    // 9 is one result byte plus two 4-byte fields.
                    if (dataValue.size < 9) {
                        val expectedMinLength = 9
                        val dataValueDescriptionLength = dataValue.size
                        FifteenLog.e("dataValue length error expected min length $expectedMinLength actual length $dataValueDescriptionLength", tag = "[BLE]")
                        Unknown
                    } else {
                        val result = CommandResult.entries.find { it.rawValue == dataValue[0] } ?: CommandResult.Failure
                        Lock(
                            result,
                            ArrayOf4Bytes(dataValue[1], dataValue[2], dataValue[3], dataValue[4]),
                            ArrayOf4Bytes(dataValue[5], dataValue[6], dataValue[7], dataValue[8])
                        )
                    }
                }
                OmniLockCommand.GetStatus -> {
                    if (dataValue.size < 7) {
                        val expectedMinLength = 7
                        val dataValueDescriptionLength = dataValue.size
                        FifteenLog.e("dataValue length error expected min length $expectedMinLength actual length $dataValueDescriptionLength", tag = "[BLE]")
                        Unknown
                    } else {
                        // A status byte that matches no entry falls back to Unlock.
                        val status = OmniLockStatus.entries.find { it.rawValue == dataValue[0] } ?: OmniLockStatus.Unlock
                        val power = dataValue[1]
                        // An upload-state byte that matches no entry falls back to NoDataToUpload.
                        val uploadState = DataToUploadState.entries.find { it.rawValue == dataValue[2] } ?: DataToUploadState.NoDataToUpload
                        GetStatusResponse(status, power, uploadState, ArrayOf4Bytes(dataValue[3], dataValue[4], dataValue[5], dataValue[6]))
                    }
                }

                OmniLockCommand.GetUnuploadedData -> {
                    // 12 is three 4-byte fields starting at offset 0.
                    if (dataValue.size < 12) {
                        val expectedMinLength = 12
                        val dataValueDescriptionLength = dataValue.size
                        FifteenLog.e("dataValue length error expected min length $expectedMinLength actual length $dataValueDescriptionLength", tag = "[BLE]")
                        Unknown
                    } else {
                        GetUnuploadedDataResponse(
                            ArrayOf4Bytes(dataValue[0], dataValue[1], dataValue[2], dataValue[3]),
                            ArrayOf4Bytes(dataValue[4], dataValue[5], dataValue[6], dataValue[7]),
                            ArrayOf4Bytes(dataValue[8], dataValue[9], dataValue[10], dataValue[11])
                        )
                    }
                }
                OmniLockCommand.ClearUnuploadedData -> {
                    // Only byte 0 is read, so a payload of any length of at least 1 is accepted.
                    if (dataValue.isEmpty()) {
                        val expectedMinLength = 1
                        val dataValueDescriptionLength = dataValue.size
                        FifteenLog.e("dataValue length error expected min length $expectedMinLength for ClearUnuploadedData cmd actual length $dataValueDescriptionLength", tag = "[BLE]")
                        Unknown
                    } else {
                        val result = CommandResult.entries.find { it.rawValue == dataValue[0] } ?: CommandResult.Failure
                        ClearUnuploadedDataResponse(result)
                    }
                }
                OmniLockCommand.SteelCableLockControl -> {
                    if (dataValue.size < 2) {
                        val expectedMinLength = 2
                        val dataValueDescriptionLength = dataValue.size
                        FifteenLog.e("dataValue length error expected length min $expectedMinLength for SteelCableLockControl cmd actual length $dataValueDescriptionLength", tag = "[BLE]")
                        Unknown
                    } else {
                        // An operation byte that matches no entry falls back to
                        // CableLockUnlocking, and an unmatched result byte falls back to Failure.
                        val operation = SteelCableControlOperation.entries.find { it.rawValue == dataValue[0] } ?: SteelCableControlOperation.CableLockUnlocking
                        val operationResult = OperationResult.entries.find { it.rawValue == dataValue[1] } ?: OperationResult.Failure
                        SteelCableLockControlResponse(operation, operationResult)
                    }
                }
                // The when covers every OmniLockCommand entry, so adding a command makes this
                // expression fail to compile until a branch is added.
                OmniLockCommand.Unknown -> Unknown
            }
        }

    }

    /**
     * Rebuilds the payload in the same byte order that parseReceivedData reads. When a parsed code
     * was unrecognized, this list holds the rawValue of the fallback entry and not the byte that
     * was received. Unknown yields an empty list.
     */
    val data: List<Byte>
        get() = when (this) {
            is GetCommunicationKeyResponse -> listOf(secretKey)
            is UnlockResponse -> listOf(unlockResult.rawValue) + timestamp.value
            is Lock -> listOf(lockResult.rawValue) + timestamp.value + rideTime.value
            is GetStatusResponse -> listOf(
                lockStatus.rawValue,
                batteryPower,
                dataToUpload.rawValue
            ) + timestamp.value

            is GetUnuploadedDataResponse -> unlockTimestamp.value +
                    userRidingTimeInMinutes.value +
                    appEndUserId.value

            is ClearUnuploadedDataResponse -> listOf(clearResult.rawValue)
            is SteelCableLockControlResponse -> listOf(
                operation.rawValue,
                operationResult.rawValue
            )
            is Unknown -> listOf()
        }

    /**
     * Each fixed count is the same minimum length that parseReceivedData checks for that reply.
     * For example, Lock is 1 result byte plus 4 plus 4, which gives 9. Unknown reports 0, which
     * matches its empty data.
     */
    val dataLength: Byte
        get() = when (this) {
            is GetCommunicationKeyResponse -> 1
            is UnlockResponse -> 5
            is Lock -> 9
            is GetStatusResponse -> 7
            is GetUnuploadedDataResponse -> 12
            is ClearUnuploadedDataResponse -> 1
            is SteelCableLockControlResponse -> 2
            is Unknown -> 0
        }
}
