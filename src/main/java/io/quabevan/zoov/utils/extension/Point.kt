/*
 * Converts a Mapbox Point to an Android Location, copying only latitude and longitude.
 */
package io.quabevan.zoov.utils.extension

import android.location.Location
import com.mapbox.geojson.Point

fun Point.toAndroidLocation(): Location = Location("Zoov").apply {
    latitude = this@toAndroidLocation.latitude()
    longitude = this@toAndroidLocation.longitude()
}
