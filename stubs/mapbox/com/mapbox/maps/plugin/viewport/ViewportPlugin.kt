// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.viewport

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location2
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions

/** A viewport state that moves the camera onto each device indicator position. */
class FollowPuckViewportState internal constructor(val options: FollowPuckViewportStateOptions)

/** While a follow-puck state is current, the camera centers on every indicator position. */
class ViewportPlugin internal constructor(private val mapView: MapView) {
    var status: FollowPuckViewportState? = null
        private set

    private val follow: (Point) -> Unit = { point ->
        status?.let { state ->
            mapView.getMapboxMap().setCamera(
                CameraOptions.Builder().center(point).zoom(state.options.zoom).pitch(state.options.pitch).build()
            )
        }
    }

    fun makeFollowPuckViewportState(options: FollowPuckViewportStateOptions): FollowPuckViewportState =
        FollowPuckViewportState(options)

    fun transitionTo(targetState: FollowPuckViewportState) {
        idle()
        status = targetState
        mapView.location2.addOnIndicatorPositionChangedListener(follow)
    }

    fun idle() {
        status = null
        mapView.location2.removeOnIndicatorPositionChangedListener(follow)
    }
}

val MapView.viewport: ViewportPlugin
    get() = plugin("viewport") { ViewportPlugin(this) }
