// Stand-in of a Fusion bike below the BLE stack (Android's Bluetooth classes under Robolectric), for local runs
// and tests: a StandInPeripheral that speaks the bike's b2pp protocol with the project's own b2pp / veldevan
// Wire classes: sync, info, handshake, authorize (then AES-128-ECB both ways), channels, info requests, state
// operations, battery lock, firmware update, and the logs / raw data files a bike sends. It keeps its state
// (battery, lock / trip state, speed, location, stack, firmware) for tests to change and read, and records
// what it received.
package stubs.bike

import b2pp.B2pp_message
import b2pp.ctrl.authorize
import b2pp.ctrl.authorize_error
import b2pp.ctrl.board
import b2pp.ctrl.channel
import b2pp.ctrl.channel_op
import b2pp.ctrl.ctrl_message
import b2pp.ctrl.handshake
import b2pp.ctrl.info
import b2pp.ctrl.operation
import b2pp.ctrl.product
import b2pp.ctrl.project
import b2pp.ctrl.sync
import b2pp.info.assist_cutoff_soc
import b2pp.info.battery
import b2pp.info.battery_status
import b2pp.info.bike_state_meta
import b2pp.info.in_stack
import b2pp.info.info_message
import b2pp.info.location
import b2pp.info.speed
import b2pp.info.stack
import b2pp.logs.logs_message
import b2pp.parameter.battery_lock
import b2pp.parameter.e_info_message
import b2pp.parameter.locked_error
import b2pp.parameter.param_message
import b2pp.parameter.request_info
import b2pp.parameter.state_operation
import b2pp.raw_data.raw_data_message
import b2pp.update.ack
import b2pp.update.fw_available
import b2pp.update.get_max_ack_frequency
import b2pp.update.go_for_update
import b2pp.update.update_error
import b2pp.update.update_message
import b2pp.update.version
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.EncryptionHelper
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.UUID
import java.util.zip.CRC32
import kotlin.random.Random
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.ByteString
import okio.ByteString.Companion.toByteString
import stubs.backend.Seed
import veldevan.bike_state
import veldevan.bike_state_error
import veldevan.bike_state_extended
import veldevan.lock_state
import veldevan.maintenance_state
import veldevan.trip_state
import veldevan.trip_timestamps

/**
 * A Fusion bike with serial number [serial]. It advertises the serial as 4 bytes big-endian in its
 * manufacturer data (the app looks for the serial in uppercase hex there) from [address]. [bleKey] is its
 * 16-byte key in hex, by default the one the backend stand-in's seed holds for [serial]: an authorize with any
 * other key is answered with an error and the link stays unencrypted.
 *
 * Frames, both ways: 2-byte big-endian length, then B2pp_message.encode(); one frame per write and per
 * notification. After a successful authorize, each write and each notification is one frame encrypted on its
 * own (AES-128-ECB, PKCS7) with the key.
 *
 * The state fields below can be changed by a test at any time; the bike reports them when asked, or when the
 * test calls [push] / [pushState].
 */
