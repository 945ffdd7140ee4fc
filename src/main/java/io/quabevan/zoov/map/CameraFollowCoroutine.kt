/*
 * Either switches the manager into navigation mode or centers the camera once on the indicator
 * position.
 */
package io.quabevan.zoov.map

import kotlinx.coroutines.flow.first

internal class CameraFollowCoroutine(private val navigationMode: Boolean, private val manager: MapManager) {
    suspend fun run() {
        if (navigationMode) {
            manager.setNavigationMode()
        } else {
            // Suspends until the flow emits its first position.
            val location = manager.indicatorPositions.first()
            manager.moveCameraPosition(location)
        }
    }
}
