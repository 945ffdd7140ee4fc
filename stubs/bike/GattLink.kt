// Stand-in of a bike or lock below the BLE stack (Android's Bluetooth classes under Robolectric), for local
// runs and tests: one GATT connection between the app and a StandInPeripheral. It sits between Robolectric's
// ShadowBluetoothGatt and the app's BluetoothGattCallback (Kable's), passes every callback on unchanged, hands
// the app's writes to the peripheral and delivers the peripheral's notifications.
package stubs.bike

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import java.util.UUID

internal class GattLink(
    private val peripheral: StandInPeripheral,
    private val gatt: BluetoothGatt,
    private val notifyCharacteristic: BluetoothGattCharacteristic,
    private val app: BluetoothGattCallback,
) : BluetoothGattCallback() {

    /** Set once the app has written "enable notifications" to the notify characteristic's CCCD. */
    @Volatile
    private var notificationsEnabled = false

    fun notify(bytes: ByteArray): Boolean {
        if (peripheral.link !== this || !notificationsEnabled) return false
        val value = bytes.copyOf()
        // The bytes are copied when notify is called but delivered later. If the connection ends
        // before the post runs, notify has already returned true and nothing reaches the app.
        BikeStandIn.post {
            if (peripheral.link === this) {
                @Suppress("DEPRECATION")
                notifyCharacteristic.value = value
                app.onCharacteristicChanged(gatt, notifyCharacteristic, value)
            }
        }
        return true
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                peripheral.link = this
                BikeStandIn.post { peripheral.onConnectionChanged(true) }
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                notificationsEnabled = false
                if (peripheral.link === this) {
                    peripheral.link = null
                    BikeStandIn.post { peripheral.onConnectionChanged(false) }
                }
            }
        }
        app.onConnectionStateChange(gatt, status, newState)
    }

    /**
     * A real peripheral receives a write before the app's write callback fires. Here the app's
     * callback runs first. The peripheral gets a copy of the bytes afterwards, posted through
     * BikeStandIn, and only when the write succeeded on the write characteristic and this link is
     * still the open one.
     */
    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        app.onCharacteristicWrite(gatt, characteristic, status)
        if (status == BluetoothGatt.GATT_SUCCESS && characteristic.uuid == peripheral.writeUuid) {
            @Suppress("DEPRECATION")
            val bytes = characteristic.value?.copyOf() ?: return
            BikeStandIn.post {
                if (peripheral.link === this) peripheral.onWrite(bytes)
            }
        }
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        if (descriptor.uuid == CCCD && descriptor.characteristic?.uuid == peripheral.notifyUuid) {
            @Suppress("DEPRECATION")
            val value = descriptor.value
            notificationsEnabled = value != null &&
                (value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ||
                    value.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE))
        }
        app.onDescriptorWrite(gatt, descriptor, status)
    }

    // The rest is passed on as it comes.

    override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) =
        app.onPhyUpdate(gatt, txPhy, rxPhy, status)

    override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) =
        app.onPhyRead(gatt, txPhy, rxPhy, status)

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
        app.onServicesDiscovered(gatt, status)

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
        app.onCharacteristicRead(gatt, characteristic, status)

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) = app.onCharacteristicRead(gatt, characteristic, value, status)

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) =
        app.onCharacteristicChanged(gatt, characteristic)

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) =
        app.onCharacteristicChanged(gatt, characteristic, value)

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
        app.onDescriptorRead(gatt, descriptor, status)

    override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int, value: ByteArray) =
        app.onDescriptorRead(gatt, descriptor, status, value)

    override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) =
        app.onReliableWriteCompleted(gatt, status)

    override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) =
        app.onReadRemoteRssi(gatt, rssi, status)

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) =
        app.onMtuChanged(gatt, mtu, status)

    override fun onServiceChanged(gatt: BluetoothGatt) =
        app.onServiceChanged(gatt)

    companion object {
        /** Client Characteristic Configuration descriptor. */
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
