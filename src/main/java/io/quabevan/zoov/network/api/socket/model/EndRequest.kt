/*
 * Gson-mapped payload of an end request for the given id, carrying location, stacking state,
 * device details and any reported errors.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

data class EndRequest(
    @SerializedName("stacked")
    val stacked: Boolean?,
    @SerializedName("device")
    val device: Device? = null,
    @SerializedName("location")
    val location: Point?,
    @SerializedName("reliable_coordinates")
    val reliableCoordinates: Boolean? = null,
    @SerializedName("id")
    val id: String,
    @SerializedName("errors")
    val errors: List<TripError>? = null,
    @SerializedName("revoke_leasing")
    val revokeLeasing: Boolean? = null
)
