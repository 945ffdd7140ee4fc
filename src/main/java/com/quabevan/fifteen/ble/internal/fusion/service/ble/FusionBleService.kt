/*
 * Links a Fusion bike's BLE connection to the B2PP protocol stack and presents it as an
 * EntityBleService. The connection state drives the lifecycle. On CONNECTED, new sender, receiver
 * and channel manager objects are built, listening starts, and a sync runs; after a successful
 * sync the bike report and upload loop start. Any other state tears this down and emits null
 * entity data. onReceiveData decodes incoming bytes into B2pp_message and dispatches them to the
 * channel manager, and BikeData read from the manager's channel is emitted as FusionData. Lock,
 * unlock, trip start and trip end are sent as bike_state_extended writes through the same manager.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.ble

import b2pp.B2pp_message
import b2pp.info.location
import veldevan.bike_state
import veldevan.bike_state_extended
import veldevan.lock_state
import veldevan.maintenance_state
import veldevan.trip_state
import com.quabevan.fifteen.ble.internal.EntityBleService
import com.quabevan.fifteen.ble.internal.StateConnection
import com.quabevan.fifteen.ble.internal.fusion.model.bike.toVeldeVanExtended
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.LastUpdated
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.Point
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.WriteVeldeVan
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppChannelManager
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppReceiver
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppSender
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppTransportCallback
import com.quabevan.fifteen.ble.internal.fusion.service.bike.BikeReport
import com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver.BikeFileManager
import com.quabevan.fifteen.ble.models.BikeData
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.FusionData
import com.quabevan.fifteen.ble.models.StackStatus
import com.quabevan.fifteen.ble.models.toFusionData
import com.quabevan.fifteen.ble.omni.ble_communication.helper.HexHelper
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import com.quabevan.fifteen.ble.utils.extension.cancelWithLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.text.toHexString

/**
 * BLE entity for a Fusion bike speaking B2PP. The id must be a decimal integer string, otherwise
 * toInt() throws while the class is built. bleId is that number written in uppercase hex.
 */
