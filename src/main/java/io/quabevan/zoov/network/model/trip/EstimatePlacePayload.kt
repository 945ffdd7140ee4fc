/*
 * Gson-mapped trip place holding optional address fields and a place id, plus a required Mapbox
 * Point location; it is Serializable for Java serialization.
 */
package io.quabevan.zoov.network.model.trip

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import java.io.Serializable

/**
 * addressFull and location have no defaults, so callers must pass both, even when addressFull is
 * null.
 */
@Deprecated("Migrate to Place model instead, require backend update")
data class EstimatePlacePayload(
    @SerializedName("address_full")
    val addressFull: String?,

    @SerializedName("address_primary")
    val addressPrimary: String? = null,

    @SerializedName("address_secondary")
    val addressSecondary: String? = null,

    @SerializedName("place_id")
    val googlePlaceId: String? = null,

    @SerializedName("location")
    val location: Point
    ) : Serializable
