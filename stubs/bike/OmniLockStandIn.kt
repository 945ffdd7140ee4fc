// Stand-in of an Omni bike lock below the BLE stack, for local runs and tests: a StandInPeripheral on the
// Nordic UART service that speaks the lock's frame protocol with the project's own Omni packet classes
// (OmniLockToAppPacketData for its answers, AppToOmniLockPacketData for what it received, CrcHelper for the
// frames' CRC). It keeps its state (locked, battery, key, what it received) for tests to read.
package stubs.bike

import com.quabevan.fifteen.ble.internal.omni.ble_communication.models.OmniLockCommand
import com.quabevan.fifteen.ble.omni.ble_communication.helper.CrcHelper
import com.quabevan.fifteen.ble.omni.ble_communication.models.AppToOmniLockPacketData
import com.quabevan.fifteen.ble.omni.ble_communication.models.ArrayOf4Bytes
import com.quabevan.fifteen.ble.omni.ble_communication.models.ArrayOf8Bytes
import com.quabevan.fifteen.ble.omni.ble_communication.models.CommandResult
import com.quabevan.fifteen.ble.omni.ble_communication.models.DataToUploadState
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockStatus
import com.quabevan.fifteen.ble.omni.ble_communication.models.OmniLockToAppPacketData
import com.quabevan.fifteen.ble.omni.ble_communication.models.SteelCableControlOperation
import com.quabevan.fifteen.ble.omni.ble_communication.models.UnlockType
import java.util.Collections
import java.util.UUID
import kotlin.experimental.xor
import kotlin.random.Random

/**
 * An Omni lock advertising from [mac] ("AA:BB:CC:DD:EE:FF"; the advertisement's manufacturer data is the
 * MAC's 6 bytes, which the app looks for as hex without colons). [bleKey] is the 8-character key the
 * backend hands the app as ble_key: a key request with any other key gets no answer.
 *
 * Frames, both ways, r a random byte per frame: FE, r+0x32, key^r, cmd^r, len^r, data[i]^r, CRC-16/MODBUS
 * (high byte first) of the bytes before it as sent. One frame per write or notification.
 */
