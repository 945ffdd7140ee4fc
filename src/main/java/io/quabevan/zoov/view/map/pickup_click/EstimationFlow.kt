/*
 * Turns the state flow into a flow of route parts: each collection collects the source through an
 * EstimationCollector, which drops null estimations.
 */
package io.quabevan.zoov.view.map.pickup_click

class EstimationFlow(
    private val source: kotlinx.coroutines.flow.Flow<PickupSelectionViewModel.State>
) : kotlinx.coroutines.flow.Flow<io.quabevan.zoov.network.model.trip.RoutePart> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<io.quabevan.zoov.network.model.trip.RoutePart>) {
        source.collect(EstimationCollector(collector))
    }
}
