/*
 * Gson body for a route step request: a routing profile string and two GeoJSON points.
 */
package io.quabevan.zoov.pickup.api.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

data class RouteStepRequest(
    @SerializedName("profile")
    val profile: String,
    @SerializedName("from")
    val from: Point,
    @SerializedName("to")
    val to: Point
)
