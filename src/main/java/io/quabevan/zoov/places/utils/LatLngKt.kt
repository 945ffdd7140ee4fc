/*
 * Converts an Android Location to a Maps LatLng, and a LatLng to a Mapbox Point built longitude
 * first.
 */
@file:JvmName("LatLngKt")

package io.quabevan.zoov.places.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.Point

fun Location.locationToLatLng() = LatLng(latitude, longitude)
fun LatLng.toPoint(): Point {
    return Point.fromLngLat(longitude, latitude)
}