class OmniLockStandIn(
    mac: String,
    val bleKey: String,
    locked: Boolean = true,
    battery: Int = 80,
    /** The communication key the lock hands out (header key byte of every later frame). */
    val communicationKey: Byte = Random.nextInt(1, 256).toByte(),
) : StandInPeripheral(mac, SERVICE, WRITE, NOTIFY, macBytes(mac)) {

    /** Lock state: true locked, false unlocked. */
    @Volatile
    var locked: Boolean = locked
        private set

    /** Battery byte of the status answer (0..255). */
    @Volatile
    var battery: Int = battery

    /** When true, unlock requests are answered "refused" (result 01) and the lock stays locked. */
    @Volatile
    var refuseUnlock: Boolean = false

    /** Epoch seconds of the last lock or unlock (the status answer's timestamp). */
    @Volatile
    var updatedAt: Long = now()
        private set

    private val receivedList = Collections.synchronizedList(mutableListOf<AppToOmniLockPacketData>())

    /**
     * Every frame received from the app that decoded (right CRC, known command), in order, answered or not
     * (a key request with a wrong ble_key and frames with a wrong communication key are in it too).
     */
    val received: List<AppToOmniLockPacketData> get() = synchronized(receivedList) { receivedList.toList() }

    /**
     * The rider closes the lock by hand: the lock becomes locked and sends its lock event
     * (result, timestamp, [rideTime]); the app acknowledges it with an empty lock frame. Returns false when
     * no app is connected to hear the event (the lock is locked anyway).
     */
    fun lockByHand(rideTime: Int = 0): Boolean {
        locked = true
        updatedAt = now()
        return send(
            OmniLockCommand.Lock,
            OmniLockToAppPacketData.Lock(CommandResult.Success, bytes4(updatedAt), bytes4(rideTime.toLong())),
        )
    }

    override fun onWrite(bytes: ByteArray) {
        val frame = decode(bytes) ?: return
        val cmd = OmniLockCommand.entries.firstOrNull { it.rawValue == frame.cmd } ?: return
        val request = request(cmd, frame.data) ?: return
        receivedList.add(request)

        if (cmd == OmniLockCommand.GetCommunicationKey) {
            val key = (request as AppToOmniLockPacketData.GetCommunicationKeyRequest).deviceIdentificationKey.value
            if (key.toByteArray().contentEquals(bleKey.toByteArray(Charsets.UTF_8))) {
                send(cmd, OmniLockToAppPacketData.GetCommunicationKeyResponse(communicationKey))
            }
            return
        }
        if (frame.key != communicationKey) return

        when (request) {
            AppToOmniLockPacketData.GetStatusRequest -> send(
                cmd,
                OmniLockToAppPacketData.GetStatusResponse(
                    if (locked) OmniLockStatus.Lock else OmniLockStatus.Unlock,
                    battery.toByte(),
                    DataToUploadState.NoDataToUpload,
                    bytes4(updatedAt),
                ),
            )
            is AppToOmniLockPacketData.UnlockRequest -> {
                val result = if (refuseUnlock) {
                    CommandResult.Failure
                } else {
                    locked = false
                    updatedAt = now()
                    CommandResult.Success
                }
                send(cmd, OmniLockToAppPacketData.UnlockResponse(result, bytes4(now())))
            }
            // Acknowledgements (unlock, lock), transport mode and the rest: recorded, not answered.
            else -> {}
        }
    }

    private class Frame(val key: Byte, val cmd: Byte, val data: ByteArray)

    private fun decode(bytes: ByteArray): Frame? {
        if (bytes.size < 7 || bytes[0] != STX) return null
        val r = (bytes[1] - 0x32).toByte()
        val len = (bytes[4] xor r).toInt() and 0xFF
        if (bytes.size < 7 + len) return null
        if (!CrcHelper.isCrcValide(bytes.copyOfRange(0, 5 + len), bytes.copyOfRange(5 + len, 7 + len))) return null
        return Frame(bytes[2] xor r, bytes[3] xor r, ByteArray(len) { bytes[5 + it] xor r })
    }

    /** The app's frame as the SDK's own request class (null when its length doesn't fit the command). */
    private fun request(cmd: OmniLockCommand, data: ByteArray): AppToOmniLockPacketData? = when (cmd) {
        OmniLockCommand.GetCommunicationKey ->
            if (data.size == 8) AppToOmniLockPacketData.GetCommunicationKeyRequest(ArrayOf8Bytes(data.toList())) else null
        OmniLockCommand.Unlock -> when (data.size) {
            0 -> AppToOmniLockPacketData.UnlockAcquit
            9 -> AppToOmniLockPacketData.UnlockRequest(
                ArrayOf4Bytes(data.copyOfRange(0, 4).toList()),
                ArrayOf4Bytes(data.copyOfRange(4, 8).toList()),
                UnlockType.entries.firstOrNull { it.rawValue == data[8] } ?: UnlockType.OutsideFence,
            )
            else -> null
        }
        OmniLockCommand.Lock -> AppToOmniLockPacketData.LockAcquit
        OmniLockCommand.GetStatus -> AppToOmniLockPacketData.GetStatusRequest
        OmniLockCommand.GetUnuploadedData -> AppToOmniLockPacketData.GetUnuploadedDataRequest
        OmniLockCommand.ClearUnuploadedData -> AppToOmniLockPacketData.ClearUnuploadedDataRequest
        OmniLockCommand.SteelCableLockControl ->
            SteelCableControlOperation.entries.firstOrNull { it.rawValue == data.firstOrNull() }
                ?.let { AppToOmniLockPacketData.SteelCableLockControlRequest(it) }
        OmniLockCommand.TransportMode -> AppToOmniLockPacketData.TransportModeDataRequest
        OmniLockCommand.Unknown -> null
    }

    /** Sends one frame: header key = the communication key, [answer]'s data. */
    private fun send(cmd: OmniLockCommand, answer: OmniLockToAppPacketData): Boolean {
        val r = Random.nextInt(256).toByte()
        val data = answer.data
        val head = byteArrayOf(STX, (r + 0x32).toByte(), communicationKey xor r, cmd.rawValue xor r, data.size.toByte() xor r) +
            ByteArray(data.size) { data[it] xor r }
        val crc = CrcHelper.getCrc16(head)
        return notify(head + byteArrayOf((crc shr 8).toByte(), crc.toByte()))
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
        val WRITE: UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")
        val NOTIFY: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")

        private const val STX = 0xFE.toByte()

        private fun macBytes(mac: String): ByteArray =
            mac.split(":").map { it.toInt(16).toByte() }.toByteArray()

        private fun now(): Long = System.currentTimeMillis() / 1000

        /** Low 4 bytes, big-endian. */
        private fun bytes4(value: Long) = ArrayOf4Bytes(
            (value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte(),
        )
    }
}
