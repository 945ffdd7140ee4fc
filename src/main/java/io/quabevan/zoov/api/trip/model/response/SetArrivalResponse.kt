/*
 * Gson reads the reply to setting an arrival: an optional "entity" pickup and an optional
 * "arrival".
 */
package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.network.model.recovery.Pickup

data class SetArrivalResponse(
    @SerializedName("entity")
    val pickup: Pickup?,
    @SerializedName("arrival")
    val arrival: Arrival?
) {
    /**
     * Holds the arrival's "location" as a Mapbox GeoJSON Point.
     */
    data class Arrival(
        @SerializedName("location")
        val location: Point
    )
}
