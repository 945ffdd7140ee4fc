/*
 * Manages one Bluetooth LE link to a device that the IKableBLE scanner finds. connect() replaces
 * the peripheral coroutine scope, sets the state to CONNECTING and passes the scanned peripheral
 * to connectPeripheral, which connects and then follows the Kable state of the peripheral. On
 * Connected or service discovery, initCharacteristics looks up the notify and write
 * characteristics by UUID and starts forwarding notifications into receivedData. It reports
 * CONNECTED only after both characteristics are found. sendData queues writes behind a mutex, and
 * disconnectOrStopScan either disconnects or stops scanning, depending on the peripheral state.
 */
package com.quabevan.fifteen.ble.internal

import com.benasher44.uuid.uuidFrom
import com.quabevan.fifteen.ble.PlatformType
import com.quabevan.fifteen.ble.getPlatform
import com.quabevan.fifteen.ble.models.EntityType
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.text.HexFormat
import kotlin.text.toHexString

internal class BLECommunication(
    val entityType: EntityType,
    val SERVICE_STRING_UUID: String,
    val CHARACTERISTIC_UUID_WRITE: String,
    val CHARACTERISTIC_UUID_NOTIFY: String,
    val id: String,
    val kableBLE: IKableBLE = KableBLE(id, SERVICE_STRING_UUID),
) {

    /**
     * This field is set by connectPeripheral and cleared on a failed connect, on Disconnected, or
     * by a new connect(). Launched coroutines read the field rather than a captured copy, so they
     * act on whatever peripheral is current when they run.
     */
    private var peripheral: Peripheral? = null
    private var notifyCharacteristic: Characteristic? = null
    private var writeCharacteristic: Characteristic? = null
    /**
     * CONNECTED is written only after both characteristics are found, not when Kable first reports
     * Connected.
     */
    private val connectionStateFlow = MutableStateFlow(StateConnection.DISCONNECTED)
    internal var stateConnection: StateFlow<StateConnection> = connectionStateFlow

    /**
     * With no replay or buffer, an emit while nobody collects is dropped, and with collectors it
     * suspends until they receive the value.
     */
    private val receivedDataFlow = MutableSharedFlow<ByteArray>()
    internal val receivedData: SharedFlow<ByteArray> = receivedDataFlow
    /**
     * The scope runs at most one task at a time, but write suspends, so the lock is what keeps one
     * write from starting before the previous one ends.
     */
    private val writeMutex = Mutex()

    private suspend fun connectPeripheral(peripheral: Peripheral?) {
        // The guard checks the stored peripheral, not the argument, so a second scan result is
        // ignored while the first is still connected or connecting.
        if (this.peripheral?.state?.value == State.Connected || this.peripheral?.state?.value is State.Connecting) {
            FifteenLog.i("peripheral ${peripheral.hashCode()} already connected or connecting StateConnection:${stateConnection.value}", tag = "[BLE_SCAN]")
            return
        }

        this.peripheral = peripheral

        try {
            peripheral?.connect()
        } catch (e: Exception) {
            // After a failure the field is null, so the collector launched below finds no state
            // flow and does nothing.
            this.peripheral = null
            connectionStateFlow.value = StateConnection.DISCONNECTED

            FifteenLog.i("Failed to connect ${e.message}", tag = "[BLE]")
        }

        FifteenLog.i("peripheral connect StateConnection:${stateConnection.value}", tag = "[BLE]")

        // The collector lives in scopePeripheral, so it stops when connect() cancels that scope.
        kableBLE.scopePeripheral.launch {
            this@BLECommunication.peripheral?.state?.collect {
                FifteenLog.i("New peripheral state($it)", tag = "[BLE]")
                when (it) {
                    // Both states lead here, so initCharacteristics can run more than once; it
                    // returns early when services are not yet discovered or both characteristics
                    // are already set.
                    State.Connected, State.Connecting.Services -> {
                        if (entityType == EntityType.FUSION) {
                            peripheral?.let { setMTU(it) }
                        }

                        initCharacteristics()
                    }
                    is State.Disconnecting -> connectionStateFlow.emit(StateConnection.DISCONNECTING)
                    is State.Disconnected -> {
                        FifteenLog.i("BLE Disconnected ${this@BLECommunication.peripheral?.hashCode() ?: 0} -> StateConnection:DISCONNECTED", tag = "[BLE]")
                        connectionStateFlow.emit(StateConnection.DISCONNECTED)
                        // Clearing the peripheral and both characteristics lets a later connect()
                        // and initCharacteristics start from scratch.
                        this@BLECommunication.peripheral = null
                        notifyCharacteristic = null
                        writeCharacteristic = null
                        kableBLE.stop()
                    }
                    else -> {
                        //noop
                    }
                }
            }
        }
    }

    private fun initCharacteristics() {
        if (notifyCharacteristic != null && writeCharacteristic != null) {
            FifteenLog.w("initCharacteristics called when already initialized", tag = "[BLE_CHARACTERISTICS]")
            return
        }

        val services = peripheral?.services?.value
        if (services == null) {
            FifteenLog.w("Services have not been discovered", tag = "[BLE_CHARACTERISTICS]")
            return
        }
        for (service in services) {
            val characteristicNotify = service.characteristics.firstOrNull {
                it.characteristicUuid == uuidFrom(CHARACTERISTIC_UUID_NOTIFY)
            }

            if (notifyCharacteristic == null) {
                if (characteristicNotify != null) {
                    FifteenLog.i("CharacteristicNotify found", tag = "[BLE_CHARACTERISTICS]")
                    notifyCharacteristic = characteristicNotify
                }

                val characteristic = notifyCharacteristic
                val currentPeripheral = peripheral
                val observeFlow =
                    if (characteristic != null && currentPeripheral != null) {
                        currentPeripheral.observe(characteristic = characteristic)
                    } else {
                        null
                    }

                kableBLE.scopePeripheral.launch {
                    observeFlow?.collect { response ->
                        onBleDataReceived(response)
                    }
                }
            }

            val characteristicWrite = service.characteristics.firstOrNull {
                it.characteristicUuid == uuidFrom(CHARACTERISTIC_UUID_WRITE)
            }

            if (characteristicWrite != null) {
                FifteenLog.i("CharacteristicWrite found", tag = "[BLE_CHARACTERISTICS]")
                writeCharacteristic = characteristicWrite
            }
        }

        // If either characteristic is missing, no CONNECTED is emitted and the state stays
        // CONNECTING. CONNECTED is emitted 100 ms after both are found.
        if (notifyCharacteristic != null && writeCharacteristic != null) {
            kableBLE.scopePeripheral.launch {
                FifteenLog.i("initCharacteristics done ${this@BLECommunication.peripheral?.describePeripheral()}", tag = "[BLE]")
                delay(100)
                connectionStateFlow.emit(StateConnection.CONNECTED)
            }
        }
    }

    // Describes the state of the current peripheral, not of the receiver.
    private fun Peripheral.describePeripheral(): String {
        return this@BLECommunication.peripheral?.state?.value?.let { state ->
            "peripheral(state:$state)"
        } ?: "peripheral:null"
    }

    fun connect() {
        FifteenLog.i("BLECommunication connect $id", tag = "[BLE]")

        // The method goes ahead only from DISCONNECTED or DISCONNECTING.
        if (stateConnection.value != StateConnection.CONNECTED && stateConnection.value != StateConnection.CONNECTING) {
            val previousPeripheral = peripheral
            // Cancelling the old scope stops its state collector, notification observer and
            // pending writes before a new scope with parallelism limited to one takes its place.
            kableBLE.scopePeripheral.cancel()
            kableBLE.scopePeripheral = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
            if (previousPeripheral != null) {
                // The field is cleared so that the guard in connectPeripheral does not see the old
                // peripheral. The old one is disconnected in the new scope, so cancelling the old
                // scope does not stop that disconnect.
                peripheral = null
                kableBLE.scopePeripheral.launch {
                    try {
                        previousPeripheral.disconnect()
                    } catch (e: Exception) {
                        FifteenLog.i("Failed to disconnect previous peripheral ${e.message}", tag = "[BLE]")
                    }
                }
            }
            connectionStateFlow.value = StateConnection.CONNECTING
            kableBLE.scanAndConnect { peripheral ->
                connectPeripheral(peripheral)
            }
        } else {
            FifteenLog.i("Device is already connected or connecting", tag = "[BLE]")
        }
    }

    fun disconnectOrStopScan() {
        // The characteristics are cleared at once, so sendData stops writing even before the
        // disconnect completes.
        if (connectionStateFlow.value != StateConnection.DISCONNECTED) {
            connectionStateFlow.value = StateConnection.DISCONNECTING

            notifyCharacteristic = null
            writeCharacteristic = null

            // If a link exists, the disconnect is left to the state collector, which sets
            // DISCONNECTED. With no peripheral, only a scan is running, so the state is set here
            // directly.
            when (this.peripheral?.state?.value) {
                is State.Connected, is State.Connecting -> {
                    FifteenLog.i("BLECommunication disconnect ${peripheral?.describePeripheral()}", tag = "[BLE]")

                    kableBLE.scopePeripheral.launch {
                        this@BLECommunication.peripheral?.disconnect()
                    }
                }
                is State.Disconnecting -> {
                    FifteenLog.i("BLECommunication peripheral(disconnecting)", tag = "[BLE]")
                }
                else -> {
                    FifteenLog.i("BLECommunication stop scan", tag = "[BLE]")
                    kableBLE.stop()
                    connectionStateFlow.value = StateConnection.DISCONNECTED
                }
            }
        }
    }

    fun sendData(data: ByteArray) {
        // Data is dropped without notice unless Kable reports Connected and the write
        // characteristic is known.
        if (peripheral?.state?.value == State.Connected) {
            FifteenLog.i("BLE communication::sendData", tag = "[BLE_SEND]")
            writeCharacteristic?.let { characteristic ->
                kableBLE.scopePeripheral.launch {
                    writeMutex.withLock {
                        try {
                            // The delay is inside the lock, so on Android consecutive writes start
                            // at least 10 ms apart; for example, three queued writes take at least
                            // 30 ms.
                            if (getPlatform().type == PlatformType.ANDROID) {
                                delay(10)
                            }
                            // The field is read again here, so a peripheral cleared while this
                            // write waited for the lock gets no write.
                            this@BLECommunication.peripheral?.write(characteristic, data)
                        } catch (e: Exception) {
                            FifteenLog.e("BLE communication::sendData failed with exception $e", tag = "[BLE_SEND]")
                        }
                    }
                }
            }
        }
    }

    /**
     * Each notification is logged as upper-case hex. The emit is launched separately, so the
     * observe collector does not wait for receivedData subscribers.
     */
    private fun onBleDataReceived(data: ByteArray) {
        FifteenLog.i("BLECommunication onBleDataReceived ${data.toHexString(HexFormat.UpperCase)}", "[BLE_RECEIVE]", FifteenLog.LogPriority.DEBUG)

        kableBLE.scopePeripheral.launch {
            receivedDataFlow.emit(data)
        }
    }
}
