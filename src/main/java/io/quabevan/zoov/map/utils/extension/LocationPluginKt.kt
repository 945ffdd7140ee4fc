/*
 * Turns indicator position callbacks into a cold Flow of points; each collector registers its own
 * listener, which is removed when collection ends or is cancelled.
 */
package io.quabevan.zoov.map.utils.extension

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun LocationComponentPlugin2.deviceIndicatorPositions(): Flow<Point> = callbackFlow {
    val indicatorListener: (Point) -> Unit = { trySend(it) }
    addOnIndicatorPositionChangedListener(indicatorListener)
    awaitClose { removeOnIndicatorPositionChangedListener(indicatorListener) }
}
