/*
 * Flat JSON shape of a favorite place, with address parts and coordinates at top level instead of
 * nested under a Place; the enum type is read and written under the key icon.
 */
package io.quabevan.zoov.network.model.place

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Deprecated("Migrate to FavoritePlace model instead, require backend update")
data class FavoritePlacePayload(
    @SerializedName("place_id")
    val placeId: String? = null,
    @SerializedName("address_full")
    val addressFull: String? = null,
    @SerializedName("address_primary")
    val addressPrimary: String? = null,
    @SerializedName("address_secondary")
    val addressSecondary: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("icon")
    val type: FavoritePlace.Type? = null,
    @SerializedName("coordinates")
    val coordinates: List<Double>? = null
) : Serializable, PlaceAbstraction
