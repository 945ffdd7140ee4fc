// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/** Camera moves land at once (no animation frames). */
class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    fun easeTo(cameraOptions: CameraOptions) {
        map.setCamera(cameraOptions)
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = plugin("camera") { CameraAnimationsPlugin(getMapboxMap()) }
