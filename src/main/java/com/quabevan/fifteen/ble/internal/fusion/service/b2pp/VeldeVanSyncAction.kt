package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import b2pp.parameter.state_operation

/** Met à jour l'état vélo dans les données du vélo et les émet, puis émet l'état reçu en succès. */
internal class VeldeVanSyncAction(
    private val stateOperation: state_operation,
    private val manager: B2ppChannelManager,
) {

    suspend fun run() {
        val state = stateOperation.b2pp_parameter_bike_state_extended?.veldevan_bike_state
        // With no bike data, null is emitted; a missing extended parameter sets both fields to
        // null.
        val currentBikeData = manager.bikeData.value?.copy(
            veldeVan = state,
            veldeVanExtended = stateOperation.b2pp_parameter_bike_state_extended
        )
        manager.bikeDataMutable.emit(currentBikeData)
        // No ack without a bike state.
        state?.let { manager.ackFlow.emit(Result.success(it)) }
    }
}
