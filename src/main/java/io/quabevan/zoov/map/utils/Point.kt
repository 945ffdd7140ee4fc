/*
 * Converts a GeoJSON Point into an Android Location holding only its coordinates.
 */
package io.quabevan.zoov.map.utils

import android.location.Location
import com.mapbox.geojson.Point

fun Point.toAndroidLocation(): Location = Location("Velora").apply {
    latitude = this@toAndroidLocation.latitude()
    longitude = this@toAndroidLocation.longitude()
}
