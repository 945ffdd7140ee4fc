/*
 * Holds the state of the route in use and derives per-segment and total distances in meters
 * whenever the simplified polyline is assigned.
 */
package io.quabevan.zoov.map.utils.direction

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.mapbox.geojson.LineString
import io.quabevan.zoov.map.model.direction.Route
import java.util.Date

class MapDataDirection() {

    var polylineSource: LineString? = null
    var directionInUse: Route? = null;
    var polylineSimplified: List<LatLng>? = null
        set(value) {
            field = value
            computePolylineDistance(value)
            polylineTotalDistance = polylineDistance?.sum()
        }

    var estimatedArrivalTime: Date? = null
    var canRecomputeRoute: Boolean = true

    var calculationTime: Date = Date()

    var polylineDistance: List<Float>? = null
        private set

    /**
     * Starts at 0 rather than null until a polyline is first assigned.
     */
    var polylineTotalDistance: Float? = 0.0f
        private set

    fun computePolylineDistance(polyline: List<LatLng>?) {
        val computedPolylineDistance: MutableList<Float> = mutableListOf()
        polyline?.forEachSegment { currentPos: LatLng, nextPos: LatLng ->
            val distanceArray = floatArrayOf(0.0f)
            val latitude = currentPos.latitude
            val longitude = currentPos.longitude
            val nextPosLatitude = nextPos.latitude
            val nextPosLongitude = nextPos.longitude
            // Writes the segment length in meters into distanceArray[0]; three points yield two
            // entries.
            Location.distanceBetween(
                latitude,
                longitude,
                nextPosLatitude,
                nextPosLongitude,
                distanceArray
            )
            computedPolylineDistance.add(distanceArray[0])
        }
        // An empty result is stored as null, not as an empty list.
        polylineDistance = if (computedPolylineDistance.isEmpty()) null else computedPolylineDistance
    }
}