internal class FusionBleService(val id: String) : EntityBleService(
    "00000000-4269-726F-7461-000000000000",
    "00000002-4269-726F-7461-000000000000",
    "00000003-4269-726F-7461-000000000000",
    EntityType.FUSION,
    id,
    id.toInt().toHexString(format = HexHelper.noprefixHexFormatUppercase),
), B2ppTransportCallback {

    /**
     * Parsed once at construction, then passed to every B2ppChannelManager that initProtocol
     * builds.
     */
    private var numericId: Int = entityId.toInt()

    /**
     * Replaced with new instances on each connection, so no protocol state carries over from an
     * earlier link.
     */
    private lateinit var sender: B2ppSender
    private lateinit var receiver: B2ppReceiver

    /**
     * Null while disconnected; every command method then returns false, null or UNKNOWN instead of
     * sending.
     */
    private var channelManager: B2ppChannelManager? = null
    /**
     * The coroutine that drains the manager's message channel; disconnect2 cancels it.
     */
    private var channelJob: Job? = null

    /**
     * Set only after a successful sync and cleared in disconnect2, so sendBikeInfo fails outside
     * that window.
     */
    var bikeReport: BikeReport? = null

    init {
        // Each emitted connection state is handled in turn: CONNECTED rebuilds the protocol
        // objects and anything else tears them down.
        coroutineScope.launch {
            isConnected().collectLatest { connected ->
                if (connected == StateConnection.CONNECTED) {
                    initProtocol(numericId)
                    // Listens on the manager that initProtocol just built. This runs while the
                    // sync launched there may still be in progress.
                    channelManager?.let { startListening(it) }
                } else {
                    disconnect2()
                }
            }
        }
    }

    fun initProtocol(bikeId: Int) {
        FifteenLog.i("Initialise b2pp and message parser with fresh instances", tag = "[B2PP]")
        sender = B2ppSender(this)
        receiver = B2ppReceiver(this)

        channelManager = B2ppChannelManager(sender, receiver, bikeId)
        // sync runs in its own coroutine, so listening starts without waiting for it to finish.
        // Once synchronised, the bike report and the log upload loop start; disconnect2 stops the
        // report.
        coroutineScope.launch {
            // A false sync result, or a manager cleared during the sync, leaves bikeReport null
            // and skips both starts.
            if (channelManager?.sync() == true) {
                // channelManager is read again after the suspending sync; if disconnect2 nulled it
                // meanwhile, let yields null and no report is created.
                bikeReport = channelManager?.let { BikeReport(it) }?.also { it.start() }
                startUploadLoop()
            }
        }
    }

    fun startUploadLoop() {
        FifteenLog.i("startUploadLoop", tag = "[B2PP]")
        BikeFileManager.startLoop()
    }

    /**
     * Closing and nulling the manager first makes later commands and incoming dispatches fail at
     * once. The null emission runs in its own coroutine, so observers may see it after this method
     * returns.
     */
    fun disconnect2() {
        channelManager?.close()
        channelManager = null
        coroutineScope.launch {
            _entityData.emit(null)
        }
        bikeReport?.stop()
        channelJob?.cancelWithLog("job fusion listen ble data")
        channelJob = null
        bikeReport = null
    }

    private fun startListening(manager: B2ppChannelManager) {
        // The for loop ends when the channel closes or when disconnect2 cancels this job.
        channelJob = coroutineScope.launch {
            val messageChannel = manager.bikeMessagesChannel
            for (message in messageChannel) {
                // Only BikeData is forwarded; other message types from the channel are ignored.
                when (message) {
                    is BikeData -> {
                        handleOnDataReceived(message)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * receiver is lateinit and only initProtocol sets it, so data arriving before the first
     * connection is dropped.
     */
    override fun onBleDataReceived(data: ByteArray?) {
        if (::receiver.isInitialized) receiver.onDataReceived(data)
    }

    private suspend fun handleOnDataReceived(bikeData: BikeData) {
        // Converted BikeData replaces the current entity value; startFirmwareUpdate later reads
        // otaStatus from it.
        _entityData.emit(bikeData.toFusionData())
    }

    override fun onReceiveData(data: ByteArray) {
        try {
            // The adapter throws on bytes that are not a valid message; the catch logs them in hex
            // and drops them.
            val message = B2pp_message.ADAPTER.decode(data)
            FifteenLog.i("<-- FusionBleService::onReceiveData $message", tag = "[B2PP]")
            // Without a channel manager, for example after disconnect2, the decoded message is
            // only logged.
            channelManager?.dispatch(message)
        } catch (e: Exception) {
            FifteenLog.v(
                message = "<-- Unable to parse B2PP message: ${data.toHexString()}",
                tag = "[B2PP]"
            )
        }
    }

    /**
     * No manager, a failed location result or a null location each give null.
     */
    override suspend fun getLocation(): Point? =
        channelManager?.getLocation()?.getOrNull()?.toPoint()

    override suspend fun isStack(): StackStatus {
        // UNKNOWN is returned when no channel manager exists.
        return channelManager?.bikeIsStacked() ?: StackStatus.UNKNOWN
    }

    override fun sendGetStatus() {
    }

    override suspend fun sendBikeInfo(): Boolean {
        val report = bikeReport
        // Returns false before the first successful sync and after a disconnect, because no report
        // exists then.
        return report?.sendBikeInfo() == true
    }

    override suspend fun sendLock(): Boolean {
        // Locks the bike but leaves the trip and maintenance states unchanged.
        val veldeVan = bike_state_extended(
            bike_state(
                veldevan_trip_state = trip_state.trip_state_unchanged,
                veldevan_lock_state = lock_state.lock_state_locked,
                veldevan_maintenance_state = maintenance_state.maintenance_state_unchanged
            )
        )
        return channelManager?.writeVeldeVan(veldeVan)?.isSuccess == true
    }

    override suspend fun sendStartTrip(): Boolean {
        // Starting a trip sets in-trip and unlocked in a single write.
        val veldeVan = bike_state_extended(
            bike_state(
                veldevan_trip_state = trip_state.trip_state_in_trip,
                veldevan_lock_state = lock_state.lock_state_unlocked,
                veldevan_maintenance_state = maintenance_state.maintenance_state_unchanged
            )
        )
        return channelManager?.writeVeldeVan(veldeVan)?.isSuccess == true
    }

    override suspend fun sendEndTrip(): Boolean {
        // Ending a trip marks the bike available and locked in a single write.
        val veldeVan = bike_state_extended(
            bike_state(
                veldevan_trip_state = trip_state.trip_state_available,
                veldevan_lock_state = lock_state.lock_state_locked,
                veldevan_maintenance_state = maintenance_state.maintenance_state_unchanged
            )
        )
        return channelManager?.writeVeldeVan(veldeVan)?.isSuccess == true
    }

    override suspend fun sendUnlock(lockTimeout: Int?): Boolean {
        // A null lockTimeout is sent as 0; the trip state is left unchanged.
        val veldeVan = bike_state_extended(
            veldevan_bike_state = bike_state(
                veldevan_trip_state = trip_state.trip_state_unchanged,
                veldevan_lock_state = lock_state.lock_state_unlocked,
                veldevan_maintenance_state = maintenance_state.maintenance_state_unchanged
            ),
            lock_timeout = lockTimeout ?: 0
        )
        return channelManager?.writeVeldeVan(veldeVan)?.isSuccess == true
    }

    fun sendWakeUpMessage() {
        // Does nothing when no channel manager exists.
        channelManager?.sendWakeUpMessage()
    }

    override fun startFirmwareUpdate(skipDelay: Boolean): Boolean {
        // The update channel is opened only when the latest FusionData has no otaStatus and a
        // channel manager exists. Otherwise false is returned and nothing is sent.
        val data = _entityData.value as? FusionData
        val otaStatus = data?.bikeData?.otaStatus
        return if (otaStatus == null) {
            channelManager?.let {
                // The result of openUpdateChannel is not checked; true only means the call was
                // made.
                it.openUpdateChannel(skipDelay)
                true
            } ?: false
        } else {
            FifteenLog.w(
                "startFirmwareUpdate not launch otaStatus: $otaStatus",
                tag = "[B2PP][OTA]"
            )
            false
        }
    }

    override suspend fun unlockBattery(): Boolean {
        return channelManager?.unlockBattery() == true
    }

    override suspend fun writeVehicleState(state: BleVehicleState): Boolean {
        return try {
            // state.data must be JSON matching WriteVeldeVan. A parse error or a conversion that
            // yields null gives false.
            val json = Json { serializersModule }.decodeFromString(
                WriteVeldeVan.serializer(),
                state.data
            )
            val veldeVan = json.toVeldeVanExtended() ?: return false
            // As in the other write commands, a missing manager or an unsuccessful result gives
            // false.
            channelManager?.writeVeldeVan(veldeVan)?.isSuccess == true
        } catch (e: Exception) {
            FifteenLog.e(
                "Fusion writeVehicleState failed: ${e.message}",
                tag = "[BLE][LIB]"
            )
            false
        }
    }

    /**
     * Passes the bytes straight to the base class BLE write.
     */
    override fun sendData(data: ByteArray) = super.sendBleData(data)

}

/**
 * A null location yields null; otherwise the coordinate list is GeoJSON order, longitude first,
 * then latitude.
 */
fun location?.toPoint(): Point? {
    if (this == null) return null
    // gps_timestamp is wrapped in LastUpdated and the type string is fixed to "Point".
    return Point(
        listOf(longitude, latitude),
        LastUpdated(gps_timestamp),
        "Point"
    )
}
