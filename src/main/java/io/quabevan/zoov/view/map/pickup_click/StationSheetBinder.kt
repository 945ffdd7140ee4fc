/*
 * Binds each route part it receives into the fragment's station bottom sheet, so the sheet shows
 * the most recently received part.
 */
package io.quabevan.zoov.view.map.pickup_click

class StationSheetBinder(
    private val fragment: PickupSelectionFragment
) : suspend (io.quabevan.zoov.network.model.trip.RoutePart) -> Unit {
    override suspend operator fun invoke(part: io.quabevan.zoov.network.model.trip.RoutePart) {
        fragment.binding.stationBottomSheet.bind(part)
    }
}
