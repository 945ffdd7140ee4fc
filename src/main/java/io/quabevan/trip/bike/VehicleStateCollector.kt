/*
 * Forwards each emitted vehicle state to the controller, wrapped again around the same data, and
 * drops the write's Boolean result.
 */
package io.quabevan.trip.bike

import com.quabevan.fifteen.ble.models.BleVehicleState

import kotlinx.coroutines.flow.FlowCollector

class VehicleStateCollector(
    private val controller: BleBikeController
) : FlowCollector<BleVehicleState> {

    override suspend fun emit(value: BleVehicleState) {
        emitState(value)
    }

    suspend fun emitState(value: BleVehicleState) {
        controller.writeVehicleState(BleVehicleState(value.data))
    }
}
