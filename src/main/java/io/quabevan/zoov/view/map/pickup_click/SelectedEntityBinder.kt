/*
 * Hands each selected entity it receives to the fragment, which shows it in the station bottom
 * sheet.
 */
package io.quabevan.zoov.view.map.pickup_click

class SelectedEntityBinder(
    private val fragment: PickupSelectionFragment
) : suspend (io.quabevan.zoov.core.model.EntityUI) -> Unit {
    override suspend operator fun invoke(entity: io.quabevan.zoov.core.model.EntityUI) {
        fragment.displayStationBottomSheet(entity)
    }
}
