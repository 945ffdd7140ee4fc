/*
 * Models a saved place and converts it to and from the flat FavoritePlacePayload shape. Reading a
 * payload nests its place id, address parts and coordinates inside a Place and PostalAddress, and
 * writing flattens them back out; label and type pass through unchanged.
 */
package io.quabevan.zoov.network.model.place

import com.google.gson.annotations.JsonAdapter
import io.quabevan.zoov.core.model.IntEnum
import java.io.Serializable

/**
 * A place the user saved, with its label and kind (home, office or other).
 */
data class FavoritePlace(
    override val place: Place,
    val label: String? = null,
    val type: Type? = null,
) : PlaceHolder, Serializable {

    /**
     * Sent and read as an int, under "icon" in FavoritePlacePayload.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class Type(override val value: Int) : IntEnum {
        /**
         * Each number is the int sent under icon, so changing one changes what the backend
         * receives.
         */
        HOME(1),
        OFFICE(2),
        PLACE(3),
    }
}

/**
 * The built PostalAddress leaves city, country and postal code null, since the payload has no
 * fields for them.
 */
fun FavoritePlacePayload.toFavoritePlace(): FavoritePlace {
    return FavoritePlace(
        place = Place(
            googlePlaceId = this.placeId,
            postalAddress = PostalAddress(
                addressFull = this.addressFull,
                addressPrimary = this.addressPrimary,
                addressSecondary = this.addressSecondary
            ),
            coordinates = this.coordinates
        ),
        label = this.label,
        type = this.type
    )
}

/**
 * A null postalAddress gives null for all three address fields, and city, country and postal code
 * are dropped, so a round trip through the payload loses them.
 */
fun FavoritePlace.toFavoritePlacePayload(): FavoritePlacePayload {
    return FavoritePlacePayload(
        placeId = this.place.googlePlaceId,
        addressFull = this.place.postalAddress?.addressFull,
        addressPrimary = this.place.postalAddress?.addressPrimary,
        addressSecondary = this.place.postalAddress?.addressSecondary,
        coordinates = this.place.coordinates,
        label = this.label,
        type = this.type
    )
}
