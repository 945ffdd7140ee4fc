/*
 * Waits for the device indicator's first position, moves the camera there at the given zoom, marks
 * location as initialized, then cancels the passed scope.
 */
package io.quabevan.zoov.map

import com.mapbox.maps.plugin.locationcomponent.location2
import io.quabevan.zoov.map.utils.extension.deviceIndicatorPositions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first

internal class MoveCameraToDevicePositionCoroutine(
    private val builder: MapManager.Builder,
    private val zoom: Double?
) {
    suspend fun run(scope: CoroutineScope) {
        val location =
            builder.mapView.location2.deviceIndicatorPositions().first()

        builder.manager.moveCameraPosition(location, zoom = zoom)
        builder.manager.locationInitialized = true
        // Cancels the whole passed scope, including any other coroutines running in it.
        scope.cancel()
    }
}
