/*
 * Shows each route part as the map's estimated route, and does nothing when the fragment has no
 * MainActivity or that activity's map manager is null.
 */
package io.quabevan.zoov.view.map.pickup_click

class RouteEstimateUpdater(
    private val fragment: PickupSelectionFragment
) : suspend (io.quabevan.zoov.network.model.trip.RoutePart) -> Unit {
    override suspend operator fun invoke(part: io.quabevan.zoov.network.model.trip.RoutePart) {
        val activity = fragment.activity as? io.quabevan.zoov.view.MainActivity ?: return
        activity.mapManager?.updateEstimatedRoute(activity, part)
    }
}
