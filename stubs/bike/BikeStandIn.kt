// Stand-in of a bike or lock below the BLE stack, for local runs and tests: it works in Android's Bluetooth
// classes as Robolectric shadows them, so Kable and the SDK's own BLE code run as written above it.
// install() turns Bluetooth on and grants its permissions; add() makes a StandInPeripheral advertise (one
// scan result with its service UUID and manufacturer data) and accept connections (Robolectric's GATT
// connection interceptor opens a GattLink to it).
package stubs.bike

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.SystemClock
import android.util.Log
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object BikeStandIn {
    /** Company id put ahead of each peripheral's manufacturer data (0xFFFF: the id kept for tests). */
    const val COMPANY_ID = 0xFFFF

    private const val TAG = "BikeStandIn"

    private val peripherals = ConcurrentHashMap<String, StandInPeripheral>()
    private var application: Application? = null

    /** The peripherals' side runs on this one thread: connection, writes handed over, notifications. */
    private val thread = Executors.newSingleThreadExecutor { Thread(it, "bike-stand-in").apply { isDaemon = true } }

    /**
     * Makes Bluetooth usable in this Robolectric application: BLE feature, adapter on, location on, scan /
     * connect / location permissions granted. Forgets the peripherals of an earlier test. Call it before each
     * test, then [add].
     */
    fun install(application: Application) {
        reset()
        this.application = application
        shadowOf(application).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(application.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(adapter()).setEnabled(true)
        // Robolectric starts no content provider by itself: start the manifest's androidx.startup provider as
        // the system would, so that Kable and tuulbox get this application.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * Makes [peripheral] advertise and accept connections. A peripheral added with the address of an
     * earlier one takes its place for connections.
     */
    fun add(peripheral: StandInPeripheral) {
        val adapter = adapter()
        val device = adapter.getRemoteDevice(peripheral.address)
        peripherals[device.address] = peripheral
        shadowOf(device).setGattConnectionInterceptor { gatt -> open(gatt) }

        val result = ScanResult(
            device,
            ScanRecord.parseFromBytes(advertisement(peripheral)),
            -60,
            SystemClock.elapsedRealtimeNanos(),
        )
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // Robolectric hands stored results to each scan as it starts; a scan already running gets it here.
        scanner.addScanResult(result)
        for (scan in scanner.activeScans) {
            val callback = scan.scanCallback() ?: continue
            if (scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(result) }) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
        Log.i(TAG, "added ${peripheral.javaClass.simpleName} ${peripheral.address}")
    }

    /** Forgets every peripheral; an open connection goes silent (nothing more is delivered either way). */
    fun reset() {
        for (peripheral in peripherals.values) peripheral.link = null
        peripherals.clear()
    }

    /** Runs [task] on the stand-in's thread. */
    internal fun post(task: () -> Unit) {
        thread.execute {
            try {
                task()
            } catch (e: Throwable) {
                Log.e(TAG, "stand-in task failed", e)
            }
        }
    }

    /** Called by Robolectric inside connectGatt: builds the peripheral's GATT table and brings the link up. */
    private fun open(gatt: BluetoothGatt) {
        val peripheral = peripherals[gatt.device.address] ?: return
        val shadow = shadowOf(gatt)

        val service = BluetoothGattService(peripheral.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(
            peripheral.writeUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE,
        )
        val notify = BluetoothGattCharacteristic(
            peripheral.notifyUuid,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ,
        )
        notify.addDescriptor(
            BluetoothGattDescriptor(
                GattLink.CCCD,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE,
            ),
        )
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)

        shadow.setGattCallback(GattLink(peripheral, gatt, notify, shadow.gattCallback))
        // A real link comes up after connectGatt has returned.
        post { gatt.connect() }
        Log.i(TAG, "connecting ${peripheral.address}")
    }

    private fun adapter(): BluetoothAdapter {
        val application = checkNotNull(application) { "BikeStandIn.install(application) first" }
        return checkNotNull(application.getSystemService(BluetoothManager::class.java)).adapter
    }

    /** Flags, the complete 128-bit service UUID, manufacturer data (company id little-endian first). */
    private fun advertisement(peripheral: StandInPeripheral): ByteArray {
        val uuid = ByteBuffer.allocate(16)
            .putLong(peripheral.serviceUuid.mostSignificantBits)
            .putLong(peripheral.serviceUuid.leastSignificantBits)
            .array()
            .reversedArray()
        val data = peripheral.manufacturerData
        return byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf(17, 0x07) + uuid +
            byteArrayOf((3 + data.size).toByte(), 0xFF.toByte(), COMPANY_ID.toByte(), (COMPANY_ID shr 8).toByte()) + data
    }
}
