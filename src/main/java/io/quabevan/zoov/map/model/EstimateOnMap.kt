package io.quabevan.zoov.map.model

import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.network.model.trip.Estimate

/**
 * What the map draws for an estimate or a booking: the estimate, the pickups to show around it,
 * and whether the camera is refitted to the route.
 */
data class EstimateOnMap(
    val estimate: Estimate?,
    val pickups: List<EntityUI>?,
    val centerCamera: Boolean
)
