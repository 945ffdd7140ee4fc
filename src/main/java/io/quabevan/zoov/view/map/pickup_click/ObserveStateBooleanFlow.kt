/*
 * Exposes the state flow as a Boolean flow by collecting the source through a
 * BooleanStateCollector on each collection.
 */
package io.quabevan.zoov.view.map.pickup_click

class ObserveStateBooleanFlow(
    private val source: kotlinx.coroutines.flow.Flow<PickupSelectionViewModel.State>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        source.collect(BooleanStateCollector(collector))
    }
}
