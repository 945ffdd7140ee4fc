/*
 * Derives a route-part flow from the state flow by collecting the source through a
 * StationEstimationCollector, so only non-null estimations reach the collector.
 */
package io.quabevan.zoov.view.map.pickup_click

class StationEstimationFlow(
    private val source: kotlinx.coroutines.flow.Flow<PickupSelectionViewModel.State>
) : kotlinx.coroutines.flow.Flow<io.quabevan.zoov.network.model.trip.RoutePart> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<io.quabevan.zoov.network.model.trip.RoutePart>) {
        source.collect(StationEstimationCollector(collector))
    }
}
