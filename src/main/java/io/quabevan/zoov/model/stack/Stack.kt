/*
 * Gson-mapped stack with an id, capacity, nullable bike numbers, a GeoJSON point location, and
 * electrical-link and critical-area flags.
 */
package io.quabevan.zoov.model.stack

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

data class Stack(
    @SerializedName("id") val id: String,
    @SerializedName("capacity") val capacity: Int = 0,
    @SerializedName("bikes") val bikes: List<Int>? = null,
    @SerializedName("location") val location: Point? = null,
    @SerializedName("has_electrical_link") val hasElectricalLink: Boolean = false,
    @SerializedName("is_critical_area") val isCriticalArea: Boolean = false
) {
    /**
     * Counts the entries in bikes, so a null list gives 0; the result is not checked against
     * capacity.
     */
    val size: Int
        get() = bikes?.size ?: 0
}
