/*
 * Forwards each state's non-null estimation to the wrapped collector and ignores states without
 * one, just as EstimationCollector does.
 */
package io.quabevan.zoov.view.map.pickup_click

class StationEstimationCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<io.quabevan.zoov.network.model.trip.RoutePart>
) : kotlinx.coroutines.flow.FlowCollector<PickupSelectionViewModel.State> {
    override suspend fun emit(value: PickupSelectionViewModel.State) {
        value.estimation?.let { collector.emit(it) }
    }
}
