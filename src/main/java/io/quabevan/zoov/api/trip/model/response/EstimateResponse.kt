/*
 * Gson decodes an estimate response into the "estimation" result, the route "geometry" and an
 * optional "entities" pickup list, which stays null when the key is absent.
 */
package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.network.model.trip.Geometry

data class EstimateResponse(
    @SerializedName("estimation")
    val estimate: Estimate,
    @SerializedName("entities")
    val entities: List<Pickup>? = null,
    @SerializedName("geometry")
    val geometry: Geometry
)
