/*
 * Turns a successful directions response into a new MapDataDirection and publishes it to the main
 * view model. Only the first route and its first leg are read. It decodes the encoded polyline,
 * keeps a simplified copy for matching positions, and stores the route and an arrival time. In all
 * cases it then sets the previous direction's canRecomputeRoute flag back to true.
 */
package io.quabevan.zoov.view.trip

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.mapbox.geojson.LineString
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.model.direction.GoogleDirectionsResponse
import io.quabevan.zoov.map.utils.direction.MapDataDirection
import java.util.Calendar

class DirectionSuccessHandler(
    private val direction: MapDataDirection?,
    private val model: NavigationViewModel
) : (GoogleDirectionsResponse) -> Unit {

    override fun invoke(it: GoogleDirectionsResponse) {
        val route = it.routes!![0]
        val polyline = route.encodedPolyline
        if (polyline != null) {
            ZoovLog.ROUTE.i("Direction successful with $polyline")
            val m = MapDataDirection()
            // Precision 5 is the decimal precision used by Google's encoded polyline format.
            val polylineSource = LineString.fromPolyline(polyline.encodedPath, 5)
            m.polylineSource = polylineSource
            // Simplification uses a 2.5 meter tolerance, which cuts down the vertices that
            // NavigationViewModel.updateProgress scans on each location fix.
            m.polylineSimplified = PolyUtil.simplify(
                polylineSource.coordinates().map { point -> LatLng(point.latitude(), point.longitude()) },
                2.5
            )
            ZoovLog.ROUTE.i("polyline - base size : ${polylineSource.coordinates().size}")
            m.polylineSimplified?.let { polylineSimplified ->
                ZoovLog.ROUTE.i("polyline - simplified size : ${polylineSimplified.size}")
            }
            m.directionInUse = route
            // The arrival time is now plus the leg duration in seconds; for example, 600 gives now
            // plus 10 minutes.
            route.legs?.get(0)?.duration?.let { duration ->
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.SECOND, duration.value)
                m.estimatedArrivalTime = calendar.time
            }

            model.mainViewModel.liveDataDirection.postValue(m)
        }
        // This runs even when the polyline is null, so a response without a polyline still lets
        // the route be recomputed.
        direction?.canRecomputeRoute = true
    }
}
