// Stand-in of a bike or lock below the BLE stack (Android's Bluetooth classes under Robolectric), for local
// runs and tests: the base class of a simulated peripheral. A model (the Omni lock, later the Fusion bike)
// extends it, gets every write of the app and answers with notifications. BikeStandIn advertises it and
// connects the app to it.
package stubs.bike

import java.util.UUID

/**
 * One simulated BLE peripheral: one GATT service with a write characteristic (the app writes to it) and a
 * notify characteristic (the peripheral notifies on it).
 *
 * @param address the MAC address the peripheral advertises from, "AA:BB:CC:DD:EE:FF".
 * @param manufacturerData the manufacturer-specific data of the advertisement, after the company id.
 */
abstract class StandInPeripheral(
    val address: String,
    val serviceUuid: UUID,
    val writeUuid: UUID,
    val notifyUuid: UUID,
    val manufacturerData: ByteArray,
) {
    /** The open connection, or null; set by BikeStandIn. */
    @Volatile
    internal var link: GattLink? = null

    /** True while an app is connected. */
    val isConnected: Boolean get() = link != null

    /**
     * Called with the bytes of each write of the app to the write characteristic, one call per write,
     * in order, on the stand-in's own thread.
     */
    abstract fun onWrite(bytes: ByteArray)

    /**
     * Called when an app connects ([connected] true) or its connection ends (false), on the stand-in's own
     * thread, before any write of that connection. Does nothing unless a model needs it.
     */
    open fun onConnectionChanged(connected: Boolean) {}

    /**
     * Sends [bytes] as one notification on the notify characteristic. Returns false (and sends nothing)
     * when no app is connected or the app has not enabled notifications.
     */
    fun notify(bytes: ByteArray): Boolean = link?.notify(bytes) ?: false
}
