@file:JvmName("LatLngKt")

package io.quabevan.zoov.map.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.Point

/**
 * Datatype conversions
 */

/**
 * convert the latLng google coordinates to location
 */
fun LatLng.toLocation(): Location {
    // The provider name only labels the Location. Time, accuracy and the other fields stay at
    // their defaults.
    val userLocation = Location("Google Maps")
    userLocation.latitude = latitude
    userLocation.longitude = longitude
    return userLocation
}

/**
 * convert the latLng google coordinates to mapbox point
 */
fun LatLng.toPoint(): Point {
    // fromLngLat takes longitude first, in GeoJSON order.
    return Point.fromLngLat(longitude, latitude)
}
