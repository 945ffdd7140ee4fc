/*
 * Moves a Mapbox camera so it frames one or more points. A single point centres the camera with
 * the given zoom and bearing, while several points let Mapbox compute a camera that fits them
 * inside the insets. Top and bottom insets come from MapInsets when one is given and from
 * extraPadding otherwise; left and right always use extraPadding. The single-point overload
 * forwards to the list version without any extra bottom padding.
 */
package io.quabevan.zoov.map

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.camera
import io.quabevan.zoov.core.utils.log.ZoovLog

object CameraManager {
    fun moveCameraPosition(
        mapView: MapView,
        points: List<Point>,
        padding: MapInsets? = null,
        extraPadding: Int? = null,
        animate: Boolean? = null,
        zoom: Double? = null,
        bearing: Double? = null,
        extraBottomPadding: Int? = null
    ): BoundingBox? {
        val extraPadding = extraPadding ?: 0

        if (padding == null) ZoovLog.MAP.w("Warning: Using a null padding on update camera")

        val top = padding?.top ?: extraPadding
        // For example, padding null, extraPadding 16 and extraBottomPadding 40 give top 16 and
        // bottom 56; when a MapInsets is given, extraBottomPadding is ignored.
        val bottom = padding?.bottom ?: (extraPadding + (extraBottomPadding ?: 0))

        val cameraOptions = if (points.size == 1) {
            CameraOptions.Builder()
                .bearing(bearing)
                .padding(
                    EdgeInsets(
                        top.toDouble(),
                        extraPadding.toDouble(),
                        bottom.toDouble(),
                        extraPadding.toDouble()
                    )
                )
                .zoom(zoom)
                .center(points.first())
                .build()
        } else {
            mapView.getMapboxMap().cameraForCoordinates(
                points,
                EdgeInsets(
                    top.toDouble(),
                    extraPadding.toDouble(),
                    bottom.toDouble(),
                    extraPadding.toDouble()
                ),
                bearing
            )
        }

        // A null animate counts as animated, so only an explicit false makes the camera jump
        // without easing.
        if (animate == false) {
            mapView.getMapboxMap().setCamera(cameraOptions)
        } else {
            mapView.camera.easeTo(cameraOptions)
        }

        return null
    }

    fun moveCameraPosition(
        mapView: MapView,
        point: Point,
        padding: MapInsets? = null,
        extraPadding: Int? = null,
        animate: Boolean? = null,
        zoom: Double? = null,
        bearing: Double? = null
    ): BoundingBox? {
        return moveCameraPosition(
            mapView,
            listOf(point),
            padding,
            extraPadding,
            animate,
            zoom,
            bearing
        )
    }

    fun faceNorth(mapboxMap: MapboxMap) {
    }
}
