/*
 * Converts a trip payload to a Place and back, copying the three address strings, the place id and
 * the location.
 */
package io.quabevan.zoov.network.model.place

/**
 * A new PostalAddress is always built here, even when all three strings are null; it is passed by
 * position as the second argument.
 */
fun TripPlacePayload.toPlace(): Place = Place(
    googlePlaceId = googlePlaceId,
    PostalAddress(
        addressFull = addressFull,
        addressPrimary = addressPrimary,
        addressSecondary = addressSecondary,
    ),
    coordinates = location.toCoordinatesList(),
)

/**
 * A null postalAddress gives null for all three address fields, and the location is taken from
 * getLocation().
 */
fun Place.toTripPlace(): TripPlacePayload = TripPlacePayload(
    addressFull = postalAddress?.addressFull,
    addressPrimary = postalAddress?.addressPrimary,
    addressSecondary = postalAddress?.addressSecondary,
    googlePlaceId = googlePlaceId,
    location = getLocation(),
)
