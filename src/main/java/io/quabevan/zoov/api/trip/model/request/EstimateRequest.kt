/*
 * Gson body for a trip estimate, holding a pickup reference plus departure, arrival and
 * intermediate steps as place payloads. The nested pickup type is built by
 * Pickup.toEstimatePickup, which copies only the id and the product type.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

import io.quabevan.zoov.network.model.place.TripPlacePayload
import io.quabevan.zoov.network.model.recovery.Pickup

/**
 * Every field is nullable, and tripId defaults to null when it is omitted.
 */
data class EstimateRequest(

    @SerializedName("pickup")
    val pickup: EstimateRequestPickup?,

    @SerializedName("departure")
    val departurePayload: TripPlacePayload?,

    @SerializedName("arrival")
    val arrivalPayload: TripPlacePayload?,

    @SerializedName("steps")
    val steps: List<TripPlacePayload>?,

    @SerializedName("trip_id")
    val tripId: String? = null,
) {
    /** Pickup reference sent in the `pickup` field of an estimate request. */
    data class EstimateRequestPickup(
        @SerializedName("id") var id: String,
        @SerializedName("type") var type: Pickup.ProductType
    )
}
