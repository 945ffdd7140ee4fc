/*
 * Converts between the deprecated trip payload and Place in both directions, regrouping the three
 * address strings through PostalAddress and turning the Point into coordinates and back.
 */
package io.quabevan.zoov.network.model.trip

import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PostalAddress
import io.quabevan.zoov.network.model.place.getLocation
import io.quabevan.zoov.network.model.place.toCoordinatesList

fun EstimatePlacePayload.toPlace() = Place(
    googlePlaceId = googlePlaceId,
    postalAddress = PostalAddress(addressFull = addressFull, addressPrimary = addressPrimary, addressSecondary = addressSecondary),
    coordinates = this.location.toCoordinatesList()
)

/**
 * A null postalAddress leaves all three address fields null rather than failing.
 */
fun Place.toTripPlace() = EstimatePlacePayload(
    addressFull = postalAddress?.addressFull,
    addressPrimary = postalAddress?.addressPrimary,
    addressSecondary = postalAddress?.addressSecondary,
    googlePlaceId = this.googlePlaceId,
    location = this.getLocation()
)
