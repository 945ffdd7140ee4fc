/*
 * Describes a location by optional place id, postal address and coordinate list, and flags whether
 * that list holds at least two numbers.
 */
package io.quabevan.zoov.network.model.place

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Place(
    @SerializedName("google_place_id")
    val googlePlaceId: String? = null,
    @SerializedName("postal_address")
    val postalAddress: PostalAddress? = null,
    @SerializedName("coordinates")
    val coordinates: List<Double>? = null
) : Serializable, PlaceAbstraction

/**
 * Extension property to check if a Place has valid coordinates
 */
val Place.hasValidCoordinates: Boolean
    get() = coordinates?.size?.let {
        // Null coordinates make the chain null, and null == true is false.
        it >= 2
    } == true
