package io.quabevan.zoov.network.model.trip

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.network.model.recovery.Pickup
import java.io.Serializable

/**
 * One leg of a route: its line as an encoded polyline (precision 5), its ends, length in metres
 * and duration in seconds; a reroute also names the deposit to go to.
 */
data class RoutePart(
    @SerializedName("geometry")
    val geometry: String,
    @SerializedName("from")
    val from: Point,
    @SerializedName("to")
    val to: Point,
    @SerializedName("distance")
    val distance: Double = 0.0,
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("deposit")
    val deposit: Pickup? = null,
) : Serializable
