package com.quabevan.fifteen.ble.internal

import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.Point
import com.quabevan.fifteen.ble.models.BleVehicleState
import com.quabevan.fifteen.ble.models.EntityData
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.models.StackStatus
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout

/**
 * Base class for BLE communication with an entity. Outgoing data goes through [sendBleData],
 * incoming data is handed to [onBleDataReceived].
 */
abstract class EntityBleService(val SERVICE_STRING_UUID: String,
                                val CHARACTERISTIC_UUID_WRITE: String,
                                val CHARACTERISTIC_UUID_NOTIFY: String,
                                private val entityType: EntityType,
                                val entityId: String,
                                private val bleId: String) {

    /**
     * Null means no entity data is known, e.g. before the first message or after a disconnect.
     */
    var _entityData: MutableStateFlow<EntityData?> = MutableStateFlow(null)

    /**
     * Single-threaded IO dispatcher, so received-data handling, the disconnect reset and connect()
     * steps run one at a time on this scope and never interleave in parallel.
     */
    var coroutineScope : CoroutineScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + FifteenCoroutineExceptionHandler.coroutineExceptionHandler)

    private val bleCommunication = BLECommunication(entityType,
        SERVICE_STRING_UUID,
        CHARACTERISTIC_UUID_WRITE,
        CHARACTERISTIC_UUID_NOTIFY,
        bleId)

    private val connectionState: StateFlow<StateConnection> = bleCommunication.stateConnection


    init {
        coroutineScope.launch {
            bleCommunication.receivedData.collect {
                onBleDataReceived(it)
            }
        }
        coroutineScope.launch {
            isConnected().collectLatest {
                // Drops stale entity data on every disconnect; connect() relies on this null to
                // stop waiting for synchronisation.
                if (it == StateConnection.DISCONNECTED){
                    _entityData.emit(null)
                }
            }
        }
    }

    /**
     * Handles a message received from the BLE notify characteristic.
     */
    abstract fun onBleDataReceived(data: ByteArray?)

    /**
     * Connects to the entity and waits for the entity data to be synchronised.
     * Returns `false` on connection failure or timeout.
     */
    suspend fun connect(): Boolean {
        bleCommunication.connect()
        val state = connectionState
            .timeout(15000L.toDuration(DurationUnit.MILLISECONDS)).catch {
                FifteenLog.w("Connection BLE failed: Timeout", "[BLE]")
                disconnect()
                _entityData.emit(null)
                emit(StateConnection.DISCONNECTED)
            }
            .first{
                // Waits only until the state leaves CONNECTING, for up to 15 s; on timeout the
                // link is closed and the result is treated as DISCONNECTED.
                it != StateConnection.CONNECTING
            }
        if (state == StateConnection.CONNECTED) {
            // Returns true once data arrives with isSynchronised set, or false if data is null
            // while the link is disconnecting or disconnected, or after 10 s without either.
            return _entityData
                .combine(connectionState) { data, _ -> data }
                .filter{ (it == null
                        && (isConnected().value == StateConnection.DISCONNECTING
                        || isConnected().value == StateConnection.DISCONNECTED))
                        || (it != null && it.isSynchronised)
                }
                .map{ it?.isSynchronised ?: false }
                .timeout(10000L.toDuration(DurationUnit.MILLISECONDS)).catch {
                    FifteenLog.w("Synchronisation with bike failed: Timeout", "[BLE]")
                    disconnect()
                    _entityData.emit(null)
                    emit(false)
                }
                .first()
        }
        // Any state other than CONNECTED ends here, so a failed attempt always leaves the link
        // closed and the entity data null.
        disconnect()
        _entityData.emit(null)
        return false
    }

    fun disconnect(){
        bleCommunication.disconnectOrStopScan()
    }

    fun sendBleData(data: ByteArray?) {
        // A null payload is silently ignored.
        if(data != null) {
            bleCommunication.sendData(data)
        }
    }

    /**
     * Returns observable connection flow for the entity.
     */
    fun isConnected(): StateFlow<StateConnection> = connectionState

    open fun sendTransportMode() {
        // Default no-op.
    }

    abstract suspend fun sendUnlock(lockTimeout: Int? = null) : Boolean

    abstract suspend fun sendLock(): Boolean

    /** Requests a status refresh from the connected entity. */
    abstract fun sendGetStatus()

    abstract suspend fun writeVehicleState(state: BleVehicleState): Boolean

    /** Returns the stack state for the entity. */
    abstract suspend fun isStack(): StackStatus?

    /** Sends bike information payload. Default no-op. */
    open suspend fun sendBikeInfo(): Boolean = false

    /** Sends start-trip payload. Default no-op. */
    open suspend fun sendStartTrip(): Boolean = false

    /** Sends end-trip payload. Default no-op. */
    open suspend fun sendEndTrip(): Boolean = false

    /** Starts a firmware update. */
    abstract fun startFirmwareUpdate(skipDelay: Boolean = false): Boolean

    /** Requests the battery to unlock. Default no-op. */
    open suspend fun unlockBattery(): Boolean = false

    /**
     * Returns the current location
     */
    open suspend fun getLocation(): Point? = null

    companion object {
    }
}
