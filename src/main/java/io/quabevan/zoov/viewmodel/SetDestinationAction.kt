/*
 * Holds a trip and, when run inside a coroutine, passes that trip's id to
 * TripService.setDestination.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.network.model.recovery.Trip

class SetDestinationAction(private val trip: Trip) {
    suspend fun run() {
        TripService.setDestination(trip.id)
    }
}
