/*
 * Passes each state's estimation to the wrapped route-part collector and skips states whose
 * estimation is null, so downstream never receives null.
 */
package io.quabevan.zoov.view.map.pickup_click

class EstimationCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<io.quabevan.zoov.network.model.trip.RoutePart>
) : kotlinx.coroutines.flow.FlowCollector<PickupSelectionViewModel.State> {
    override suspend fun emit(value: PickupSelectionViewModel.State) {
        value.estimation?.let { collector.emit(it) }
    }
}
