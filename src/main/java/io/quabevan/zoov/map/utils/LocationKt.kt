@file:JvmName("LocationKt")

package io.quabevan.zoov.map.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.Point

/**
 * Datatype conversions
 */

/**
 * convert location to google latlng format
 */
fun Location.locationToLatLng(): LatLng = LatLng(this.latitude, this.longitude)

/**
 * convert location to array
 */
fun Location.toArray(): ArrayList<Float> = arrayListOf(
    this.longitude.toFloat(),
    this.latitude.toFloat()
)

/**
 * convert location to mapbox point
 */
fun Location.toPoint(): Point {
    // Longitude comes first, in GeoJSON order, matching toArray above.
    return Point.fromLngLat(this.longitude, this.latitude)
}
