/*
 * Carries the user's location and the optionally clicked station id, serializable by Java and by
 * Gson under snake_case keys.
 */
package io.quabevan.zoov.view.map.pickup_click

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import java.io.Serializable

data class PickupSelectionArgs(
    @SerializedName("user_location")
    val userLocation: Point,
    @SerializedName("station_id")
    val stationIdClicked: String?,
): Serializable {
}
