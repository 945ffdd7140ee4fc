/*
 * Bike link used by TripOrchestrator, which sets vehicleIds at trip start and reads the stacked
 * and connection status when sending the end request.
 */
package io.quabevan.trip.bike

import com.quabevan.fifteen.ble.models.EntityData
import kotlinx.coroutines.flow.StateFlow

interface IBleBikeController {
    val entityDataFlow: StateFlow<EntityData?>
    var vehicleIds: VehicleIds?
    var autoReconnection: Boolean
    var askBluetoothEnable: (() -> Unit)?

    fun isBikeConnected(): Boolean
    suspend fun isStacked(): Boolean?
    suspend fun unlockBattery(): Boolean
    suspend fun disconnect()
    fun cancelScope()
}
