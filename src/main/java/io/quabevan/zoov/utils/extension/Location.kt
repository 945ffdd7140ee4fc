/*
 * Converts a Location to a Google LatLng or to a two-float list ordered longitude then latitude.
 */
package io.quabevan.zoov.utils.extension

import android.location.Location
import com.google.android.gms.maps.model.LatLng

internal fun Location.locationToLatLng() = LatLng(latitude, longitude)

fun Location.toArray(): ArrayList<Float> {
    val list = ArrayList<Float>()
    list.add(longitude.toFloat())
    list.add(latitude.toFloat())
    return list
}
