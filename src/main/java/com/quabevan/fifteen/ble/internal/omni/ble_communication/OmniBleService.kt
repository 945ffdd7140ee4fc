/*
 * Runs the app side of a BLE lock link, writing commands to one characteristic and parsing
 * notifications from the other. On each connection it first asks for a communication key using the
 * 8-byte BLE key; every later command checks for that key, and without it the command is only
 * logged and nothing is sent. onBleDataReceived turns each reply into updates of the lock status
 * flow, the inherited entity data flow, the OmniInfo state flow and the unlockEvents shared flow.
 * sendUnlock and writeVehicleState suspend on those flows to turn the asynchronous replies into a
 * Boolean. When entity data becomes synchronised a backend report starts, and losing
 * synchronisation stops it and drops the key.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.internal.EntityBleService
import com.quabevan.fifteen.ble.internal.StateConnection
import com.quabevan.fifteen.ble.internal.omni.ble_communication.models.OmniLockPacket
import com.quabevan.fifteen.ble.internal.omni.report.OmniReport
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.LockStatus
import com.quabevan.fifteen.ble.models.StackStatus
import com.quabevan.fifteen.ble.omni.ble_communication.helper.HexHelper
import com.quabevan.fifteen.ble.omni.ble_communication.models.AppToOmniLockPacketData
import com.quabevan.fifteen.ble.omni.ble_communication.models.ArrayOf4Bytes
import com.quabevan.fifteen.ble.omni.ble_communication.models.ArrayOf8Bytes
import com.quabevan.fifteen.ble.omni.ble_communication.models.CommandResult
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockPacketData
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockStatus
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockToAppPacketData
import com.quabevan.fifteen.ble.omni.ble_communication.models.UnlockType
import com.quabevan.fifteen.ble.omni.model.OmniBatteryInfo
import com.quabevan.fifteen.ble.omni.model.OmniBleKeyInformation
import com.quabevan.fifteen.ble.omni.model.OmniInfo
import com.quabevan.fifteen.ble.omni.model.OmniLockInfo
import com.quabevan.fifteen.ble.omni.model.OmniVehicleState
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

import io.ktor.utils.io.core.toByteArray

import kotlin.random.Random
import kotlin.text.toHexString
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

/**
 * Handed to EntityBleService in this order: service, write characteristic (app to lock), read
 * characteristic (lock to app).
 */
const val OmniServiceUuid = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E"
const val OmniWriteCharacteristicUuid = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E"
const val OmniReadCharacteristicUuid = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E"

