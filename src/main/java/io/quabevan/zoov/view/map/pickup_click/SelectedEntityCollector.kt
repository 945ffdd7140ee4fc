/*
 * Emits each state's selected entity downstream and skips states with no selection, so the wrapped
 * collector never receives null.
 */
package io.quabevan.zoov.view.map.pickup_click

class SelectedEntityCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<io.quabevan.zoov.core.model.EntityUI>
) : kotlinx.coroutines.flow.FlowCollector<PickupSelectionViewModel.State> {
    override suspend fun emit(value: PickupSelectionViewModel.State) {
        value.selectedEntity?.let { collector.emit(it) }
    }
}
