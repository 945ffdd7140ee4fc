/*
 * Maps the state flow to a flow of selected entities: each collection collects the source through
 * a SelectedEntityCollector, which drops null selections.
 */
package io.quabevan.zoov.view.map.pickup_click

class SelectedEntityFlow(
    private val source: kotlinx.coroutines.flow.Flow<PickupSelectionViewModel.State>
) : kotlinx.coroutines.flow.Flow<io.quabevan.zoov.core.model.EntityUI> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<io.quabevan.zoov.core.model.EntityUI>) {
        source.collect(SelectedEntityCollector(collector))
    }
}
