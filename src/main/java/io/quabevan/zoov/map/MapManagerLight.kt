/*
 * Draws a trip on a Mapbox map as styled lines. On construction it hides the compass, logo, scale
 * bar and attribution, then registers three GeoJSON sources and six line layers on the given
 * style. Each source feeds a pair of layers: a wide translucent base line and a thin, more opaque
 * outline around it. updateRoute decodes the trip's encoded route, falls back to a
 * pickup-to-deposit line when the route has fewer than two distinct points, writes the result into
 * the cycling source and fits the camera to it. Sources are added before layers because each layer
 * names its source by id.
 */
package io.quabevan.zoov.map

import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scaleBar
import io.quabevan.zoov.network.model.recovery.Trip

class MapManagerLight(
    private val context: Context,
    private val mapView: MapView,
    private val style: Style,
) {
    private val mapboxMap = mapView.mapboxMap
    /**
     * These stay null until addSources runs, which happens inside the constructor, so they are set
     * before any public method can be called.
     */
    private var walkingStartSource: GeoJsonSource? = null
    private var walkingEndSource: GeoJsonSource? = null
    private var cyclingSource: GeoJsonSource? = null

    init {
        mapView.compass.enabled = false
        mapView.logo.enabled = false
        mapView.scaleBar.enabled = false
        mapView.attribution.enabled = false

        init()
    }

    fun setCyclingPositions(positions: List<Point>) {
        // Replaces all data in the cycling source with a single line; the non-null assertion holds
        // because init has already created the source.
        setFeatureLine(cyclingSource!!, positions)
    }

    /**
     * Precision 5 means coordinates were encoded as degrees times 10^5, so a route encoded at
     * another precision would decode to misplaced points.
     */
    private fun decodePolyline(geometry: String): MutableList<Point> = PolylineUtils.decode(geometry, 5)

    private fun addLayers() {
        // Each source id here must match an id created in addSources exactly, or the layer has
        // nothing to draw.
        val belowWalkingStartLayer = lineLayer(
            "below_line_walking_1_id",
            "source_trip_line_walking_start",
        ) {}
        val aboveWalkingStartLayer = lineLayer(
            "above_line_walking_1_id",
            "source_trip_line_walking_start",
        ) {}
        val belowWalkingEndLayer = lineLayer(
            "below_line_walking_2_id",
            "source_trip_line_walking_end",
        ) {}
        val aboveWalkingEndLayer = lineLayer(
            "above_line_walking_2_id",
            "source_trip_line_walking_end",
        ) {}
        val belowCyclingLayer = lineLayer(
            "below_line_cycling_id",
            "source_trip_line_cycling",
        ) {}
        val aboveCyclingLayer = lineLayer(
            "above_line_cycling_id",
            "source_trip_line_cycling",
        ) {}

        belowWalkingStartLayer
            .lineCap(LineCap.ROUND)
            .lineJoin(LineJoin.ROUND)
            .lineWidth(6.0)
            .lineColor(ContextCompat.getColor(context, R.color.colorPrimaryGreen))
            .lineOpacity(0.35)
        // The gap width of 6.0 equals the base layer's width, so the 1.5-wide strokes run along
        // both edges of the base line and frame it.
        aboveWalkingStartLayer
            .lineCap(LineCap.ROUND)
            .lineJoin(LineJoin.ROUND)
            .lineGapWidth(6.0)
            .lineWidth(1.5)
            .lineColor(ContextCompat.getColor(context, R.color.colorPrimaryGreen))
            .lineOpacity(0.85)
        belowWalkingEndLayer
            .lineCap(LineCap.ROUND)
            .lineJoin(LineJoin.ROUND)
            .lineWidth(6.0)
            .lineColor(ContextCompat.getColor(context, R.color.colorPrimaryGreen))
            .lineOpacity(0.35)
        aboveWalkingEndLayer
            .lineCap(LineCap.ROUND)
            .lineJoin(LineJoin.ROUND)
            .lineGapWidth(6.0)
            .lineWidth(1.5)
            .lineColor(ContextCompat.getColor(context, R.color.colorPrimaryGreen))
            .lineOpacity(0.85)
        // The cycling layers use a gradient instead of a flat color; lineProgress runs from 0 at
        // the line's start to 1 at its end, which needs lineMetrics on the source.
        belowCyclingLayer
            .lineCap(LineCap.ROUND)
            .lineJoin(LineJoin.ROUND)
            .lineWidth(6.0)
            .lineGradient(
                interpolate {
                    linear()
                    lineProgress()
                    // Colors blend linearly between stops, so at progress 0.25 the line is halfway
                    // between primary and primary2.
                    stop {
                        literal(0.0)
                        color(ContextCompat.getColor(context, R.color.primary))
                    }
                    stop {
                        literal(0.5)
                        color(ContextCompat.getColor(context, R.color.primary2))
                    }
                    stop {
                        literal(1.0)
                        color(ContextCompat.getColor(context, R.color.primary3))
                    }
                },
            )
            .lineOpacity(0.35)
        aboveCyclingLayer
            .lineCap(LineCap.ROUND)
            .lineJoin(LineJoin.ROUND)
            .lineGapWidth(6.0)
            .lineWidth(1.5)
            .lineGradient(
                interpolate {
                    linear()
                    lineProgress()
                    stop {
                        literal(0.0)
                        color(ContextCompat.getColor(context, R.color.primary))
                    }
                    stop {
                        literal(0.5)
                        color(ContextCompat.getColor(context, R.color.primary2))
                    }
                    stop {
                        literal(1.0)
                        color(ContextCompat.getColor(context, R.color.primary3))
                    }
                },
            )
            .lineOpacity(0.85)

        // Layers added later draw on top, so each outline sits above its base line and the cycling
        // pair sits above both walking pairs.
        style.addLayer(belowWalkingStartLayer)
        style.addLayer(aboveWalkingStartLayer)
        style.addLayer(belowWalkingEndLayer)
        style.addLayer(aboveWalkingEndLayer)
        style.addLayer(belowCyclingLayer)
        style.addLayer(aboveCyclingLayer)
    }

    private fun addSources() {
        walkingStartSource = geoJsonSource("source_trip_line_walking_start")
        walkingEndSource = geoJsonSource("source_trip_line_walking_end")
        // lineMetrics(true) is set only on the cycling source because only its layers use the
        // lineProgress gradient.
        cyclingSource = geoJsonSource("source_trip_line_cycling") {
            lineMetrics(true)
        }

        style.addSource(walkingStartSource!!)
        style.addSource(walkingEndSource!!)
        style.addSource(cyclingSource!!)
    }

    private fun init() {
        // Sources must be added first, since addLayers creates layers that refer to them by id.
        addSources()
        addLayers()
    }

    private fun setFeatureLine(
        source: GeoJsonSource,
        points: List<Point>,
    ) {
        // The whole point list becomes one LineString feature, so the drawn line joins the points
        // in list order.
        val featureCollection = FeatureCollection.fromFeatures(
            arrayOf(
                Feature.fromGeometry(LineString.fromLngLats(points)),
            ),
        )

        source.featureCollection(featureCollection)
    }

    fun updateRoute(trip: Trip) {
        // A missing route or geometry yields an empty mutable list, which sends the flow into the
        // fallback below.
        val points = trip.route?.geometry?.let { decodePolyline(it) } ?: mutableListOf()

        // Without a usable route, draw a straight line from the pickup to the deposit location
        if (points.size < 2 || (points.size == 2 && points[0] == points[1])) {
            // Clearing first keeps only pickup and deposit in the list; a single decoded point, or
            // two identical ones, would otherwise stay in the line. If either location is null,
            // the line ends up with fewer than two points.
            points.clear()

            trip.pickup?.location?.let { points.add(it) }
            trip.deposit?.location?.let { points.add(it) }
        }

        setCyclingPositions(points)

        // The camera is fitted to the same points that were drawn, whether they came from the
        // decoded route or from the fallback.
        CameraManager.moveCameraPosition(mapView, points, MapInsets(200, 200), 200)
    }

    companion object
}
