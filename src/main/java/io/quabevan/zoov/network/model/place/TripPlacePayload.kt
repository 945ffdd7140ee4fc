/*
 * Place data for a trip as sent over the network: Gson maps the snake_case JSON keys to these
 * fields, and the class implements Serializable.
 */
package io.quabevan.zoov.network.model.place

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import java.io.Serializable

/**
 * addressFull has no default, so every constructor call must pass it, even as null; location is
 * the only non-null field.
 */
@Deprecated("Migrate to Place model instead, require backend update")
data class TripPlacePayload (
    @SerializedName("address_full")
    val addressFull: String?,
    @SerializedName("address_primary")
    val addressPrimary: String? = null,
    @SerializedName("address_secondary")
    val addressSecondary: String? = null,
    @SerializedName("place_id")
    val googlePlaceId: String? = null,
    @SerializedName("location")
    val location: Point,
) : Serializable
