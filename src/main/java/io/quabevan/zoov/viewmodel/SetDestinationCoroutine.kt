/*
 * Asks the trip service to set the station as the trip's destination and, on success, passes the
 * returned trip to the view model.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.network.model.recovery.Trip

suspend fun setDestinationCoroutine(trip: Trip, ui: StationUI, model: MainViewModel) {
    when (val result = TripService.setDestination(trip.id, stationId = ui.id)) {
        is FifteenApiResult.Success -> result.body?.trip?.also {
            model.setTrip(it)
        }
        is FifteenApiResult.Failure -> {
            // a failed request leaves the current trip unchanged
        }
    }
}
