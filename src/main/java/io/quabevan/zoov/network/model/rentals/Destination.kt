/*
 * Destination with an optional map point and an optional station id, mapped by Gson from the JSON
 * keys location and station_id.
 */
package io.quabevan.zoov.network.model.rentals

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

import java.io.Serializable

data class Destination(
    @SerializedName(value = "location")
    val location: Point?,
    @SerializedName(value = "station_id")
    val stationId: String?
) : Serializable
