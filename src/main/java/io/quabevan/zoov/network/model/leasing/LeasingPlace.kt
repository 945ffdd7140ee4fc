package io.quabevan.zoov.network.model.leasing

import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PostalAddress

/**
 * Coordinates go longitude first, then latitude; swapping them misplaces the point.
 */
fun LeasingPlace.toPlace(): Place = Place(
    placeId,
    PostalAddress(addressFull, addressPrimary, addressSecondary),
    listOf(location.longitude(), location.latitude())
)
