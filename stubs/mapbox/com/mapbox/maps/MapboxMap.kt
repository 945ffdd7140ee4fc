// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/**
 * Holds the camera (center, zoom, bearing, pitch, padding) and the style; screen positions use a
 * plain Web Mercator projection of 512 px tiles over the view's size, bearing and pitch ignored.
 */
class MapboxMap internal constructor(private val mapView: MapView) {
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var style: Style? = null

    private val cameraChangeListeners = CopyOnWriteArrayList<OnCameraChangeListener>()
    internal val mapClickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    internal val mapLongClickListeners = CopyOnWriteArrayList<OnMapLongClickListener>()

    /** Makes a new empty style and hands it to the callback at once. */
    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val loaded = Style(styleUri)
        style = loaded
        onStyleLoaded?.onStyleLoaded(loaded)
    }

    fun getStyle(): Style? = style

    val cameraState: CameraState
        @JvmName("cameraState") get() = CameraState(center, padding, zoom, bearing, pitch)

    fun getCameraState(): CameraState = cameraState

    /** Applies the options' non-null fields, then tells the camera change listeners. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.padding?.let { padding = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(MIN_ZOOM, MAX_ZOOM) }
        cameraOptions.bearing?.let { bearing = it }
        cameraOptions.pitch?.let { pitch = it }
        val now = System.currentTimeMillis()
        cameraChangeListeners.forEach { it.onCameraChanged(CameraChangedEventData(now, null)) }
    }

    fun addOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener) {
        cameraChangeListeners.addIfAbsent(onCameraChangeListener)
    }

    fun removeOnCameraChangeListener(onCameraChangeListener: OnCameraChangeListener) {
        cameraChangeListeners.remove(onCameraChangeListener)
    }

    /** The camera that fits the points inside the padding: their middle, at the largest zoom that holds them. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets? = null, bearing: Double? = null, pitch: Double? = null): CameraOptions {
        val builder = CameraOptions.Builder().padding(padding).bearing(bearing).pitch(pitch)
        if (coordinates.isEmpty()) return builder.build()
        val xs = coordinates.map { worldX(it.longitude()) }
        val ys = coordinates.map { worldY(it.latitude()) }
        val insets = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val width = max(1.0, viewWidth() - insets.left - insets.right)
        val height = max(1.0, viewHeight() - insets.top - insets.bottom)
        val spanX = xs.max() - xs.min()
        val spanY = ys.max() - ys.min()
        val fitZoom = min(
            if (spanX > 0) log2(width / (spanX * TILE_SIZE)) else MAX_ZOOM,
            if (spanY > 0) log2(height / (spanY * TILE_SIZE)) else MAX_ZOOM
        ).coerceIn(MIN_ZOOM, MAX_ZOOM)
        val middle = Point.fromLngLat(longitude((xs.min() + xs.max()) / 2), latitude((ys.min() + ys.max()) / 2))
        return builder.center(middle).zoom(fitZoom).build()
    }

    /** The box the view shows under the given camera (unset fields from the current one). */
    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val c = camera.center ?: center
        val z = camera.zoom ?: zoom
        val p = camera.padding ?: padding
        val southwest = unproject(ScreenCoordinate(0.0, viewHeight()), c, z, p)
        val northeast = unproject(ScreenCoordinate(viewWidth(), 0.0), c, z, p)
        return CoordinateBounds(southwest, northeast)
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val scale = TILE_SIZE * Math.pow(2.0, zoom)
        val (cx, cy) = focus(padding)
        return ScreenCoordinate(
            cx + (worldX(coordinate.longitude()) - worldX(center.longitude())) * scale,
            cy + (worldY(coordinate.latitude()) - worldY(center.latitude())) * scale
        )
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point = unproject(pixel, center, zoom, padding)

    /**
     * Answers from the GeoJSON of the visible layers' sources: the features with a point within
     * QUERY_RADIUS px of the screen coordinate (other geometries are not matched).
     */
    fun queryRenderedFeatures(geometry: RenderedQueryGeometry, options: RenderedQueryOptions, callback: QueryFeaturesCallback) {
        val found = ArrayList<QueriedFeature>()
        val style = style
        if (style != null) {
            val target = geometry.screenCoordinate
            style.layers.filter { layer -> options.layerIds?.contains(layer.layerId) ?: true }
                .filter { layer -> layer.visibility != Visibility.NONE }
                .forEach { layer ->
                    val sourceId = layer.sourceId ?: return@forEach
                    val source = style.sources[sourceId] as? GeoJsonSource ?: return@forEach
                    source.features().filter { feature -> isNear(feature, target) }.forEach { feature ->
                        found.add(QueriedFeature(feature, sourceId, null))
                    }
                }
        }
        callback.run(Expected.value(found))
    }

    private fun isNear(feature: Feature, target: ScreenCoordinate): Boolean {
        val point = feature.geometry() as? Point ?: return false
        val pixel = pixelForCoordinate(point)
        val dx = pixel.x - target.x
        val dy = pixel.y - target.y
        return dx * dx + dy * dy <= QUERY_RADIUS * QUERY_RADIUS
    }

    private fun unproject(pixel: ScreenCoordinate, center: Point, zoom: Double, padding: EdgeInsets): Point {
        val scale = TILE_SIZE * Math.pow(2.0, zoom)
        val (cx, cy) = focus(padding)
        val x = worldX(center.longitude()) + (pixel.x - cx) / scale
        val y = worldY(center.latitude()) + (pixel.y - cy) / scale
        return Point.fromLngLat(longitude(x), latitude(y.coerceIn(0.0, 1.0)))
    }

    /** The screen point the camera center sits on: the middle of the area inside the padding. */
    private fun focus(padding: EdgeInsets): Pair<Double, Double> = Pair(
        padding.left + (viewWidth() - padding.left - padding.right) / 2,
        padding.top + (viewHeight() - padding.top - padding.bottom) / 2
    )

    private fun viewWidth(): Double = mapView.width.takeIf { it > 0 }?.toDouble() ?: TILE_SIZE
    private fun viewHeight(): Double = mapView.height.takeIf { it > 0 }?.toDouble() ?: TILE_SIZE

    private companion object {
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val QUERY_RADIUS = 24.0

        fun worldX(longitude: Double) = (longitude + 180.0) / 360.0
        fun worldY(latitude: Double): Double {
            val phi = latitude.coerceIn(-85.0511, 85.0511) * PI / 180.0
            return (1.0 - ln(tan(PI / 4 + phi / 2)) / PI) / 2.0
        }
        fun longitude(x: Double) = x * 360.0 - 180.0
        fun latitude(y: Double) = (2 * atan(exp(PI * (1 - 2 * y))) - PI / 2) * 180.0 / PI
    }
}
