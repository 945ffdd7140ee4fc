/*
 * Extension helpers converting a GeoJSON bounding box to its midpoint or to Mapbox
 * CoordinateBounds.
 */
@file:JvmName("BoundingBoxHelperKt")

package io.quabevan.zoov.map.utils

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds

fun BoundingBox.center(): Point {
    // Plain averages, so north 49 and south 48 give latitude 48.5.
    val latitude = (this.north() + this.south()) / 2
    val longitude = (this.east() + this.west()) / 2
    return Point.fromLngLat(longitude, latitude)
}

fun BoundingBox.toLatLngBounds(): CoordinateBounds {
    return CoordinateBounds(this.southwest(), this.northeast())
}
