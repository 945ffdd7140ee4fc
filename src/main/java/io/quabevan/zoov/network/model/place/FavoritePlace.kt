package io.quabevan.zoov.network.model.place

/**
 * Always builds a PostalAddress, even when all three address fields are null, so the result's
 * postalAddress is never null.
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
 * A null postalAddress gives null address fields; city, country and postal code have no payload
 * field and are dropped.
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