internal class OmniBleService(id: String, omniBleKeyInformation: OmniBleKeyInformation) : EntityBleService(
    OmniServiceUuid,
    OmniWriteCharacteristicUuid,
    OmniReadCharacteristicUuid,
    EntityType.OMNI,
    id,
    omniBleKeyInformation.macAddress
) {
    private val omniId = id
    private val bleKeyInfo = omniBleKeyInformation
    /**
     * Starts as Unknown, and writeVehicleState waits for it to leave Unknown; being a StateFlow,
     * re-emitting the same status wakes no collector.
     */
    private val lockStatusFlow = MutableStateFlow(OmniLockStatus.Unknown)
    /**
     * Null until the first status reply or lock event; every update copies the current value,
     * starting from a default OmniInfo when it is null.
     */
    private val omniInfoState = MutableStateFlow<OmniInfo?>(null)
    val omniInfo: StateFlow<OmniInfo?> = omniInfoState

    var unlockEvents = MutableSharedFlow<OmniLockStatus>()

    /**
     * Set only by the key reply; requestCommunicationKey is the one sender that does not need it.
     */
    var communicationKey: Byte? = null

    /** Reports the lock state to the backend while the lock is synchronised (null otherwise). */
    var report: OmniReport? = null

    init {
        // collectLatest reacts to every CONNECTED emission, so each reconnection sends a fresh key
        // request.
        coroutineScope.launch {
            isConnected().collectLatest { state ->
                if (state == StateConnection.CONNECTED) requestCommunicationKey()
            }
        }

        coroutineScope.launch {
            // Mapping to isSynchronised and dropping repeats keeps battery or lock-status updates
            // from restarting the report; null entity data counts as not synchronised.
            _entityData.map { it?.isSynchronised }.distinctUntilChanged().collectLatest { synchronised ->
                if (synchronised == true) {
                    // the lock answered: report its state to the backend while it stays synchronised
                    report = OmniReport(this@OmniBleService).also { it.start() }
                } else {
                    // the communication key is only valid for the current connection
                    communicationKey = null
                    report?.stop()
                    report = null
                }
            }
        }
    }

    /**
     * A null notification is ignored, and only ReceivedPacket payloads are acted on; any other
     * packet data falls into the empty branch.
     */
    override fun onBleDataReceived(data: ByteArray?) {
        data?.let {
            val receivedPacket = OmniLockPacket(it)
            FifteenLog.i("before when, receivedPacket = ${receivedPacket.packetData.bytes.toByteArray().toHexString(HexHelper.noprefixHexFormatUppercase)}", "[BLE]", FifteenLog.LogPriority.DEBUG)
            when (val packetData = receivedPacket.packetData) {
                is OmniLockPacketData.ReceivedPacket -> {
                    when (val packetDeviceToApp = packetData.data) {
                        is OmniLockToAppPacketData.GetCommunicationKeyResponse -> {
                            FifteenLog.i("GetCommunicationKeyResponse packet received key = ${packetDeviceToApp.secretKey.toHexString(HexHelper.noprefixHexFormatUppercase)}, receivedPacket.communicationKey = ${receivedPacket.communicationKey.toHexString(HexHelper.noprefixHexFormatUppercase)}", "[BLE]", FifteenLog.LogPriority.DEBUG)
                            // The key is taken from the packet wrapper, not from the payload's
                            // secretKey, which is only logged.
                            communicationKey = receivedPacket.communicationKey
                            coroutineScope.launch {
                                // This fresh EntityData with isSynchronised true is what starts
                                // the report in init; battery is filled in later by the status
                                // reply.
                                _entityData.emit(EntityData(entityId = entityId, isSynchronised = true, lockStatus = lockStatusFlow.value.toLockStatus()))
                            }
                            // Runs after the key is stored, so the status request is sent rather
                            // than dropped by the null-key check.
                            sendGetStatus()
                        }

                        is OmniLockToAppPacketData.GetStatusResponse -> {
                            FifteenLog.i("GetStatusResponse packet received lockStatus = ${packetDeviceToApp.lockStatus.name}", "[BLE]")
                            coroutineScope.launch {
                                lockStatusFlow.emit(packetDeviceToApp.lockStatus)
                                val info = omniInfoState.value ?: OmniInfo()
                                // The battery byte is masked, so a byte of -56 (0xC8) is stored as
                                // 200; lock info takes the lock's timestamp while battery info
                                // takes the phone clock.
                                omniInfoState.emit(info.copy(lockInfo = (info.lockInfo ?: OmniLockInfo()).copy(updatedAt = packetDeviceToApp.timestamp.toInt(), status = packetDeviceToApp.lockStatus.rawValue.toInt()), batteryInfo = OmniBatteryInfo(voltage = packetDeviceToApp.batteryPower.toInt() and 0xFF, updatedAt = currentTimestamp())))
                            }
                            coroutineScope.launch {
                                // Copies the entity data created by the key reply, keeping its
                                // isSynchronised flag and replacing battery and lock status.
                                _entityData.emit(_entityData.value?.copy(battery = packetDeviceToApp.batteryPower.toInt() and 0xFF, lockStatus = lockStatusFlow.value.toLockStatus()))
                            }
                        }

                        is OmniLockToAppPacketData.UnlockResponse -> {
                            FifteenLog.i("UnlockResponse packet received unlockResult = ${packetDeviceToApp.unlockResult.name}", "[BLE]")
                            // acknowledge the unlock to the lock
                            sendUnlockCommand()
                            // Any result other than Success is treated as a refused unlock.
                            val unlocked = packetDeviceToApp.unlockResult == CommandResult.Success
                            coroutineScope.launch {
                                if (unlocked) {
                                    updateLockStatus(OmniLockStatus.Unlock) { it.copy(unlockTimeStamp = packetDeviceToApp.timestamp.toInt()) }
                                }
                                // With no subscribers, emit returns at once and the event is lost.
                                // A refused unlock answers Lock, so a waiting sendUnlock returns false.
                                unlockEvents.emit(if (unlocked) OmniLockStatus.Unlock else OmniLockStatus.Lock)
                            }
                        }

                        is OmniLockToAppPacketData.Lock -> {
                            FifteenLog.i("Lock packet received lockResult ${packetDeviceToApp.lockResult.name}", "[BLE]")
                            // A failed lock leaves the stored status untouched but is still
                            // acknowledged below.
                            if (packetDeviceToApp.lockResult == CommandResult.Success) {
                                coroutineScope.launch {
                                    updateLockStatus(OmniLockStatus.Lock) { it.copy(updatedAt = packetDeviceToApp.timestamp.toInt(), cyclingTime = packetDeviceToApp.rideTime.toInt()) }
                                }
                            }
                            // acknowledge the lock to the lock
                            sendLockCommand()
                        }

                        is OmniLockToAppPacketData.GetUnuploadedDataResponse -> {
                            FifteenLog.i("GetUnuploadedDataResponse packet received appEndUserId = ${packetDeviceToApp.appEndUserId}, unlockTimestamp = ${packetDeviceToApp.unlockTimestamp}", "[BLE]")
                        }

                        is OmniLockToAppPacketData.ClearUnuploadedDataResponse -> {
                            FifteenLog.i("ClearUnuploadedDataResponse packet received clearResult = ${packetDeviceToApp.clearResult.name}", "[BLE]")
                        }

                        is OmniLockToAppPacketData.SteelCableLockControlResponse -> {
                            FifteenLog.i("SteelCableLockControlResponse packet received operation = ${packetDeviceToApp.operation.name}, result = ${packetDeviceToApp.operationResult.name}", "[BLE]")
                        }

                        OmniLockToAppPacketData.Unknown -> {
                            FifteenLog.i("Unknown packet received", "[BLE]")
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Firmware updates are not offered here; always false whatever skipDelay is.
     */
    override fun startFirmwareUpdate(skipDelay: Boolean): Boolean = false

    /**
     * Always throws instead of returning null, so callers must not ask this entity type for a
     * stack status.
     */
    override suspend fun isStack(): StackStatus? {
        throw Exception("Omni bike lock has not stack field")
    }

    /**
     * The reply comes back as GetStatusResponse in onBleDataReceived.
     */
    override fun sendGetStatus() {
        communicationKey?.let {
            val dataToSend = AppToOmniLockPacketData.GetStatusRequest
            sendPacket(OmniLockPacket(dataToSend, it))
        } ?: run {
            FifteenLog.i("Omni::getStatus key communication null",  "[BLE]")
        }

    }

    /**
     * Sends LockAcquit, the acknowledgement that onBleDataReceived sends after every Lock packet.
     */
    private fun sendLockCommand() {
        communicationKey?.let {
            val packetData = AppToOmniLockPacketData.LockAcquit
            sendPacket(OmniLockPacket(packetData, it))
        } ?: run {
            FifteenLog.i("Omni::unlock key communication null",  "[BLE]")
        }
    }

    /**
     * Always throws; lock changes only arrive from the lock as Lock packets.
     */
    override suspend fun sendLock(): Boolean {
        throw Exception("Impossible to lock omni bike lock")
    }

    /**
     * Guarded by the communication key in the same way as sendGetStatus.
     */
    override fun sendTransportMode() {
        communicationKey?.let {
            val dataToSend = AppToOmniLockPacketData.TransportModeDataRequest
            sendPacket(OmniLockPacket(dataToSend, it))
        } ?: run {
            FifteenLog.i("Omni::sendTransportMode key communication null",  "[BLE]")
        }
    }

    private fun sendUnlockCommand() {
        communicationKey?.let {
            val packetData = AppToOmniLockPacketData.UnlockAcquit
            sendPacket(OmniLockPacket(packetData, it))
        } ?: run {
            FifteenLog.i("Omni::unlock key communication null",  "[BLE]")
        }
    }

    override suspend fun sendUnlock(lockTimeout: Int?): Boolean {
        // A local copy is needed because the mutable property cannot be smart-cast, and it pins
        // the key used for the request.
        val communicationKey2 = communicationKey
        if (communicationKey2 == null) {
            FifteenLog.i("Omni::unlock key communication null",  "[BLE]")
            return false
        }

        // Epoch seconds are cut to their low 4 bytes in big-endian order; 16909060 (0x01020304)
        // becomes 01 02 03 04.
        val timestampBytes = timestampToBytes(Clock.System.now().epochSeconds)
        // The unlock type is always InsideFence.
        val unlockDataToSend = AppToOmniLockPacketData.UnlockRequest(appEndUserId = ArrayOf4Bytes(0, 0, 0, 0), unlockTimestamp = ArrayOf4Bytes(timestampBytes[0], timestampBytes[1], timestampBytes[2], timestampBytes[3]), unlockType = UnlockType.InsideFence)

        // lockTimeout is read as milliseconds: 2000 waits 2 s, and null falls back to 5 s.
        val waitDuration = lockTimeout?.toDuration(DurationUnit.MILLISECONDS) ?: 5000L.toDuration(DurationUnit.MILLISECONDS)

        // unlockEvents has no replay or buffer, so only an event emitted while this collector is
        // subscribed counts: the request is sent once the collector is subscribed. A timeout or
        // any error becomes Unknown, so this returns false rather than throwing.
        return unlockEvents
            .onSubscription { sendPacket(OmniLockPacket(unlockDataToSend, communicationKey2)) }
            .take(1)
            .timeout(waitDuration)
            .catch { emitAll(flowOf(OmniLockStatus.Unknown)) }
            .first() == OmniLockStatus.Unlock

    }

    // asks the lock for the communication key using the 8-byte BLE key
    private fun requestCommunicationKey() {
        // The key string is encoded as UTF-8 bytes, so it needs exactly 8 single-byte characters;
        // a longer encoding logs an error and sends nothing.
        val bleKey = bleKeyInfo.bleKey.toByteArray()
        if (bleKey.size != 8) {
            FifteenLog.e("DeviceIdentificationKey size different of 8", tag = "[BLE]")
            return
        }
        val packetData = AppToOmniLockPacketData.GetCommunicationKeyRequest(ArrayOf8Bytes(bleKey.asList()))
        // No communication key exists yet, so the packet is built with key 0.
        sendPacket(OmniLockPacket(packetData, 0))
    }

    private fun sendPacket(packetToSend: OmniLockPacket) {
        // Each packet gets a new random byte for buildEncryptedPacket; the log line is written
        // after the bytes are handed to sendBleData.
        sendBleData(packetToSend.buildEncryptedPacket(randomByte()))
        FifteenLog.i("Omni:command ${packetToSend.cmd.name} sent",  "[BLE]")
    }

    private fun currentTimestamp(): Int {
        val timestampBytes = timestampToBytes(Clock.System.now().epochSeconds)
        // Runs the clock through the same 4-byte big-endian form as the unlock request, giving the
        // low 32 bits of epoch seconds as an Int.
        return ArrayOf4Bytes(timestampBytes[0], timestampBytes[1], timestampBytes[2], timestampBytes[3]).toInt()
    }

    private fun randomByte(): Byte {
        return Random.nextBytes(1).first()
    }

    // big-endian, lowest 4 bytes of the value
    private fun timestampToBytes(value: Long): ByteArray {
        // Each shift moves one byte into the low position and toByte keeps only those 8 bits:
        // 0x01020304 gives [1, 2, 3, 4].
        return byteArrayOf(
            (value shr 24).toInt().toByte(),
            (value shr 16).toInt().toByte(),
            (value shr 8).toInt().toByte(),
            value.toInt().toByte()
        )
    }

    override suspend fun writeVehicleState(state: BleVehicleState): Boolean {
        return try {
            // Unknown keys in state.data are skipped; any decoding error lands in the catch and
            // yields false.
            val json = Json { ignoreUnknownKeys = true }
            val stateVehicle = json.decodeFromString<OmniVehicleState>(state.data)
            // Waits up to 5 s for a known status; on timeout it falls back to Unknown, which is
            // then compared with the requested status.
            val lockStatusResult = lockStatusFlow.filter { it != OmniLockStatus.Unknown }.timeout(5000L.toDuration(DurationUnit.MILLISECONDS)).catch { emitAll(flowOf(OmniLockStatus.Unknown)) }.first()
            // Three outcomes: the requested status already holds, giving true with nothing sent;
            // an unlock is requested, and sendUnlock's result becomes the value of the try;
            // anything else gives false.
            if (stateVehicle.lockInfo?.status?.let { lockStatusResult.rawValue.toInt() == it } == true) {
                return true
            } else if (stateVehicle.lockInfo?.status?.let { it == OmniLockStatus.Unlock.rawValue.toInt() } == true) {
                // sendUnlock itself waits (5 s) for the unlock event
                sendUnlock()
            } else {
                FifteenLog.w("writeVehicleState new state different unlock", "[BLE][LIB]")
                return false
            }

        } catch (e: Exception) {
            FifteenLog.e("writeVehicleState failed: ${e.message}", tag = "[BLE][LIB]")
            false
        }

    }

    /**
     * A lock or unlock event: the new status goes to the lock status flow, the entity data and
     * the info reported to the backend ([changeLockInfo] adds the event's own fields).
     */
    private suspend fun updateLockStatus(status: OmniLockStatus, changeLockInfo: (OmniLockInfo) -> OmniLockInfo) {
        // The flow is updated first, and entity data and info are then derived from the same
        // status value.
        lockStatusFlow.emit(status)
        // Entity data is changed only if it already exists; while it is null, nothing is emitted.
        _entityData.value?.let { _entityData.emit(it.copy(lockStatus = status.toLockStatus())) }
        val info = omniInfoState.value ?: OmniInfo()
        // The status is written before changeLockInfo runs, so the lambda only adds the event's
        // timestamps or ride time.
        omniInfoState.emit(info.copy(lockInfo = changeLockInfo((info.lockInfo ?: OmniLockInfo()).copy(status = status.rawValue.toInt()))))
    }

    /**
     * A one-to-one mapping; the exhaustive when forces an update if OmniLockStatus gains a value.
     */
    private fun OmniLockStatus.toLockStatus(): LockStatus = when (this) {
        OmniLockStatus.Unlock -> LockStatus.UNLOCK
        OmniLockStatus.Lock -> LockStatus.LOCK
        OmniLockStatus.Unknown -> LockStatus.UNKNOWN
    }

    companion object
}

/**
 * Reads the four bytes as a big-endian number: [0x01, 0x02, 0x03, 0x04] gives 16909060.
 */
internal fun ArrayOf4Bytes.toInt(): Int = convertToInt(value.toByteArray())

/**
 * Each step shifts the total left 8 bits and adds the byte masked to 0..255, so -1 adds 255 rather
 * than subtracting; an empty array gives 0, and past four bytes the high bytes are shifted out.
 */
internal fun convertToInt(bytes: ByteArray): Int = bytes.fold(0) { acc, byte -> (acc shl 8) + (byte.toInt() and 0xff) }
