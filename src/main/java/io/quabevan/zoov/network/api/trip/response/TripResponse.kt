/*
 * Body returned when a trip is paused, holding the trip as a nullable field.
 */
package io.quabevan.zoov.network.api.trip.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.recovery.Trip

data class TripResponse(
    @SerializedName("trip") val trip: Trip? = null
)
