/*
 * Wraps a response's "trip" object; implementing Serializable lets it travel through Java
 * serialization.
 */
package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

data class TripResponse(
    @SerializedName("trip")
    val trip: Trip
) : Serializable
