/*
 * Gson body that sends a nullable Destination under the destination key.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

import io.quabevan.zoov.network.model.rentals.Destination

data class SetDestinationRequest(
    @SerializedName("destination")
    val destination: Destination?,
)
