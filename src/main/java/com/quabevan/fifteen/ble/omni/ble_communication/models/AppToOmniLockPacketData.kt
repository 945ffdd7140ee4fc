/*
 * Models each payload the app sends to an Omni lock as a sealed class. For every subtype it
 * derives the command the payload belongs to, its data bytes and its one-byte length field. All
 * three properties are exhaustive when expressions, so adding a subtype forces each of them to be
 * extended. dataLength is written out per case rather than taken from data.size, so the two must
 * be kept equal by hand.
 */
package com.quabevan.fifteen.ble.omni.ble_communication.models

import com.quabevan.fifteen.ble.internal.omni.ble_communication.models.OmniLockCommand

sealed class AppToOmniLockPacketData {

    /**
     * The OmniLockCommand this packet data belongs to, so the receiver knows what command the data refers to.
     */
    val assocciatedCmd: OmniLockCommand get() = when (this) {
        is GetCommunicationKeyRequest -> OmniLockCommand.GetCommunicationKey
        is UnlockRequest, is UnlockAcquit -> OmniLockCommand.Unlock
        is LockAcquit -> OmniLockCommand.Lock
        is GetStatusRequest -> OmniLockCommand.GetStatus
        is GetUnuploadedDataRequest -> OmniLockCommand.GetUnuploadedData
        is ClearUnuploadedDataRequest -> OmniLockCommand.ClearUnuploadedData
        is SteelCableLockControlRequest -> OmniLockCommand.SteelCableLockControl
        is TransportModeDataRequest -> OmniLockCommand.TransportMode
    }

    /**
     * The data field of the packet.
     */
    val data: List<Byte> get() = when (this) {
        is GetCommunicationKeyRequest -> deviceIdentificationKey.value
        is UnlockRequest -> appEndUserId.value + unlockTimestamp.value + listOf(unlockType.rawValue)
        is UnlockAcquit, is LockAcquit, is GetStatusRequest, is GetUnuploadedDataRequest, is ClearUnuploadedDataRequest, is TransportModeDataRequest -> emptyList()
        is SteelCableLockControlRequest -> listOf(operation.rawValue)
    }

    /**
     * The length (1 byte) field of the packet.
     */
    val dataLength: Byte get() = when (this) {
        is GetCommunicationKeyRequest -> 8
        is UnlockRequest -> 9
        is SteelCableLockControlRequest -> 1
        is UnlockAcquit, is LockAcquit, is GetStatusRequest, is GetUnuploadedDataRequest, is ClearUnuploadedDataRequest, is TransportModeDataRequest -> 0
    }

    data object GetStatusRequest : AppToOmniLockPacketData()
    /**
     * Data is the 8 key bytes in order, matching dataLength 8.
     */
    data class GetCommunicationKeyRequest(
        val deviceIdentificationKey: ArrayOf8Bytes
    ) : AppToOmniLockPacketData()

    /**
     * Data is the user id, then the timestamp, then the unlock type byte: 4 + 4 + 1 = 9 bytes,
     * matching dataLength 9.
     */
    data class UnlockRequest(
        val appEndUserId: ArrayOf4Bytes,
        val unlockTimestamp: ArrayOf4Bytes,
        val unlockType: UnlockType,
    ) : AppToOmniLockPacketData()

    /**
     * Both UnlockAcquit and UnlockRequest map to the Unlock command; this one sends no data bytes
     * and has length 0.
     */
    data object UnlockAcquit : AppToOmniLockPacketData()
    data object LockAcquit : AppToOmniLockPacketData()
    data object GetUnuploadedDataRequest : AppToOmniLockPacketData()
    data object ClearUnuploadedDataRequest : AppToOmniLockPacketData()

    /**
     * Data is the single raw byte of the operation, so dataLength is 1.
     */
    data class SteelCableLockControlRequest(val operation: SteelCableControlOperation) :
        AppToOmniLockPacketData()

    data object TransportModeDataRequest : AppToOmniLockPacketData()
}
