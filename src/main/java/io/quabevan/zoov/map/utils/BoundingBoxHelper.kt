/*
 * Computes the box enclosing all given points from their minimum and maximum coordinates.
 */
package io.quabevan.zoov.map.utils

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

object BoundingBoxHelper {

    fun fromPoints(points: List<Point>): BoundingBox {
        var north = 90.0
        var south = -90.0
        var east = 180.0
        var west = -180.0
        points.forEach { point ->
            val lat: Double = point.latitude()
            val lon: Double = point.longitude()
            // Variables named north and east end as the minimum latitude and longitude, while
            // south and west end as the maximum.
            north = north.coerceAtMost(lat)
            east = east.coerceAtMost(lon)
            south = south.coerceAtLeast(lat)
            west = west.coerceAtLeast(lon)
        }

        // So points (2,48) and (3,49) give southwest (2,48) and northeast (3,49).
        return BoundingBox.fromLngLats(
            east, north,
            west, south
        )
    }
}
