@file:JvmName("PlaceKt")

package io.quabevan.zoov.api.trip.model

import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PostalAddress
import io.quabevan.zoov.network.model.place.getLocation
import io.quabevan.zoov.network.model.place.toCoordinatesList
import io.quabevan.zoov.network.model.place.toPlace
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.network.model.trip.EstimatePlacePayload

/**
 * Extension to convert Estimate's departure payload to domain Place
 */
val Estimate.departure: Place
    get() = this.departurePayload.toPlace()

/**
 * Extension to convert domain Place to EstimatePlacePayload
 */
fun Place.toEstimatePlace(): EstimatePlacePayload {
    // A null postalAddress leaves all three address fields null; googlePlaceId and location are
    // copied as they are.
    return EstimatePlacePayload(
        addressFull = this.postalAddress?.addressFull,
        addressPrimary = this.postalAddress?.addressPrimary,
        addressSecondary = this.postalAddress?.addressSecondary,
        googlePlaceId = this.googlePlaceId,
        location = this.getLocation(),
    )
}

/**
 * Extension to convert EstimatePlacePayload to domain Place with location as List<Double>
 */
fun EstimatePlacePayload.toPlace(): Place {
    // A PostalAddress is always built, even when all three address fields are null, so a Place
    // with no postalAddress comes back with an empty one.
    return Place(
        this.googlePlaceId,
        PostalAddress(
            addressFull = this.addressFull,
            addressPrimary = this.addressPrimary,
            addressSecondary = this.addressSecondary,
        ),
        this.location.toCoordinatesList().toMutableList(),
    )
}

/**
 * Extension to convert Estimate's arrival payload to domain Place
 */
val Estimate.arrival: Place
    get() = this.arrivalPayload.toPlace()

/**
 * Function forms of departure and arrival, used by some callers.
 */
@JvmName("departureOf")
fun Estimate.getDeparture(): Place = departure

@JvmName("arrivalOf")
fun Estimate.getArrival(): Place = arrival
