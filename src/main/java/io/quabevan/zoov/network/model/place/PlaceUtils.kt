package io.quabevan.zoov.network.model.place

import com.mapbox.geojson.Point

/**
 * Extension function to convert a Place with coordinates to a Point
 */
fun Place.getLocation(): Point =
    coordinates?.let {
        // With fewer than two entries this falls back to (0, 0), which looks like a real point;
        // check hasValidCoordinates first.
        if (it.size >= 2) {
            Point.fromLngLat(it[0], it[1])
        } else null
    } ?: Point.fromLngLat(0.0, 0.0)

/**
 * Data validation extension
 */
fun Place.isDisplayable(): Boolean {
    return this.hasValidCoordinates && this.postalAddress?.isValid() == true
}


fun Point.toCoordinatesList(): List<Double> {
    // Longitude comes first, matching the order location reads from coordinates.
    return listOf(longitude(), latitude())
}
