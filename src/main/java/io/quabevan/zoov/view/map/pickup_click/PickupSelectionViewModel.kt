package io.quabevan.zoov.view.map.pickup_click

import io.quabevan.zoov.core.model.RatingVehicle
import io.quabevan.zoov.core.model.VehicleUI

import io.quabevan.zoov.core.utils.RemoteConfigHelper

import java.util.Date

fun VehicleUI.lastUseDisplayed(): Date? {
    // Copied into locals so the null checks below can smart-cast them.
    val lastTrip = lastTrip
    val ratingAt = ratingAt

    // The last use is hidden once the vehicle was reviewed after its last trip
    val reviewedAfterLastTrip = RemoteConfigHelper.entityConfig?.enableBikeRating == true
            && ratingVehicle == RatingVehicle.REVIEWED
            && (lastTrip == null || ratingAt != null && lastTrip.time < ratingAt.time)

    return if (reviewedAfterLastTrip) {
        null
    } else {
        lastTrip
    }
}

/**
 * Scores 1 to 3 only when rating is enabled; null if the config is missing or the vehicle has any
 * other rating state.
 */
fun VehicleUI.ratingDisplayed(): Int? {
    return if (RemoteConfigHelper.entityConfig?.enableBikeRating == true) {
        when (ratingVehicle) {
            RatingVehicle.BAD -> 1
            RatingVehicle.GOOD -> 2
            RatingVehicle.VERY_GOOD -> 3
            else -> null
        }
    } else {
        null
    }
}
