/*
 * Converts a Google Maps LatLng to an Android Location and to a Mapbox Point, which takes
 * longitude first.
 */
package io.quabevan.zoov.utils.extension

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.Point

fun LatLng.toLocation(): Location = Location("Google Maps").apply {
    latitude = this@toLocation.latitude
    longitude = this@toLocation.longitude
}

fun LatLng.toPoint(): Point = Point.fromLngLat(longitude, latitude)
