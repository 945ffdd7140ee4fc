/*
 * Gson model of a leasing place with an optional id, optional address parts and a required Mapbox
 * point. A conversion turns it into the network Place model by folding the three address strings
 * into a PostalAddress.
 */
package io.quabevan.zoov.network.model.leasing

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PostalAddress
import java.io.Serializable

/**
 * A delivery or pickup place of a leasing, in the address shape of the trip payloads.
 */
data class LeasingPlace(
    @SerializedName("place_id")
    val placeId: String? = null,
    @SerializedName("address_full")
    val addressFull: String?,
    @SerializedName("address_primary")
    val addressPrimary: String? = null,
    @SerializedName("address_secondary")
    val addressSecondary: String? = null,
    @SerializedName("location")
    val location: Point,
) : Serializable

/**
 * Coordinates are listed longitude first, the GeoJSON order, so latitude 48.85 and longitude 2.35
 * become [2.35, 48.85].
 */
fun LeasingPlace.toPlace(): Place = Place(
    placeId,
    PostalAddress(addressFull, addressPrimary, addressSecondary),
    listOf(location.longitude(), location.latitude())
)
