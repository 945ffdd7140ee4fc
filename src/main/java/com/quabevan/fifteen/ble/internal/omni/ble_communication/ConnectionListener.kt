/*
 * Reacts to connection state updates: on CONNECTED it asks the service for the communication key,
 * then starts a coroutine in the service scope that feeds lock status changes into entity data.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.internal.StateConnection
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.coroutines.launch

/**
 * ☀️ Listens for BLE connection state changes
 */
internal class ConnectionListener(
    private val service: OmniBleService
) {
    suspend operator fun invoke(state: StateConnection?) {
        // Null and every other state are ignored.
        if (state == StateConnection.CONNECTED) {
            FifteenLog.i("OMNI sendGetKeyCommand", "[BLE]")
            service.requestCommunicationKey()
            // Start collecting lock status once connected
            service.coroutineScope.launch {
                LockStatusCollector(service).invoke(this)
            }
        }
    }
}