class FusionBikeStandIn(
    val serial: Int,
    val bleKey: String = seedBleKey(serial),
    address: String = addressOf(serial),
) : StandInPeripheral(address, SERVICE, WRITE, NOTIFY, serialBytes(serial)) {

    // State of the bike.

    /** Community battery state of charge, percent (reported with status STARTED). */
    @Volatile var stateOfCharge: Int = 80
    /** Charge below which the motor stops assisting, percent. */
    @Volatile var assistCutoffSoc: Int = 10
    @Volatile var speed: Int = 0
    @Volatile var lockState: lock_state = lock_state.lock_state_locked
    @Volatile var tripState: trip_state = trip_state.trip_state_available
    @Volatile var maintenanceState: maintenance_state = maintenance_state.maintenance_state_unchanged
    /** Lock timeout of the last state operation applied. */
    @Volatile var lockTimeout: Int = 0
    @Volatile var latitude: Double = 48.8566
    @Volatile var longitude: Double = 2.3522
    /** Epoch seconds of the GPS fix. */
    @Volatile var gpsTimestamp: Long = now()
    @Volatile var inStack: in_stack = in_stack.NOT_IN_STACK
    /** Version the bike runs (the info answer, and the version of the files it sends). */
    @Volatile var firmwareVersion: version = version(2, 3, 0)

    // Epoch seconds of the last trip start and end, and of the last state change (reported with the state).
    @Volatile private var lastTripStart: Long = 0
    @Volatile private var lastTripEnd: Long = 0
    @Volatile private var lastChange: Long = now()

    // Behaviour a test can set.

    /** When false the handshake carries no iv: no key lookup, no authorize, the link stays unencrypted. */
    @Volatile var sendIv: Boolean = true
    /** When true the bike records what it receives and answers nothing. */
    @Volatile var silent: Boolean = false
    /**
     * When not NO_ERROR, every state operation is refused with it. Without it, asking to lock while
     * [speed] > 0 is refused with ERROR_TO_FAST_TO_LOCK.
     */
    @Volatile var stateOperationError: bike_state_error = bike_state_error.NO_ERROR
    /** Error of the battery lock answer (LOCKED_NO_ERROR: the battery unlocks). */
    @Volatile var batteryLockError: locked_error = locked_error.LOCKED_NO_ERROR
    /** Ack frequency the bike asks for in a firmware update. */
    @Volatile var maxAckFrequency: Int = 8
    /** Chunk size the bike asks for in a firmware update. */
    @Volatile var updateChunkSize: Int = 200

    // What the bike saw.

    private val receivedList = Collections.synchronizedList(mutableListOf<B2pp_message>())

    /** Every message received from the app that decoded (decrypted first once authorized), in order. */
    val received: List<B2pp_message> get() = synchronized(receivedList) { receivedList.toList() }

    /** True once the app has authorized with the right key on this connection (the link is encrypted). */
    val isAuthorized: Boolean get() = key != null

    private val channels = Collections.synchronizedSet(mutableSetOf<channel>())

    /** Channels the app has opened on this connection. */
    val openChannels: Set<channel> get() = synchronized(channels) { channels.toSet() }

    /** The firmware of the last update that ended with a right size and CRC, and its version. */
    @Volatile var receivedFirmware: ByteArray? = null
        private set
    @Volatile var receivedFirmwareVersion: version? = null
        private set

    // Per connection.

    @Volatile private var key: ByteArray? = null
    private var iv: ByteString = ByteString.EMPTY
    private var update: Update? = null

    private class Update(val available: fw_available, val ackFrequency: Int) {
        val data = ByteArrayOutputStream()
        var chunks = 0
    }

    /** Sends [message] as one info message. Returns false when no app listens. */
    fun push(message: info_message): Boolean = send(B2pp_message(info_msg = message))

    /** Sends the bike's state as the bike does when asked: state meta, battery, assist cutoff, speed. */
    fun pushState(): Boolean =
        listOf(stateMetaInfo(), batteryInfo(), assistCutoffInfo(), speedInfo()).map(::push).all { it }

    // The info messages the bike sends, built from its state: for [push].

    fun stateMetaInfo() = info_message(
        b2pp_info_bike_state_meta = bike_state_meta(
            b2pp_info_bike_state_extended = stateExtended(),
            battery_community = battery(),
            b2pp_info_location = location(),
        ),
    )

    fun batteryInfo() = info_message(battery_community = battery())

    fun assistCutoffInfo() = info_message(b2pp_info_assist_cutoff_soc = assist_cutoff_soc(assistCutoffSoc))

    fun speedInfo() = info_message(b2pp_info_speed = speed(speed))

    fun locationInfo() = info_message(b2pp_info_location = location())

    /**
     * Sends [bytes] as a log file on the LOGS channel: new_file, data chunks of at most [chunkSize] bytes, end
     * of file. Returns false (sending nothing) unless the app has opened the LOGS channel.
     */
    fun sendLogFile(bytes: ByteArray, chunkSize: Int = 200): Boolean {
        if (channel.LOGS !in openChannels) return false
        val v = firmwareVersion
        val sent = mutableListOf(
            send(B2pp_message(logs_msg = logs_message(
                b2pp_logs_new_file = b2pp.logs.new_file(
                    timestamp = now().toInt(),
                    firmware_major = v.major,
                    firmware_minor = v.minor,
                    firmware_bugfix = v.bugfix,
                    board_id = 1,
                ),
            ))),
        )
        for (chunk in bytes.chunks(chunkSize)) {
            sent += send(B2pp_message(logs_msg = logs_message(data_ = b2pp.logs.data_table(chunk.toByteString(), chunk.size))))
        }
        sent += send(B2pp_message(logs_msg = logs_message(eof = b2pp.logs.end_of_file(true))))
        return sent.all { it }
    }

    /** [sendLogFile] for raw data, on the RAW_DATA channel. */
    fun sendRawDataFile(bytes: ByteArray, chunkSize: Int = 200): Boolean {
        if (channel.RAW_DATA !in openChannels) return false
        val v = firmwareVersion
        val sent = mutableListOf(
            send(B2pp_message(raw_data_msg = raw_data_message(
                b2pp_raw_data_new_file = b2pp.raw_data.new_file(
                    timestamp = now().toInt(),
                    firmware_major = v.major,
                    firmware_minor = v.minor,
                    firmware_bugfix = v.bugfix,
                    board_id = 1,
                ),
            ))),
        )
        for (chunk in bytes.chunks(chunkSize)) {
            sent += send(B2pp_message(raw_data_msg = raw_data_message(data_ = b2pp.raw_data.data_table(chunk.toByteString(), chunk.size))))
        }
        sent += send(B2pp_message(raw_data_msg = raw_data_message(eof = b2pp.raw_data.end_of_file(true))))
        return sent.all { it }
    }

    override fun onConnectionChanged(connected: Boolean) {
        key = null
        iv = ByteString.EMPTY
        update = null
        channels.clear()
    }

    override fun onWrite(bytes: ByteArray) {
        val k = key
        val frame = if (k == null) bytes else runCatching { EncryptionHelper.decrypt(bytes, k) }.getOrNull() ?: return
        if (frame.size < 2) return
        val length = ((frame[0].toInt() and 0xFF) shl 8) or (frame[1].toInt() and 0xFF)
        if (frame.size < 2 + length) return
        val message = runCatching { B2pp_message.ADAPTER.decode(frame.copyOfRange(2, 2 + length)) }.getOrNull() ?: return
        receivedList.add(message)
        if (silent) return
        message.ctrl_msg?.let { return onCtrl(it) }
        message.param_msg?.let { return onParam(it) }
        message.update_msg?.let { return onUpdate(it) }
    }

    private fun onCtrl(message: ctrl_message) {
        val syncMsg = message.b2pp_ctrl_sync
        val infoMsg = message.b2pp_ctrl_info
        val authorizeMsg = message.b2pp_ctrl_authorize
        val channelOp = message.b2pp_ctrl_channel_op
        when {
            syncMsg != null -> if (syncMsg.value_ == SYNC) sendCtrl(ctrl_message(b2pp_ctrl_sync = sync(SYNC)))

            infoMsg != null -> {
                val v = firmwareVersion
                sendCtrl(ctrl_message(b2pp_ctrl_info = info(
                    serial_number = serial,
                    version_major = v.major,
                    version_minor = v.minor,
                    version_bugfix = v.bugfix,
                    b2pp_ctrl_os = infoMsg.b2pp_ctrl_os,
                    b2pp_ctrl_project = listOf(project(
                        boards = listOf(board(serial_id = serial, hw_rev_id = 1)),
                        build_major = v.major,
                        build_minor = v.minor,
                        build_bugfix = v.bugfix,
                    )),
                    b2pp_ctrl_product = product.PRODUCT_UNKNOWN,
                )))
            }

            message.b2pp_ctrl_handshake != null -> {
                iv = if (sendIv) Random.nextBytes(16).toByteString() else ByteString.EMPTY
                sendCtrl(ctrl_message(b2pp_ctrl_handshake = handshake(iv = iv)))
            }

            authorizeMsg != null -> {
                val asked = authorizeMsg
                val own = bleKey.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                if (iv.size > 0 && asked.iv == iv && asked.key_hash.toByteArray().contentEquals(own)) {
                    // The answer goes out in plaintext; everything after it is encrypted.
                    sendCtrl(ctrl_message(b2pp_ctrl_authorize = authorize(
                        key_hash = own.toByteString(),
                        iv = iv,
                        error = authorize_error.SUCCESS,
                    )))
                    key = own
                } else {
                    sendCtrl(ctrl_message(b2pp_ctrl_authorize = authorize(error = authorize_error.UNKNOWN_ERROR)))
                }
            }

            channelOp != null -> {
                val op = channelOp
                when (op.op) {
                    operation.OPEN -> channels.add(op.chan)
                    operation.CLOSE -> channels.remove(op.chan)
                    else -> {}
                }
                if (op.chan == channel.UPDATE) update = null
                sendCtrl(ctrl_message(b2pp_ctrl_channel_op = channel_op(chan = op.chan, op = op.op, prio = op.prio)))
            }
        }
    }

    private fun onParam(message: param_message) {
        message.b2pp_parameter_request_info?.let { return onRequestInfo(it) }
        message.b2pp_parameter_state_operation?.let { return onStateOperation(it) }
        message.b2pp_parameter_battery_lock?.let { asked ->
            send(B2pp_message(param_msg = param_message(b2pp_parameter_battery_lock = battery_lock(
                    op = asked.op,
                    b2pp_parameter_locked_status = asked.b2pp_parameter_locked_status,
                error = batteryLockError,
            ))))
        }
        // battery_control (wake up) and the rest: recorded, not answered.
    }

    private fun onRequestInfo(request: request_info) {
        when (request.msg) {
            e_info_message.BATTERY -> push(batteryInfo())
            e_info_message.LOCATION -> push(locationInfo())
            e_info_message.BIKE_STATE -> pushState()
        }
    }

    private fun onStateOperation(request: state_operation) {
        val asked = request.b2pp_parameter_bike_state_extended
        val wanted = asked?.veldevan_bike_state ?: bike_state()
        val error = when {
            stateOperationError != bike_state_error.NO_ERROR -> stateOperationError
            wanted.veldevan_lock_state == lock_state.lock_state_locked && speed > 0 -> bike_state_error.ERROR_TO_FAST_TO_LOCK
            else -> bike_state_error.NO_ERROR
        }
        val apply = error == bike_state_error.NO_ERROR && request.op == b2pp.parameter.operation.SET
        if (apply) {
            if (wanted.veldevan_lock_state != lock_state.lock_state_unchanged) lockState = wanted.veldevan_lock_state
            if (wanted.veldevan_maintenance_state != maintenance_state.maintenance_state_unchanged) {
                maintenanceState = wanted.veldevan_maintenance_state
            }
            if (wanted.veldevan_trip_state != trip_state.trip_state_unchanged && wanted.veldevan_trip_state != tripState) {
                tripState = wanted.veldevan_trip_state
                if (tripState == trip_state.trip_state_in_trip) lastTripStart = now() else lastTripEnd = now()
            }
            lockTimeout = asked?.lock_timeout ?: 0
            lastChange = now()
        }
        send(B2pp_message(param_msg = param_message(b2pp_parameter_state_operation = state_operation(
            op = request.op,
            b2pp_parameter_bike_state_extended = stateExtended(error),
        ))))
        if (apply) push(stateMetaInfo())
    }

    private fun onUpdate(message: update_message) {
        val available = message.b2pp_update_fw_available
        val chunk = message.b2pp_update_chunk
        when {
            message.max_ack_frequency != null ->
                sendUpdate(update_message(max_ack_frequency = get_max_ack_frequency(maxAckFrequency)))

            available != null -> {
                val frequency = available.ack_frequency.takeIf { it > 0 } ?: maxAckFrequency
                update = Update(available, frequency)
                sendUpdate(update_message(b2pp_update_go_for_update = go_for_update(
                    error = update_error.UPDATE_NO_ERROR,
                    chunk_size = updateChunkSize,
                    ack_frequency = frequency,
                )))
            }

            chunk != null -> {
                val u = update ?: return
                u.data.write(chunk.data_.toByteArray())
                u.chunks++
                val size = u.data.size()
                if (size > u.available.size) {
                    sendUpdate(update_message(b2pp_update_ack = ack(false)))
                } else if (u.chunks % u.ackFrequency == 0 || size == u.available.size) {
                    sendUpdate(update_message(b2pp_update_ack = ack(true)))
                }
            }

            message.b2pp_update_eof != null -> {
                val u = update ?: return
                val data = u.data.toByteArray()
                val crc = CRC32().also { it.update(data) }.value.toInt()
                val ok = data.size == u.available.size && crc == u.available.crc
                if (ok) {
                    receivedFirmware = data
                    receivedFirmwareVersion = u.available.b2pp_update_version
                }
                update = null
                sendUpdate(update_message(b2pp_update_ack = ack(ok)))
            }
        }
    }

    private fun stateExtended(error: bike_state_error = bike_state_error.NO_ERROR) = bike_state_extended(
        veldevan_bike_state = bike_state(
            veldevan_trip_state = tripState,
            veldevan_lock_state = lockState,
            veldevan_maintenance_state = maintenanceState,
        ),
        lock_timeout = lockTimeout,
        error = error,
        veldevan_trip_timestamps = trip_timestamps(lastTripStart.toInt(), lastTripEnd.toInt()),
        last_change_timestamp = lastChange,
    )

    private fun battery() = battery(
        status = battery_status.STARTED,
        state_of_charge = stateOfCharge,
        state_of_health = 100,
    )

    private fun location() = location(
        latitude = latitude,
        longitude = longitude,
        gps_timestamp = gpsTimestamp,
        b2pp_info_stack = stack(b2pp_info_in_stack = inStack),
    )

    private fun sendCtrl(message: ctrl_message) = send(B2pp_message(ctrl_msg = message))

    private fun sendUpdate(message: update_message) = send(B2pp_message(update_msg = message))

    /** One frame as one notification, encrypted once authorized. */
    private fun send(message: B2pp_message): Boolean {
        val payload = message.encode()
        val frame = byteArrayOf((payload.size shr 8).toByte(), payload.size.toByte()) + payload
        val k = key ?: return notify(frame)
        val encrypted = EncryptionHelper.encrypt(frame, k)
        require(encrypted.size <= MAX_NOTIFICATION) { "frame of ${frame.size} bytes is too long for one notification" }
        return notify(encrypted)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("00000000-4269-726F-7461-000000000000")
        val WRITE: UUID = UUID.fromString("00000002-4269-726F-7461-000000000000")
        val NOTIFY: UUID = UUID.fromString("00000003-4269-726F-7461-000000000000")

        /** Value of the sync messages, both ways (0x55AA55AA). */
        private const val SYNC = 0x55AA55AA

        /** Longest notification the bike sends. */
        private const val MAX_NOTIFICATION = 514

        /** The ble_key the backend stand-in's seed (stubs/backend/seed.json) holds for [serial]. */
        fun seedBleKey(serial: Int): String =
            Seed.load().getValue("vehicles").jsonArray
                .map { it.jsonObject }
                .first { it["serial_number"]?.jsonPrimitive?.content == serial.toString() }
                .getValue("ble_key").jsonPrimitive.content

        /** "F1:5E:" and the serial's 4 bytes. */
        fun addressOf(serial: Int): String =
            (byteArrayOf(0xF1.toByte(), 0x5E) + serialBytes(serial)).joinToString(":") { "%02X".format(it) }

        private fun serialBytes(serial: Int) = byteArrayOf(
            (serial shr 24).toByte(), (serial shr 16).toByte(), (serial shr 8).toByte(), serial.toByte(),
        )

        private fun now(): Long = System.currentTimeMillis() / 1000

        private fun ByteArray.chunks(size: Int): List<ByteArray> =
            (indices step size).map { copyOfRange(it, minOf(it + size, this.size)) }
    }
}
