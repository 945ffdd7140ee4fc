/*
 * Drives a Mapbox map for the app's screens: it builds a fixed set of GeoJSON sources and layers
 * once, fills those sources with routes, markers, annotations and areas, and switches which layer
 * groups are visible for each screen mode. MapManager.Builder must run first. It registers images,
 * adds every source and layer, and returns the manager. After that, update methods write features
 * into sources looked up by string id, and show methods hide every registered layer and then make
 * one group visible. Camera moves all go through CameraManager with the shared insets. The device
 * position is read from a replayed shared flow of puck positions.
 */
package io.quabevan.zoov.map

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import com.google.gson.JsonObject
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2
import com.mapbox.maps.plugin.locationcomponent.location2
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.viewport
import com.mapbox.turf.TurfMeasurement
import io.quabevan.utils.convertDpToPixel
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.model.Area
import io.quabevan.zoov.map.model.EstimateOnMap
import io.quabevan.zoov.map.style.MapLayerStyleCriticalArea
import io.quabevan.zoov.map.style.MapLayerStyleForbiddenArea
import io.quabevan.zoov.map.style.MapLayerStylePickups
import io.quabevan.zoov.map.style.MapLayerStyleServiceArea
import io.quabevan.zoov.map.style.MapLayerStyleServiceAreaReversed
import io.quabevan.zoov.map.style.MapLayerStyleTrip
import io.quabevan.zoov.map.style.MapLocationPuck
import io.quabevan.zoov.map.utils.BoundingBoxHelper
import io.quabevan.zoov.map.utils.MapUtils
import io.quabevan.zoov.map.utils.addImage
import io.quabevan.zoov.map.utils.center
import io.quabevan.zoov.map.utils.createMapFeature
import io.quabevan.zoov.map.utils.createMapFeatureSimple
import io.quabevan.zoov.map.utils.direction.MapDataDirection
import io.quabevan.zoov.map.utils.extension.deviceIndicatorPositions
import io.quabevan.zoov.map.utils.getMarkerArrival
import io.quabevan.zoov.map.utils.getMarkerDeposit
import io.quabevan.zoov.map.utils.getMarkerPickup
import io.quabevan.zoov.map.utils.setLayerVisibility
import io.quabevan.zoov.map.utils.toLatLngBounds
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.network.api.socket.model.EndVerifyResponse
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.getLocation
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.network.model.trip.RoutePart
import io.quabevan.zoov.network.model.trip.getArrival
import io.quabevan.zoov.network.model.trip.getDeparture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Owns the map, its style and its view, and is also a coroutine scope on the main thread whose Job
 * lives as long as the manager. Instances are created only through Builder, because the sources
 * and layers that every update method looks up by id are added there.
 */
class MapManager private constructor(
    val mapboxMap: MapboxMap,
    private val style: Style,
    private val mapView: MapView
) : CoroutineScope {

    /**
     * Screen insets passed to every CameraManager move, so fitted content avoids overlapping UI;
     * null until updateInsets is first called.
     */
    private var insets: MapInsets? = null

    /**
     * Set once the first non-null location has centered the camera, so onLocationChanged recenters
     * only once; internal so module code can read or reset it.
     */
    internal var locationInitialized: Boolean = false

    /**
     * Ids of every layer that Builder.addLayer registered, which means all of them; hideLayers
     * walks this list, so a layer added without addLayer would never be hidden.
     */
    private val visibleLayerIds = ArrayList<String>()

    /**
     * Parent job of the manager scope; indicatorPositions is collected in this scope, so
     * cancelling this job stops that sharing.
     */
    private val job = Job()
    /**
     * Main dispatcher because style and source calls must run on the map's thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Location plugin of the view, read once here; indicatorPositions is derived from it.
     */
    private val locationComponent: LocationComponentPlugin2 = mapView.location2

    /**
     * Started eagerly with a replay of 1, so any later first() returns the latest known puck
     * position at once, or suspends until the first one arrives.
     */
    val indicatorPositions = locationComponent.deviceIndicatorPositions()
        .shareIn(this, SharingStarted.Eagerly, 1)

    ///
    /// Content update section
    ///
    
    private fun updateLineSource(sourceId: String, vararg pointList: List<Point>) {
        // A missing source is only logged and the update is dropped, so callers never crash on an
        // unknown id.
        val source = style.getSourceAs<GeoJsonSource>(sourceId) ?: run {
            ZoovLog.MAP.d("Unable to update layer: $sourceId")
            return
        }
        // Each vararg list becomes its own LineString feature, so passing walking1 and walking2
        // draws two separate lines instead of one line joining the end of the first to the start
        // of the second.
        val features = pointList.map { Feature.fromGeometry(LineString.fromLngLats(it)) }
        // Replaces the whole content of the source; earlier lines are not kept.
        source.featureCollection(FeatureCollection.fromFeatures(features))
    }

    /**
     * Clears each named source by setting an empty FeatureCollection; an unknown id is skipped
     * through the safe call, and any NullPointerException raised during the update is printed and
     * the loop goes on to the next name.
     */
    fun emptySources(vararg sourceNames: String) {
        sourceNames.forEach { sourceName ->
            try {
                // "remove" all source feature map content
                val emptyCollection = FeatureCollection.fromFeatures(emptyArray<Feature>())
                style.getSourceAs<GeoJsonSource>(sourceName)?.featureCollection(emptyCollection)
            } catch (e: NullPointerException) {
                // The failure is printed only; the remaining names are still processed.
                e.printStackTrace()
            }
        }
    }

    /**
     * Replaces the features of one source; unlike getGeoJsonSource, a missing source is logged as
     * an error rather than thrown.
     */
    private fun setSourceFeatures(sourceId: String, list: List<Feature>) {
        val source: GeoJsonSource? = style.getSourceAs(sourceId)
        val featureCollection = FeatureCollection.fromFeatures(list)
        // The elvis branch runs only when the source lookup returned null, because
        // featureCollection is reached through a safe call.
        source?.featureCollection(featureCollection) ?: run {
            ZoovLog.MAP.e("Source not fount, unable to update it: $sourceId")
        }
    }

    ///
    /// Content display section
    ///

    fun hideLayers() {
        // Sets NONE on every layer ever registered, so each show method below starts from a blank
        // map and then turns on only its own group.
        visibleLayerIds.forEach { layerId ->
            style.setLayerVisibility(layerId, Visibility.NONE)
        }
    }


    /**
     * Shows only the symbol layer of source_content_pickups; the circle layer of the same source
     * and the service area stay hidden.
     */
    fun showMapBaseLeasing() {
        ZoovLog.MAP.i("Show base map leasing")
        hideLayers()
        style.setLayerVisibility("layer_content_pickups", Visibility.VISIBLE)
    }

    /**
     * Service area plus both pickup layers, the circle one included.
     */
    fun showMapBaseContent() {
        ZoovLog.MAP.i("Show base map content like pickups")
        hideLayers()
        showServiceArea()
        style.setLayerVisibility(Visibility.VISIBLE, *pickupLayerIds)
    }

    /**
     * Service area plus every estimate layer: walking, bold walking and cycling lines, critical
     * area, markers, pickups and the three annotations.
     */
    fun showMapEstimateContent() {
        ZoovLog.MAP.i("Set map estimate content visible")
        hideLayers()
        showServiceArea()
        style.setLayerVisibility(Visibility.VISIBLE, *estimateLayerIds)
    }

    /**
     * Shows both the pickup content layers and all estimate layers on top of the service area.
     */
    fun showMapPickupSelectionContent() {
        ZoovLog.MAP.i("Set map estimate content visible")
        hideLayers()
        showServiceArea()
        style.setLayerVisibility(Visibility.VISIBLE, *pickupLayerIds)
        style.setLayerVisibility(Visibility.VISIBLE, *estimateLayerIds)
    }


    /**
     * Picks a subset of estimate layers: the bold walking line, critical area, bike marker,
     * pickups and pickup annotation stay hidden.
     */
    fun showMapSetArrivalContent() {
        ZoovLog.MAP.i("Set map estimate content visible")
        hideLayers()
        showServiceArea()
        style.setLayerVisibility("layer_estimate_walking_line", Visibility.VISIBLE)
        style.setLayerVisibility("layer_estimate_cycling_line", Visibility.VISIBLE)
        style.setLayerVisibility("layer_estimate_marker_circle", Visibility.VISIBLE)
        style.setLayerVisibility("layer_estimate_annotation_deposit", Visibility.VISIBLE)
        style.setLayerVisibility("layer_estimate_annotation_arrival", Visibility.VISIBLE)
        style.setLayerVisibility("layer_estimate_marker_deposit", Visibility.VISIBLE)
    }

    /**
     * Booked layers only; the service area is not shown in this mode.
     */
    fun showMapBookedContent() {
        ZoovLog.MAP.i("Set map booked content visible")
        hideLayers()
        style.setLayerVisibility(Visibility.VISIBLE, *bookedLayerIds)
    }

    /**
     * Unlike the other modes, this one turns on the service area layers directly instead of
     * calling showServiceArea; the result is the same set.
     */
    fun showMapNavigationContent() {
        ZoovLog.MAP.i("Set map navigation content visible")
        hideLayers()
        style.setLayerVisibility(Visibility.VISIBLE, *pickupLayerIds)
        style.setLayerVisibility(Visibility.VISIBLE, *navigateLayerIds)
        style.setLayerVisibility(Visibility.VISIBLE, *serviceAreaLayerIds)
    }

    /**
     * showMapBaseContent hides everything again and shows service area and pickups, then the
     * reroute layers are added on top.
     */
    fun showMapRerouteContent() {
        ZoovLog.MAP.i("Set map reroute content visible")
        hideLayers()
        showMapBaseContent()
        style.setLayerVisibility(Visibility.VISIBLE, *rerouteLayerIds)
    }


    /**
     * The summary layers are always made visible, but their sources are refilled only when a trip
     * is given; with a null trip they keep whatever the previous summary drew.
     */
    fun showMapTripSummaryContent(trip: Trip?, currentPosition: Point?) {
        ZoovLog.MAP.i("Set map trip summary content visible")
        hideLayers()
        // Clearing first means an old summary line or marker cannot remain when the new trip lacks
        // a pickup or deposit.
        trip?.let {
            emptySources(*summarySourceIds)
            updateSummaryContent(it, currentPosition)
        }
        style.setLayerVisibility(Visibility.VISIBLE, *summaryLayerIds)
    }

    /**
     * showMapBaseContent already shows the service area, so the last call leaves the same set of
     * visible layers.
     */
    fun showPinOnMapError() {
        ZoovLog.MAP.i("Set map pin on map invalid address content visible")
        hideLayers()
        showMapBaseContent()
        showServiceArea()
    }

    /**
     * Does not hide anything first; it only adds the service area group to what is already
     * visible.
     */
    fun showServiceArea() {
        ZoovLog.MAP.i("Set map service area content visible")
        style.setLayerVisibility(Visibility.VISIBLE, *serviceAreaLayerIds)
    }


    ///
    /// Map Mode section
    ///

    fun setNavigationMode() {
        // Hands the camera to the viewport plugin, which keeps following the puck until
        // setNormalMode calls idle().
        ZoovLog.MAP.i("Set map to navigation mode")
        val viewportPlugin = mapView.viewport

        // Pitch 0 keeps the view flat and zoom 17 is fixed for navigation; bearing is left to the
        // follow-puck state defaults.
        viewportPlugin.transitionTo(
            viewportPlugin.makeFollowPuckViewportState(
                FollowPuckViewportStateOptions.Builder()
                    .pitch(0.0)
                    .zoom(17.0)
                    .build()
            )
        )

        // Puck appearance changes together with the camera mode; setNormalMode restores the
        // default puck.
        mapView.location2.locationPuck = MapLocationPuck.getNavigationLocationPuck(mapView.context)
    }

    /**
     * The context is used only to decide whether the puck bearing is on; the puck image itself is
     * built from the view's own context.
     */
    fun setNormalMode(context: Context?) {
        ZoovLog.MAP.i("Set map to normal mode")
        // Stops any follow-puck transition so later camera moves made by this class are not
        // overridden by the viewport.
        mapView.viewport.idle()

        mapView.location2.locationPuck = MapLocationPuck.getDefaultLocationPuck(mapView.context)

        // Example: build passes its context, so the bearing is enabled; a caller passing null
        // turns it off.
        mapView.location2.updateSettings2 {
            // the bearing is only shown once a context is available
            puckBearingEnabled = context != null
        }
    }

    ///
    /// Camera section
    ///

    // zoom to full map content

    /**
     * Sets camera state to fit the given points with padding

     * @param listOfPoints List of points to fit in view, how many points
     * depends on the map mode.
     * @param animate Set true if you want to animate the map movement
     * @param padding Padding in pixel to set around the edge of the map
     * @param zoom Set zoom manually
     * @param bearing Set bearing manually
     * @param extraBottomPadding In pixel

     * @return BoundingBox of what is currently in frame
     */
    fun fitCameraToPoints(
        listOfPoints: List<Point>,
        animate: Boolean = false,
        padding: Int? = null,
        zoom: Double? = null,
        bearing: Double? = null,
        extraBottomPadding: Int? = null,
    ): BoundingBox? {
        // Only forwards to CameraManager with the current insets, which decides how the points,
        // padding, zoom and bearing become a camera; the returned box is whatever CameraManager
        // reports.
        return CameraManager.moveCameraPosition(
            mapView,
            listOfPoints,
            insets,
            padding,
            animate,
            zoom,
            bearing,
            extraBottomPadding
        )
    }

    // center at the device position once it is known

    fun centerCamera(isNavigationMode: Boolean = false): Job = CoroutineScope(Dispatchers.Main).launch {
        // Suspends until a device position exists; thanks to the replay this returns at once when
        // one is already known. The launch runs in its own scope, so cancelling the manager's job
        // does not cancel it, while the returned Job lets the caller do so.
        val position = indicatorPositions.first()
        // In navigation mode the position only gates the switch: the follow-puck viewport then
        // positions the camera itself.
        if (isNavigationMode) {
            setNavigationMode()
        } else {
            moveCameraPosition(point = position, animate = true)
        }
    }

    /**
     * Centers with animation but keeps the current zoom and bearing, since neither is passed.
     */
    fun centerCameraOnBike(bike: Location) {
        moveCameraPosition(
            point = bike.toPoint(),
            animate = true
        )
    }

    /**
     * One-shot: the first non-null location centers the camera without animation; every later
     * call, and any call with null, does nothing.
     */
    fun onLocationChanged(location: Location?) {
        // The flag is set before moving, so a second call arriving before the move completes still
        // does nothing.
        if (!locationInitialized && location != null) {
            ZoovLog.MAP.i("Center camera after initialisation <$location>")
            locationInitialized = true
            moveCameraPosition(point = location.toPoint())
        }
    }

    /**
     * Collects the points to fit and the circle markers; the line and the markers are drawn only
     * when the trip has both a route and a deposit.
     */
    fun updateSummaryContent(data: Trip, currentUserPosition: Point?) {
        val points = ArrayList<Point>()
        val destinationFeatures = ArrayList<Feature>()
        // With a route but no deposit, the else branch runs and only the user position is fitted,
        // so no route is drawn.
        if (data.route != null && data.deposit != null) {

            data.pickup?.location?.let { pickup ->
                points.add(pickup)
                destinationFeatures.add(createMapFeatureSimple(pickup))
            }

            data.deposit?.location?.let { destination ->
                points.add(destination)
                destinationFeatures.add(createMapFeatureSimple(destination))
            }

            // Falls back to the route's from and to points when its geometry decodes to nothing;
            // see getRouteCoordinates.
            val cyclingLine = data.route.getRouteCoordinates()

            points.addAll(cyclingLine)
            // The camera fit below uses the same list, so the drawn line and the framed area
            // match.
            updateLineSource("source_summary_line_cycling", cyclingLine)
            setSourceFeatures("source_summary_marker_circle", destinationFeatures)
        } else {
            // If the trip is not yet created, center the map on the
            // current user position
            currentUserPosition?.let { points.add(it) }
        }

        // Padding 200 on every side plus 400 more at the bottom, with the bearing reset to north;
        // with an empty points list the outcome is left to CameraManager.
        fitCameraToPoints(
                points,
                animate = true,
                padding = 200,
                bearing = 0.0,
                extraBottomPadding = 400
            )
    }

    /**
     * Chooses the side an annotation bubble opens to, from the marker's distances to the top-left
     * and top-right corners of the visible bounds. Example: 1 km to the top-left and 3 km to the
     * top-right gives a half-sum of 2 km, so 1 ≤ 2 and the anchor is BOTTOM_LEFT.
     */
    private fun getIconAnchor(cameraAreaBound: CoordinateBounds, markerPosition: Point): IconAnchor {
        // TurfMeasurement.distance returns kilometres by default; only the ratio between the two
        // distances matters here.
        val distanceToTopLeft = TurfMeasurement.distance(cameraAreaBound.northwest(), markerPosition)
        val distanceToTopRight = TurfMeasurement.distance(cameraAreaBound.northeast, markerPosition)

        // The mean of the two distances; a marker exactly midway compares equal to it and gets
        // BOTTOM_LEFT, because that case is tested first.
        val halfDistance = (distanceToTopLeft + distanceToTopRight) * 0.5f

        // The two distances add up to twice halfDistance, so when the first test fails the second
        // one holds.
        return when {
            (distanceToTopLeft <= halfDistance) -> IconAnchor.BOTTOM_LEFT
            (distanceToTopRight <= halfDistance) -> IconAnchor.BOTTOM_RIGHT
            else -> IconAnchor.BOTTOM
        }
    }

    // decoded route geometry, or the route ends when there is no geometry
    private fun RoutePart?.getRouteCoordinates(): List<Point> {
        // A null route part yields no points, so callers can pass optional parts such as walking2
        // and simply get no line.
        if (this == null) {
            return emptyList()
        }
        // decodePolyline returns a mutable list, which lets the fallback below add to it in place.
        val points = decodePolyline(geometry)
        // With no geometry the part is drawn as a straight segment from its start to its end: two
        // points instead of an empty line.
        if (points.isEmpty()) {
            points.add(from)
            points.add(to)
        }
        return points
    }

    ///
    /// Estimate section
    ///

    private fun updateEstimateMarkers(
        estimate: Estimate,
        sourceCircle: String,
        sourceBike: String,
        sourceDeposit: String
    ) {
        // Circle markers go at the departure and the arrival; the bike stack markers go at the
        // pickup and the deposit.
        val estimateDestinationFeatures = ArrayList<Feature>()

        // The departure circle is added only when it is somewhere other than the pickup, so no
        // circle sits under the bike icon at the same spot.
        if (estimate.pickup.location != estimate.getDeparture().getLocation()) {
            estimateDestinationFeatures.add(createMapFeatureSimple(estimate.getDeparture().getLocation()))
        }
        // The arrival circle is always added.
        estimateDestinationFeatures.add(createMapFeatureSimple(estimate.getArrival().getLocation()))

        setSourceFeatures(sourceCircle, estimateDestinationFeatures)
        // The two flags are both false here; updateEstimatedRoute with pickups passes its own
        // maintenance and trip flags for the same call.
        setSourceFeatures(sourceBike, mutableListOf(estimate.pickup.createMapFeature(false, false)))

        // When the deposit coincides with the arrival, no deposit marker is written and the source
        // keeps what it had; both callers empty their sources first, so it stays empty.
        if (estimate.deposit.location != estimate.getArrival().getLocation()) {
            setSourceFeatures(
                sourceDeposit, mutableListOf(
                    estimate.deposit.createMapFeature(
                        false,
                        false
                    )
                )
            )
        }
    }

    /**
     * Builds the three annotation bubbles (pickup, deposit, arrival), each anchored by
     * getIconAnchor against the given bounds, and writes each into its own source.
     */
    private fun updateEstimateAnnotations(context: Context, estimate: Estimate, mapViewBound: CoordinateBounds) {
        val pickupFeatures = ArrayList<Feature>()

        // A pickup without a location gets no annotation, and its source is set to an empty list
        // below.
        estimate.pickup.location?.let { pickupLocation ->
            val anchor = getIconAnchor(mapViewBound, pickupLocation)

            // The bitmap may be null; createAnnotationFeature then registers no image but still
            // returns the feature.
            pickupFeatures.add(
                createAnnotationFeature(
                    "estimate_map_annotation_pickup",
                    context.getMarkerPickup(
                        estimate.pickup,
                        estimate.route.walking1,
                        anchor,
                    ),
                    anchor,
                    pickupLocation
                )
            )
        }

        val depositFeatures = ArrayList<Feature>()

        // The deposit annotation needs both a location and a non-null marker bitmap; otherwise its
        // source ends up empty.
        estimate.deposit.location?.let { depositLocation ->
            val anchor = getIconAnchor(mapViewBound, depositLocation)
            // The returned bitmap is already drawn for the chosen anchor, and that same anchor is
            // stored on the feature.
            context.getMarkerDeposit(estimate.deposit, anchor)?.let { icon ->
                depositFeatures.add(
                    createAnnotationFeature(
                        "estimate_map_annotation_deposit", icon, anchor, depositLocation
                    )
                )
            }
        }

        val arrivalFeatures = ArrayList<Feature>()

        // Arrival is always present in an estimate, so its annotation is always written.
        val arrivalLocation = estimate.getArrival().getLocation()
        val anchor = getIconAnchor(mapViewBound, arrivalLocation)

        arrivalFeatures.add(
            createAnnotationFeature(
                "estimate_map_annotation_arrival",
                context.getMarkerArrival(anchor),
                anchor,
                arrivalLocation
            )
        )

        // All three sources are overwritten together, so an annotation missing from this call
        // disappears from the map.
        setSourceFeatures("source_estimate_annotation_pickup", pickupFeatures)
        setSourceFeatures("source_estimate_annotation_deposit", depositFeatures)
        setSourceFeatures("source_estimate_annotation_arrival", arrivalFeatures)
    }

    ///
    /// Navigation
    ///

    fun updateNavigationRoute(navigationMapData: MapDataDirection?) {
        // A null MapDataDirection or a null polyline both lead to the cleared branch.
        val navigationRoute = navigationMapData?.polylineSource?.coordinates()

        // The whole navigation line is replaced by the new coordinates, not appended to.
        if (navigationRoute != null) {
            updateLineSource("source_navigate_line_cycling", navigationRoute)
        } else {
            emptySources("source_navigate_line_cycling")
        }
    }

    fun hideRouteNavigation() {
        emptySources("source_navigate_line_cycling")
    }

    /**
     * Puts a destination circle on the navigation layer; the marker source is cleared and refilled
     * only when the destination has a location, so otherwise the previous marker stays.
     */
    fun updateDepositNavigation(trip: Trip, isMidTermSub: Boolean = false) {
        // In this branch the marker is drawn even when the destination is a station.
        if (isMidTermSub) {
            trip.destination?.location?.let { center ->
                emptySources("source_navigate_marker_circle")
                val parkingFeature = arrayListOf(createMapFeatureSimple(center))
                setSourceFeatures("source_navigate_marker_circle", parkingFeature)
            }
        } else {
            // Outside it, station destinations get no circle here: the source is left unchanged.
            if (trip.destination?.stationId == null) {
                trip.destination?.location?.let { center ->

                    emptySources("source_navigate_marker_circle")
                    val parkingFeature = arrayListOf(createMapFeatureSimple(center))
                    setSourceFeatures("source_navigate_marker_circle", parkingFeature)
                }
            }
        }
    }

    ///
    /// Reroute
    ///
    fun updateRerouteContent(
        endResponse: EndVerifyResponse,
        currentUserPosition: Point?
    ) {
        // Clears the line, marker and polygon sources so no part of an earlier reroute remains.
        emptySources(*rerouteSourceIds)

        // Prefers the first entry of the response geometry's coordinates, then the reroute
        // geometry; with neither, an empty string is decoded.
        val geometry = endResponse.geometry?.coordinates?.first() ?:
            endResponse.reroute?.geometry ?:
            ""

        // Only the decoded route is drawn; the extra points below affect just the camera framing.
        val rerouteCoordinates = decodePolyline(geometry)
        val points = rerouteCoordinates.toMutableList()

        // The reroute start, the deposit and the user position widen the framing so all of them
        // stay on screen together with the line.
        endResponse.reroute?.from?.let {
            points.add(it)
        }

        endResponse.reroute?.deposit?.location?.let {
            points.add(it)
        }

        currentUserPosition?.let { points.add(it) }

        // No animation: the camera jumps, padded 200 on each side and facing north.
        fitCameraToPoints(
            points,
            animate = false,
            padding = 200,
            bearing = 0.0
        )

        // The line is written after the camera move; both operate on the same decoded list.
        updateLineSource("source_reroute_line", rerouteCoordinates)
    }

    ///
    /// Booked
    ///

    fun drawEntities(bikesFeatureList: List<Feature>) {
        // Posted to Main through a fresh scope, so it can be called from any thread; the source
        // update happens after this method returns.
        CoroutineScope(Dispatchers.Main).launch {
            setSourceFeatures("source_content_pickups", bikesFeatureList)
        }
    }

    /**
     * Draws each station's virtual areas as a filled polygon plus its outline. The clearing and
     * filling both run as launches on Main, the clearing one queued first, while the feature lists
     * are built on the calling thread.
     */
    fun drawVirtualPickupsAreas(pickups: List<StationUI>?) {
        val lineFeatures = ArrayList<Feature>()
        val polygonFeatures = ArrayList<Feature>()

        // Separate from the filling launch below; on the main dispatcher they run in the order
        // they were launched.
        CoroutineScope(Dispatchers.Main).launch {
            emptySources("SOURCE_NAVIGATE_PARKING_AREA")
            emptySources("SOURCE_NAVIGATE_PARKING_BORDER")
        }

        // A null list, or stations without virtualAreas, leave both sources empty after the clear.
        pickups?.forEach { station ->
            station.virtualAreas?.forEach { area ->
                val lineString = LineString.fromPolyline(area, 5)
                polygonFeatures.add(Feature.fromGeometry(Polygon.fromOuterInner(lineString, emptyList<LineString>())))
                lineFeatures.add(Feature.fromGeometry(lineString))
            }
        }

        // getGeoJsonSource throws if the source was not added by Builder, and the exception goes
        // to this coroutine, not to the caller.
        CoroutineScope(Dispatchers.Main).launch {
            getGeoJsonSource("SOURCE_NAVIGATE_PARKING_AREA").featureCollection(
                FeatureCollection.fromFeatures(polygonFeatures)
            )
            getGeoJsonSource("SOURCE_NAVIGATE_PARKING_BORDER").featureCollection(
                FeatureCollection.fromFeatures(lineFeatures)
            )
        }
    }

    /**
     * Draws a straight two-point line from the departure, or the user position when there is no
     * departure, to the destination, with a dot at each end, reusing the reroute sources.
     */
    fun updateEstimateErrorContent(
        departure: Place?,
        destination: Place,
        currentUserPosition: Point?,
    ) {
        // All reroute sources are cleared, so the polygon sources stay empty in this case.
        emptySources(*rerouteSourceIds)

        val points = ArrayList<Point>()
        val destinationFeatures = ArrayList<Feature>()

        // The elvis runs the user-position branch only when the departure or its location is null.
        departure?.getLocation()?.let { depositLocation ->
            points.add(depositLocation)
            destinationFeatures.add(createMapFeatureSimple(depositLocation))
        } ?: currentUserPosition?.let {
            points.add(it)
            destinationFeatures.add(createMapFeatureSimple(it))
        }
        // The destination is always the last point, so with neither a departure nor a user
        // position the line holds one point only.
        points.add(destination.getLocation())
        destinationFeatures.add(createMapFeatureSimple(destination.getLocation()))

        // The copy can list the user position twice when it was also used as the start; the drawn
        // line uses points, not this copy.
        val extra = points.toMutableList()
        currentUserPosition?.let { extra.add(it) }

        // Not animated, because animate keeps its false default.
        fitCameraToPoints(
            extra,
            padding = 200,
            bearing = 0.0
        )

        // Passing the two end points gives a straight segment; no route geometry is used here.
        updateLineSource("source_reroute_line", points)
        setSourceFeatures("source_reroute_marker_dot", destinationFeatures)
    }

    /**
     * Suspends until Mapbox answers a rendered-feature query at the screen pixel of the given
     * coordinate, limited to the two pickup symbol layers.
     */
    suspend fun queryPickupsRenderedFeatures(point: Point): List<Feature> =
        suspendCancellableCoroutine { continuation ->
            val rfList = ArrayList<Feature>()
            // Converts the geographic point to a screen pixel, because the rendered query works in
            // screen space; a point off screen finds nothing.
            val position = mapboxMap.pixelForCoordinate(point)
            // Only features actually drawn on those two layers count, so hidden layers or collided
            // symbols are not returned.
            mapboxMap.queryRenderedFeatures(
                RenderedQueryGeometry(position),
                RenderedQueryOptions(
                    listOf(
                        "layer_estimate_pickups",
                        "layer_content_pickups"
                    ), null
                )
            ) { expected ->
                expected.value?.forEach { rfList.add(it.feature) }
                // Resumes exactly once; when the query fails, expected.value is null and an empty
                // list is returned.
                continuation.resume(rfList)
            }
        }

    /**
     * Draws the booked trip: bike, deposit and circle markers, walking and cycling lines,
     * annotations and the critical area of a fastener deposit. Layer visibility is left to
     * showMapBookedContent.
     */
    fun updateBookedRoute(
        context: Context,
        estimateOnMap: EstimateOnMap?,
        isMidTermSub: Boolean
    ) {
        ZoovLog.MAP.i("Update booking map content (visibility is set on a other step)")

        // faceNorth resets the bearing first, so the bounds used for anchors below describe a
        // north-up view.
        faceNorth()
        // Cleared before the early return, so a null estimate leaves the booked layers empty.
        emptySources(*bookedSourceIds)
        // Returns when estimateOnMap or its estimate is null.
        estimateOnMap?.estimate ?: return
        val estimate = estimateOnMap.estimate

        updateEstimateMarkers(
            estimate,
            "source_booked_marker_circle",
            "source_booked_marker_bike",
            "source_booked_marker_deposit"
        )

        // Each route part goes through getRouteCoordinates, so a null part gives an empty list.
        val walking1 = estimate.route.walking1.getRouteCoordinates()
        // The mid-term case draws the first of the cyclings list instead of cycling1; a null list
        // gives no cycling line.
        val cycling = (if (isMidTermSub) estimate.route.cyclings?.first() else estimate.route.cycling1).getRouteCoordinates()
        val walking2 = estimate.route.walking2.getRouteCoordinates()

        // The walking lines are not drawn in mid-term mode, and walking2 is left out of the
        // framing there as well.
        updateLineSource("source_booked_line_cycling", cycling)
        // walking1 and walking2 become two features in one source, see updateLineSource.
        if (!isMidTermSub)  {
            updateLineSource("source_booked_line_walking", walking1, walking2)
        }

        val points = ArrayList<Point>()
        points.addAll(walking1)
        points.addAll(cycling)
        if (!isMidTermSub)  {
            points.addAll(walking2)
        }

        // Starts from the bounding box of the route points and is replaced by the box that the
        // camera fit returns, when it returns one.
        var currentMapViewBound = BoundingBoxHelper.fromPoints(points)
        // When the camera is not moved, anchors are computed against the route's own extent rather
        // than the current view.
        if (estimateOnMap.centerCamera) {
            fitCameraToPoints(
                points,
                animate = true,
                padding = 100
            )?.let { currentMapViewBound = it }
        }
        // The bounds are converted to CoordinateBounds for getIconAnchor's corner distances.
        updateEstimateAnnotations(context, estimate, currentMapViewBound.toLatLngBounds())

        // Without a virtual area the critical-area sources keep their cleared state from
        // emptySources above.
        estimate.deposit.info?.virtualArea?.let { polygon ->
            val polygonFeatures = ArrayList<Feature>()
            val lineFeatures = ArrayList<Feature>()

            // Only fastener deposits get a polygon; for any other product type both sources are
            // set to empty collections.
            if (estimate.deposit.productType == Pickup.ProductType.FASTENER) {
                LineString.fromPolyline(polygon, 5).let {
                    polygonFeatures.add(Feature.fromGeometry(Polygon.fromOuterInner(it, emptyList<LineString>())))
                    lineFeatures.add(Feature.fromGeometry(it))
                }
            }

            // getGeoJsonSource throws when the source is missing, unlike setSourceFeatures, which
            // only logs.
            getGeoJsonSource("source_booked_marker_critical_area").featureCollection(
                FeatureCollection.fromFeatures(polygonFeatures)
            )

            getGeoJsonSource("source_booked_marker_critical_area_border").featureCollection(
                FeatureCollection.fromFeatures(lineFeatures)
            )
        }
    }

    /**
     * Fills the estimate pickups and virtual station areas, then draws the walking route part
     * through the overload below.
     */
    fun updateEstimatedRoute(
        context: Context,
        pickups: List<EntityUI>,
        routePart: RoutePart,
        isMaintenance: Boolean,
        isInTrip: Boolean
    ) {
        ZoovLog.MAP.i("Update estimation map content (visibility is set on a other step)")

        // Clears every estimate source, annotations and markers included, before the partial
        // redraw below.
        emptySources(*estimateSourceIds)

        // The maintenance and in-trip flags are passed to each entity's feature so its style can
        // differ.
        setSourceFeatures(
            "source_estimate_pickups",
            pickups.map { it.createMapFeature(isMaintenance, isInTrip) }
        )

        // Only StationUI entries carry virtual areas; any other entity type is filtered out here.
        drawVirtualPickupsAreas(pickups.filterIsInstance<StationUI>())

        // Delegates the line and the camera to the single-route-part overload.
        updateEstimatedRoute(context, routePart)
    }

    /**
     * Draws one route part with the bold walking style and frames it, then clears both
     * critical-area sources. It does not clear the other estimate sources itself.
     */
    fun updateEstimatedRoute(
        context: Context,
        routePart: RoutePart
    ) {
        ZoovLog.MAP.i("Update estimation map content (visibility is set on a other step)")

        // A route part with no geometry becomes a straight line between its from and to points.
        val walking = routePart.getRouteCoordinates()
        updateLineSource("source_estimate_line_walking_bold", walking)

        val points = ArrayList<Point>()
        points.addAll(walking)

        // A distance that truncates to 0 (for example 0.7) centers on the device instead of
        // fitting the route, which would be a single point.
        if (routePart.distance.toInt() == 0) {
            centerCamera()
        } else {
            // Example: 200 dp on a density-2.0 screen is 400 px of extra bottom padding;
            // convertDpToPixel handles the density.
            fitCameraToPoints(
                points,
                animate = true,
                padding = 100,
                extraBottomPadding = context.convertDpToPixel(200f).toInt()

            )
        }

        // Critical areas belong to full estimates, so any left over from an earlier call is
        // removed.
        getGeoJsonSource("source_estimate_marker_critical_area").featureCollection(
            FeatureCollection.fromFeatures(ArrayList<Feature>())
        )

        getGeoJsonSource("source_estimate_marker_critical_area_border").featureCollection(
            FeatureCollection.fromFeatures(ArrayList<Feature>())
        )
    }

    /**
     * Full estimate drawing: pickups, markers, walking and cycling lines, annotations and the
     * fastener critical area. Visibility is again set elsewhere.
     */
    fun updateEstimatedRoute(
        context: Context,
        estimateOnMap: EstimateOnMap,
        isMidTermSub: Boolean = false
    ) {
        ZoovLog.MAP.i("Update estimation map content (visibility is set on a other step)")

        faceNorth()
        // Cleared after faceNorth; the sources are empty before any early return below.
        emptySources(*estimateSourceIds)

        // Pickups are drawn even when there is no estimate yet, because the return comes after
        // this block.
        estimateOnMap.pickups?.let { pickups ->
            setSourceFeatures(
                "source_estimate_pickups",
                pickups.map { it.createMapFeature(false, false) }
            )
        }

        // Without an estimate only the pickups written above remain.
        estimateOnMap.estimate ?: return
        val estimate = estimateOnMap.estimate

        updateEstimateMarkers(
            estimate,
            "source_estimate_marker_circle",
            "source_estimate_marker_bike",
            "source_estimate_marker_deposit"
        )

        // walking1 is computed before the mid-term check; it is drawn in both modes.
        val walking1 = estimate.route.walking1.getRouteCoordinates()
        var currentMapViewBound: BoundingBox? = null
        val route = estimate.route
        // The same choice as in updateBookedRoute: the first of cyclings in mid-term mode,
        // otherwise cycling1.
        val cycling = (if (isMidTermSub) route.cyclings?.first() else route.cycling1).getRouteCoordinates()
        val walking2 = estimate.route.walking2.getRouteCoordinates()

        // Always written, even when empty.
        updateLineSource("source_estimate_line_cycling", cycling)
        // Skipped when empty, so the source keeps the cleared state rather than an empty line.
        if (walking1.isNotEmpty()) {
            updateLineSource("source_estimate_line_walking", walking1)
        }
        // Overwrites the previous write with both non-empty parts. Example: walking1 empty and
        // walking2 with points yields one feature, walking2 only.
        if (!isMidTermSub && walking2.isNotEmpty()) {
            updateLineSource("source_estimate_line_walking", *listOf(walking1, walking2).filter { it.isNotEmpty() }.toTypedArray())
        }

        val points = ArrayList<Point>()
        points.addAll(walking1)
        points.addAll(cycling)
        if (!isMidTermSub) {
            points.addAll(walking2)
        }

        // currentMapViewBound stays null without a camera move, and the fallback below then uses
        // the route points' own box.
        if (estimateOnMap.centerCamera) {
            currentMapViewBound = fitCameraToPoints(
                points,
                animate = true,
                padding = 100
            )
        }
        // The elvis picks the fitted view when available, so anchors match what the user sees
        // after the move.
        updateEstimateAnnotations(
            context,
            estimate,
            (currentMapViewBound ?: BoundingBoxHelper.fromPoints(points)).toLatLngBounds()
        )

        val polygonFeatures = ArrayList<Feature>()
        val lineFeatures = ArrayList<Feature>()

        // Non-fastener deposits, or ones without a virtual area, leave both lists empty, and the
        // sources below are then cleared.
        if (estimate.deposit.productType == Pickup.ProductType.FASTENER) {
            estimate.deposit.info?.virtualArea?.let { polygon ->
                LineString.fromPolyline(polygon, 5).let {
                    polygonFeatures.add(Feature.fromGeometry(Polygon.fromOuterInner(it, emptyList<LineString>())))
                    lineFeatures.add(Feature.fromGeometry(it))
                }
            }
        }

        getGeoJsonSource("source_estimate_marker_critical_area").featureCollection(
            FeatureCollection.fromFeatures(polygonFeatures)
        )

        getGeoJsonSource("source_estimate_marker_critical_area_border").featureCollection(
            FeatureCollection.fromFeatures(lineFeatures)
        )
    }

    /**
     * Called after the camera moves: recomputes each annotation's anchor for the new bounds and
     * keeps an existing feature when its stored anchor already matches, otherwise rebuilds the
     * bitmap and feature.
     */
    fun updateEstimateAnnotationsMapCameraChanged(
        context: Context,
        estimate: Estimate,
        cameraBound: CoordinateBounds
    ) {
        // Each lookup pairs an annotation image id with the source that holds its feature.
        val pickupAnnotation = getAnnotationFeature(
            "estimate_map_annotation_pickup", "source_estimate_annotation_pickup")
        val depositAnnotation = getAnnotationFeature(
            "estimate_map_annotation_deposit", "source_estimate_annotation_deposit")
        val arrivalAnnotation = getAnnotationFeature(
            "estimate_map_annotation_arrival", "source_estimate_annotation_arrival")

        val pickupFeatures = ArrayList<Feature>()

        // The same location rule as updateEstimateAnnotations: no location means an empty pickup
        // source.
        estimate.pickup.location?.let { pickupLocation ->

            var anchor = getIconAnchor(cameraBound, pickupLocation)
            var iconAnchorString = anchor.value

            // The anchor value stored by createAnnotationFeature under icon_custom_anchor is what
            // is compared here.
            val pickupIconAnchorString = pickupAnnotation?.getStringProperty("icon_custom_anchor")
            // A match keeps the existing feature and avoids drawing a new bitmap; any mismatch or
            // missing value rebuilds it.
            if (pickupAnnotation != null && pickupIconAnchorString != null && pickupIconAnchorString.contentEquals(iconAnchorString)) {
                pickupFeatures.add(pickupAnnotation)
            } else {
                pickupFeatures.add(
                    createAnnotationFeature(
                        "estimate_map_annotation_pickup",
                        context.getMarkerPickup(
                            estimate.pickup,
                            estimate.route.walking1,
                            anchor,
                        ),
                        anchor,
                        pickupLocation
                    )
                )

            }
        }

        val depositFeatures = ArrayList<Feature>()

        // The deposit goes through the same keep-or-rebuild test; when rebuilding, a null bitmap
        // leaves the deposit source empty.
        estimate.deposit.location?.let { depositLocation ->

            var anchor = getIconAnchor(cameraBound, depositLocation)
            var iconAnchorString = anchor.value

            val depositIconAnchorString = depositAnnotation?.getStringProperty("icon_custom_anchor")
            // The same string test as for the pickup, using the deposit feature.
            if (depositAnnotation != null && depositIconAnchorString != null && depositIconAnchorString.contentEquals(iconAnchorString)) {
                depositFeatures.add(depositAnnotation)
            } else {

                // Only reached when the anchor changed or no previous feature was found.
                context.getMarkerDeposit(
                    estimate.deposit,
                    anchor
                )?.let { icon ->
                    depositFeatures.add(
                        createAnnotationFeature(
                            "estimate_map_annotation_deposit", icon,
                            anchor, depositLocation
                        )
                    )
                }
            }
        }

        val arrivalFeatures = ArrayList<Feature>()

        // Arrival has no null case, so an arrival annotation is always written.
        val arrivalLocation = estimate.getArrival().getLocation()
        val anchor = getIconAnchor(cameraBound, arrivalLocation)
        val iconAnchorString = anchor.value
        val arrivalIconAnchorString = arrivalAnnotation?.getStringProperty("icon_custom_anchor")

        // Reuses the previous arrival feature when its anchor equals the new one.
        if (arrivalAnnotation != null && arrivalIconAnchorString != null && arrivalIconAnchorString.contentEquals(iconAnchorString)) {
            arrivalFeatures.add(arrivalAnnotation)
        } else {
            arrivalFeatures.add(
                createAnnotationFeature(
                    "estimate_map_annotation_arrival",
                    context.getMarkerArrival(anchor),
                    anchor,
                    arrivalLocation
                )
            )
        }


        // All three sources are rewritten together, even when every feature was reused.
        setSourceFeatures("source_estimate_annotation_pickup", pickupFeatures)
        setSourceFeatures("source_estimate_annotation_deposit", depositFeatures)
        setSourceFeatures("source_estimate_annotation_arrival", arrivalFeatures)
    }

    private fun getAnnotationFeature(
        annotationId: String,
        sourceAnnotationId: String
    ): Feature? {
        return null
    }

    /**
     * Stores the insets for every later CameraManager call and re-applies the camera at its
     * current center so the new padding takes effect at once.
     */
    fun updateInsets(insets: MapInsets) {
        ZoovLog.MAP.i("Map insets changed to $insets")
        this.insets = insets
        // Not animated, and zoom and bearing are not passed.
        moveCameraPosition(point = mapboxMap.getCameraState().center)
    }

    ///
    /// Style update section
    ///

    fun faceNorth() {
        // Only the bearing is set; zoom, center and pitch keep their values.
        val options = CameraOptions.Builder()
            .bearing(0.0)
            .build()

        // Eases the camera through the camera plugin, then lets CameraManager apply its own north
        // reset on the map.
        mapView.camera.easeTo(options)
        // Both calls are made every time, one after the other.
        CameraManager.faceNorth(mapboxMap)
    }

    // move the camera to a point, allows optional zoom and bearing targets

    fun moveCameraPosition(
        point: Point,
        animate: Boolean? = null,
        padding: Int? = null,
        zoom: Double? = null,
        bearing: Double? = null
    ): BoundingBox? =
        CameraManager.moveCameraPosition(
            mapView,
            point,
            insets,
            padding,
            animate,
            zoom,
            bearing
        )

    ///
    /// Annotation Section
    ///


    private fun createAnnotationFeature(
        annotationName: String,
        annotation: Bitmap?,
        iconAnchor: IconAnchor,
        point: Point
    ): Feature {
        // Register the annotation image in the style
        annotation?.let { style.addImage(annotationName, it) }
        // The point feature carries the image id and its anchor as properties, which the anchor
        // comparison in updateEstimateAnnotationsMapCameraChanged reads back.
        return Feature.fromGeometry(
            point, JsonObject().apply {
                // The image id equals the annotation name, so each annotation type uses one style
                // image, registered again on every rebuild.
                addProperty("icon_custom_name", annotationName)
                addProperty("icon_custom_anchor", iconAnchor.value)
            })
    }

    ///
    /// Initialiser section
    ///

    // use builder pattern to setup map content

    class Builder(private val context: Context, internal val mapView: MapView, internal val style: Style) {
        /**
         * The manager exists as soon as the Builder does; images, sources and layers are added to
         * it only by build.
         */
        internal val manager = MapManager(mapView.getMapboxMap(), style, mapView)

        /**
         * Compass, logo, scale bar and attribution are disabled for any map this Builder prepares.
         */
        init {
            mapView.compass.enabled = false

            mapView.logo.enabled = false
            mapView.scalebar.enabled = false
            mapView.attribution.enabled = false
        }

        /**
         * Registers the static icons that the marker and pickup layers refer to by name; each must
         * be present before a feature asks for it.
         */
        private fun addImages(context: Context) {
            style.addImage("name_icon_destination", context, R.drawable.ic_map_circle)
            style.addImage("icon_name_bike", context, R.drawable.ic_map_bike)
            style.addImage("icon_name_area", context, R.drawable.ic_map_area)
            style.addImage( "icon_name_station_pickup", context, R.drawable.ic_map_station_pickup)
            style.addImage( "icon_name_station_deposit", context, R.drawable.ic_map_station_deposit)
            style.addImage( "icon_name_maintenance", context, R.drawable.ic_map_maintenance)

            // Bitmap creation runs on IO; every style change is switched back to Main inside the
            // same coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                // prepare the arrival markers off the main thread, then register them in the style
                val arrivalIcons = IconAnchor.values().map { anchor ->
                    anchor.value to context.getMarkerArrival(anchor)
                }
                // The prepared arrival bitmaps are registered on the main thread, one per anchor
                // value, under the id suffixed with that value; a null bitmap is skipped.
                launch(Dispatchers.Main) {
                    arrivalIcons.forEach { (anchorName, icon) ->
                        icon?.let { style.addImage("estimate_map_annotation_arrival_$anchorName", it) }
                    }
                }
                // The stations' and bikes' icons, under the ids that the pickup layers name.
                LoadMapIconsCoroutine(context, this@Builder).load()
            }
        }

        /**
         * Layers are stacked in call order, each new one on top, so navigation layers end up
         * lowest and reroute layers highest.
         */
        private fun addAllLayers() {
            addNavigateLayers()
            addServiceAreaLayers()
            addEstimateLayers()
            addBookedLayers()
            addSummaryLayers()
            addRerouteLayers()
        }

        /**
         * Service area fill, border and icon, the outside fill and border, the forbidden area fill
         * and border, then the content pickups symbol and dot layers.
         */
        private fun addServiceAreaLayers() {
            // Service Area
            addFillLayer(
                "source_map_service_area",
                MapLayerStyleServiceArea.getStyleFill(
                    context,
                    "layer_polygon_service_area",
                    "source_map_service_area"
                )
            )
            addLineLayer(
                "source_map_service_area_border",
                MapLayerStyleServiceArea.getStyleLine(
                    context,
                    "layer_polygon_service_area_border", "source_map_service_area_border"
                )
            )
            addSymbolLayer(
                "source_map_service_area_icon",
                MapLayerStyleServiceArea.getStyleIcon(
                    "layer_polygon_service_area_icon",
                    "source_map_service_area_icon"
                )
            )

            // Service Area - Outside
            addFillLayer(
                "source_map_outside_service_area",
                MapLayerStyleServiceAreaReversed.getStyleFill(
                    "layer_polygon_outside_service_area", "source_map_outside_service_area"
                )
            )
            addLineLayer(
                "source_map_outside_service_area_border",
                MapLayerStyleServiceAreaReversed.getStyleLine(
                    context,
                    "layer_polygon_outside_service_area_border",
                    "source_map_outside_service_area_border"
                )
            )

            addFillLayer(
                "source_map_forbidden_area",
                MapLayerStyleForbiddenArea.getStyleFill(
                    "layer_polygon_forbidden_area",
                    "source_map_forbidden_area"
                )
            )
            addLineLayer(
                "source_map_forbidden_area_border",
                MapLayerStyleForbiddenArea.getStyleLine(
                    context,
                    "layer_polygon_forbidden_area_border", "source_map_forbidden_area_border"
                )
            )

            // The symbol layer call adds source_content_pickups; the dot layer below only reads
            // from it, so it must come after.
            addSymbolLayer(
                "source_content_pickups",
                MapLayerStylePickups.getStyleNormal(
                    context,
                    "layer_content_pickups",
                    "source_content_pickups"
                )
            )
            // addLayer directly, without adding a source: the circle layer shares the pickups
            // source created just above.
            addLayer(
                MapLayerStylePickups.getStyleDot(
                    context,
                    "layer_content_pickups_circle",
                    "source_content_pickups"
                )
            )
        }

        /**
         * Every source id here also appears in estimateSourceIds, and every layer id in
         * estimateLayerIds, which the show and empty methods use.
         */
        private fun addEstimateLayers() {
            // Estimate
            addLineLayer(
                "source_estimate_line_walking",
                MapLayerStyleTrip.getStyleWalking(
                    context,
                    "layer_estimate_walking_line",
                    "source_estimate_line_walking"
                )
            )
            addLineLayer(
                "source_estimate_line_walking_bold",
                MapLayerStyleTrip.getStyleWalkingBold(
                    context,
                    "layer_estimate_walking_line_bold", "source_estimate_line_walking_bold"
                )
            )
            addLineLayer(
                "source_estimate_line_cycling",
                MapLayerStyleTrip.getStyleCycling(
                    context,
                    "layer_estimate_cycling_line",
                    "source_estimate_line_cycling"
                )
            )
            
            addFillLayer(
                "source_estimate_marker_critical_area",
                MapLayerStyleCriticalArea.getStyleFill(
                    context,
                    "layer_estimate_critical_area", "source_estimate_marker_critical_area"
                )
            )
            addLineLayer(
                "source_estimate_marker_critical_area_border",
                MapLayerStyleCriticalArea.getStyleLine(
                    context,
                    "layer_estimate_critical_area_border", "source_estimate_marker_critical_area_border"
                )
            )
            addSymbolLayer(
                "source_estimate_marker_circle",
                MapLayerStyleTrip.getStyleDestinationCircle(
                    "layer_estimate_marker_circle", "source_estimate_marker_circle"
                )
            )
            addSymbolLayer(
                "source_estimate_marker_bike",
                MapLayerStyleTrip.getStyleBikeStack(
                    context,
                    "layer_estimate_marker_bike",
                    "source_estimate_marker_bike"
                )
            )
            addSymbolLayer(
                "source_estimate_marker_deposit",
                MapLayerStyleTrip.getStyleBikeStack(
                    context,
                    "layer_estimate_marker_deposit", "source_estimate_marker_deposit"
                )
            )
            // Service Area Pickups
            addSymbolLayer(
                "source_estimate_pickups",
                MapLayerStylePickups.getStyleNormal(
                    context,
                    "layer_estimate_pickups",
                    "source_estimate_pickups"
                )
            )
            addSymbolLayer(
                "source_estimate_annotation_pickup",
                MapLayerStyleTrip.getStyleAnnotation(
                    "layer_estimate_annotation_pickup",
                    "source_estimate_annotation_pickup"
                )
            )
            addSymbolLayer(
                "source_estimate_annotation_deposit",
                MapLayerStyleTrip.getStyleAnnotation(
                    "layer_estimate_annotation_deposit",
                    "source_estimate_annotation_deposit"
                )
            )
            addSymbolLayer(
                "source_estimate_annotation_arrival",
                MapLayerStyleTrip.getStyleAnnotation(
                    "layer_estimate_annotation_arrival",
                    "source_estimate_annotation_arrival"
                )
            )
        }

        /**
         * Each booked layer id here must also appear in bookedLayerIds, including the two
         * critical-area layers named source_layer_marker_critical_area and
         * source_layer_marker_critical_area_border.
         */
        private fun addBookedLayers() {
            // Booked
            addLineLayer(
                "source_booked_line_walking",
                MapLayerStyleTrip.getStyleWalking(
                    context,
                    "layer_booked_walking_line", "source_booked_line_walking"
                )
            )
            addLineLayer(
                "source_booked_line_cycling",
                MapLayerStyleTrip.getStyleCycling(
                    context,
                    "layer_booked_cycling_line", "source_booked_line_cycling"
                )
            )
            addSymbolLayer(
                "source_booked_marker_circle",
                MapLayerStyleTrip.getStyleDestinationCircle(
                    "layer_booked_marker_circle", "source_booked_marker_circle"
                )
            )
            addSymbolLayer(
                "source_booked_marker_bike",
                MapLayerStyleTrip.getStyleBikeStack(
                    context,
                    "layer_booked_marker_bike", "source_booked_marker_bike"
                )
            )
            addSymbolLayer(
                "source_booked_marker_deposit",
                MapLayerStyleTrip.getStyleBikeStack(
                    context,
                    "layer_booked_marker_deposit", "source_booked_marker_deposit"
                )
            )
            // The layer id differs from the estimate critical-area layer, so booked and estimate
            // areas can be shown separately.
            addFillLayer(
                "source_booked_marker_critical_area",
                MapLayerStyleCriticalArea.getStyleFill(
                    context,
                    "source_layer_marker_critical_area", "source_booked_marker_critical_area"
                )
            )
            addLineLayer(
                "source_booked_marker_critical_area_border",
                MapLayerStyleCriticalArea.getStyleLine(
                    context,
                    "source_layer_marker_critical_area_border", "source_booked_marker_critical_area_border"
                )
            )
        }

        /**
         * The parking area ids are upper case, and the same strings are used in navigateLayerIds
         * and in drawVirtualPickupsAreas.
         */
        private fun addNavigateLayers() {
            // Navigate
            addLineLayer(
                "source_navigate_line_cycling",
                MapLayerStyleTrip.getStyleCycling(
                    context,
                    "layer_navigate_cycling_line", "source_navigate_line_cycling"
                )
            )
            addSymbolLayer(
                "source_navigate_marker_circle",
                MapLayerStyleTrip.getStyleDestinationCircle(
                    "layer_navigate_marker_circle", "source_navigate_marker_circle"
                )
            )
            addSymbolLayer(
                "source_navigate_marker_bike",
                MapLayerStyleTrip.getStyleBikeStack(
                    context,
                    "layer_navigate_marker_bike", "source_navigate_marker_bike"
                )
            )

            // Filled by drawVirtualPickupsAreas with station polygons, and the border layer below
            // with their outlines.
            addFillLayer(
                "SOURCE_NAVIGATE_PARKING_AREA",
                MapLayerStylePickups.getStyleFill(
                    context,
                    "LAYER_NAVIGATE_PARKING_AREA", "SOURCE_NAVIGATE_PARKING_AREA"
                )
            )

            addLineLayer(
                "SOURCE_NAVIGATE_PARKING_BORDER",
                MapLayerStylePickups.getStyleLine(
                    context,
                    "LAYER_NAVIGATE_PARKING_BORDER", "SOURCE_NAVIGATE_PARKING_BORDER"
                )
            )
        }

        /**
         * Summary line and destination circle, filled by updateSummaryContent.
         */
        private fun addSummaryLayers() {
            //  Summary
            addLineLayer(
                "source_summary_line_cycling",
                MapLayerStyleTrip.getStyleCycling(
                    context,
                    "layer_summary_cycling_line", "source_summary_line_cycling"
                )
            )
            addSymbolLayer(
                "source_summary_marker_circle",
                MapLayerStyleTrip.getStyleDestinationCircle(
                    "layer_summary_marker_circle",
                    "source_summary_marker_circle"
                )
            )
        }

        /**
         * Reroute sources are filled by updateRerouteContent and updateEstimateErrorContent.
         */
        private fun addRerouteLayers() {
            // Reroute
            addFillLayer(
                "source_reroute_polygon",
                MapLayerStyleServiceArea.getStyleFill(
                    context,
                    "layer_reroute_polygon",
                    "source_reroute_polygon"
                )
            )
            addLineLayer(
                "source_reroute_polygon_border",
                MapLayerStyleServiceArea.getStyleLine(
                    context,
                    "layer_reroute_polygon_border", "source_reroute_polygon_border"
                )
            )
            addLineLayer(
                "source_reroute_line",
                MapLayerStyleTrip.getStyleCycling(
                    context,
                    "layer_reroute_line", "source_reroute_line"
                )
            )
            addSymbolLayer(
                "source_reroute_marker_dot",
                MapLayerStyleTrip.getStyleDestinationCircle(
                    "layer_reroute_marker_dot",
                    "source_reroute_marker_dot"
                )
            )
        }

        /**
         * Must run once per style: images and layers are added, the location plugin is enabled,
         * the camera is placed, and normal mode is set before the manager is returned.
         */
        fun build(context: Context): MapManager {
            addImages(context)
            addAllLayers()
            // Enabling the location component is what makes the puck emit the positions that
            // indicatorPositions shares.
            mapView.location2.enabled = true

            // The zoom may be null when no pickup config is available; it is passed through to
            // CameraManager unchanged.
            val zoom = RemoteConfigHelper.getPickupConfig()?.defaultZoom
            // Started before build returns; the camera move happens later on the main thread.
            CoroutineScope(Dispatchers.Main).launch {

                // use timeout to keep app usable even if we don't have location or GPS signal
                withTimeoutOrNull(2000) {
                    // Waits for the first puck position, up to 2000 ms in total.
                    val position = manager.indicatorPositions.first()
                    manager.moveCameraPosition(point = position, zoom = zoom)
                    // the camera is set on the device position, skip the fallback
                    cancel()
                }

                // With no position in time, withTimeoutOrNull returns null and execution reaches
                // this log and the fixed fallback point.
                ZoovLog.MAP.i("Unable to get last known location to set camera")

                val location = Point.fromLngLat(2.3486917, 48.8534012)
                // fallback on a fixed location if we do not manage to set up the current location on the map
                manager.moveCameraPosition(point = location, zoom = zoom)
            }

            // The non-null build context turns the puck bearing on.
            manager.setNormalMode(context)

            return manager
        }

        /**
         * Every layer is registered in visibleLayerIds here, so hideLayers can reach it; with no
         * layerAbove it goes on top of the stack.
         */
        private fun addLayer(layer: Layer, layerAbove: String? = null) {
            // The list grows once per call; layers added twice would appear twice.
            manager.visibleLayerIds += layer.layerId

            // The run block is reached only when layerAbove is null.
            layerAbove?.let { style.addLayerAbove(layer, it) } ?: run {
                style.addLayer(layer)
            }
        }

        /**
         * Each typed helper adds a fresh, empty GeoJSON source under the given id before the layer
         * that reads it; the same source id cannot be added twice.
         */
        private fun addFillLayer(source: String, layer: FillLayer) {
            style.addSource(geoJsonSource(source))
            addLayer(layer)
        }

        private fun addLineLayer(source: String, layer: LineLayer) {
            style.addSource(geoJsonSource(source))
            addLayer(layer)
        }

        private fun addSymbolLayer(source: String, layer: SymbolLayer) {
            style.addSource(geoJsonSource(source))
            addLayer(layer)
        }
    }

    /**
     * Rebuilds every service area source: inside fills with holes, borders, forbidden areas,
     * centered icons, and a world-wide polygon with the service areas as holes for the shaded
     * outside.
     */
    fun updateServiceAreas(serviceAreas: List<Area>?) {
        // A null list leaves the current areas drawn; an empty list clears them all and shades the
        // whole world as outside.
        serviceAreas ?: return

        val circleLayerFeatureList = ArrayList<Feature>()
        val polygonFillStrings = ArrayList<LineString>()

        val forbiddenFillList = ArrayList<Feature>()
        val borderList = ArrayList<Feature>()
        val fillList = ArrayList<Feature>()
        val forbiddenBorderList = ArrayList<Feature>()

        // A closed ring around the map, with latitudes limited to ±85, close to the Web Mercator
        // limit, so it can serve as the outer ring of the outside polygon.
        val outerStrings =
            LineString.fromLngLats(
                arrayListOf(
                    Point.fromLngLat(-180.0, 85.0),
                    Point.fromLngLat(-180.0, -85.0),
                    Point.fromLngLat(180.0, -85.0),
                    Point.fromLngLat(180.0, 85.0),
                    Point.fromLngLat(-180.0, 85.0),
                )
            )

        // reset map before update
        emptySources(*serviceAreaSourceIds)

        // Areas without an outer polyline are ignored.
        serviceAreas.filter { it.outer != null }.forEach { area ->
            val outer = area.outer!!

            // Polylines are decoded with precision 5, the usual encoded-polyline factor.
            val outerLineString = LineString.fromPolyline(outer, 5)
            // An outer line that MapUtils.isLinearRing rejects skips the whole area: no fill,
            // border, hole or icon.
            if (!MapUtils.isLinearRing(outerLineString)) {
                return@forEach
            }

            // Collected as a hole for the outside polygon, so valid service areas are cut out of
            // the shaded world.
            polygonFillStrings.add(outerLineString)

            // add polygon (outer line) to map
            borderList.add(Feature.fromGeometry(outerLineString))

            // Inner rings that pass the ring test become holes in the area's fill and are also
            // drawn as forbidden fill and border; rings that fail are dropped everywhere.
            val polygonHoleStrings = area.inners?.map {
                (LineString.fromPolyline(it, 5)
            )}?.filter {
                (MapUtils.isLinearRing(it))
            }?.map { lineString ->

                forbiddenFillList.add(
                    Feature
                        .fromGeometry(
                            Polygon.fromOuterInner(lineString, emptyList<LineString>())
                        )
                )
                // The map returns the ring unchanged; adding to the forbidden lists here is a side
                // effect of that mapping.
                forbiddenBorderList.add(Feature.fromGeometry(lineString))

                lineString
            }

            // add fill layer to map
            fillList.add(
                Feature.fromGeometry(
                    Polygon.fromOuterInner(outerLineString, polygonHoleStrings)
                )
            )

            // The icon point is the center of the outer ring's bounding box, not of the polygon's
            // area.
            val lineCenter = outerLineString.coordinates()
            circleLayerFeatureList.add(createMapFeatureSimple(BoundingBoxHelper.fromPoints(lineCenter).center()))
        }

        // Update service area icons
        getGeoJsonSource("source_map_service_area_icon").featureCollection(
            FeatureCollection.fromFeatures(circleLayerFeatureList)
        )

        // Update service area
        getGeoJsonSource("source_map_service_area").featureCollection(
            FeatureCollection.fromFeatures(fillList)
        )

        // Update service area border
        getGeoJsonSource("source_map_service_area_border").featureCollection(
            FeatureCollection.fromFeatures(borderList)
        )

        // Update forbidden area
        getGeoJsonSource("source_map_forbidden_area").featureCollection(
            FeatureCollection.fromFeatures(forbiddenFillList)
        )

        // Update forbidden area border
        getGeoJsonSource("source_map_forbidden_area_border").featureCollection(
            FeatureCollection.fromFeatures(forbiddenBorderList)
        )

        // Update disabled area
        val outsidePolygon = Polygon.fromOuterInner(
            outerStrings,
            polygonFillStrings
        )
        // Set as a single feature: the outside is one polygon holding all the service areas as
        // holes.
        getGeoJsonSource("source_map_outside_service_area").feature(
            Feature.fromGeometry(outsidePolygon)
        )

        // Update outside service area border
        getGeoJsonSource("source_map_outside_service_area_border").featureCollection(
            FeatureCollection.fromFeatures(
                borderList
            )
        )
    }

    /**
     * Throws a NullPointerException when no source has this id; every id passed to it is added by
     * Builder.
     */
    private fun getGeoJsonSource(sourceId: String): GeoJsonSource =
        style.getSourceAs<GeoJsonSource>(sourceId)!!

    companion object {

        /**
         * Layer group shown by showServiceArea and by the modes that call it.
         */
        val serviceAreaLayerIds = arrayOf(
            "layer_polygon_service_area",
            "layer_polygon_service_area_border",
            "layer_polygon_service_area_icon",
            "layer_polygon_forbidden_area",
            "layer_polygon_forbidden_area_border",
            "layer_polygon_outside_service_area",
            "layer_polygon_outside_service_area_border"
        )
        /**
         * Same order as the layer ids above; updateServiceAreas empties these before redrawing.
         */
        val serviceAreaSourceIds = arrayOf(
            "source_map_service_area",
            "source_map_service_area_border",
            "source_map_service_area_icon",
            "source_map_forbidden_area",
            "source_map_forbidden_area_border",
            "source_map_outside_service_area",
            "source_map_outside_service_area_border"
        )
        /**
         * Both layers read source_content_pickups.
         */
        val pickupLayerIds = arrayOf("layer_content_pickups", "layer_content_pickups_circle")
        val pickupSourceIds = arrayOf("source_content_pickups")

        /**
         * Used together with estimateSourceIds: the show methods turn on these layers and the
         * estimate updates clear those sources.
         */
        val estimateLayerIds = arrayOf(
            "layer_estimate_walking_line",
            "layer_estimate_walking_line_bold",
            "layer_estimate_cycling_line",
            "layer_estimate_critical_area",
            "layer_estimate_critical_area_border",
            "layer_estimate_marker_circle",
            "layer_estimate_marker_bike",
            "layer_estimate_marker_deposit",
            "layer_estimate_pickups",
            "layer_estimate_annotation_pickup",
            "layer_estimate_annotation_deposit",
            "layer_estimate_annotation_arrival",
        )
        val estimateSourceIds = arrayOf(
            "source_estimate_line_walking",
            "source_estimate_line_walking_bold",
            "source_estimate_line_cycling",
            "source_estimate_marker_critical_area",
            "source_estimate_marker_critical_area_border",
            "source_estimate_marker_circle",
            "source_estimate_marker_bike",
            "source_estimate_marker_deposit",
            "source_estimate_pickups",
            "source_estimate_annotation_pickup",
            "source_estimate_annotation_deposit",
            "source_estimate_annotation_arrival"
        )

        /**
         * Two entries here begin with source_layer_ but are layer ids, matching the ids given to
         * the booked critical-area layers.
         */
        val bookedLayerIds = arrayOf(
            "layer_booked_walking_line",
            "layer_booked_cycling_line",
            "layer_booked_marker_circle",
            "layer_booked_marker_bike",
            "layer_booked_marker_deposit",
            "source_layer_marker_critical_area",
            "source_layer_marker_critical_area_border"
        )
        val bookedSourceIds = arrayOf(
            "source_booked_line_walking",
            "source_booked_line_cycling",
            "source_booked_marker_circle",
            "source_booked_marker_bike",
            "source_booked_marker_deposit",
            "source_booked_marker_critical_area",
            "source_booked_marker_critical_area_border"
        )

        /**
         * The navigation group shown by showMapNavigationContent.
         */
        val navigateLayerIds = arrayOf(
            "layer_navigate_cycling_line",
            "layer_navigate_marker_circle",
            "layer_navigate_marker_bike",
            "LAYER_NAVIGATE_PARKING_AREA",
            "LAYER_NAVIGATE_PARKING_BORDER"
        )
        val navigateSourceIds = arrayOf(
            "source_navigate_line_cycling",
            "source_navigate_marker_circle",
            "source_navigate_marker_bike",
            "SOURCE_NAVIGATE_PARKING_AREA",
            "SOURCE_NAVIGATE_PARKING_BORDER"
        )

        /**
         * The summary group is private; only showMapTripSummaryContent uses it and
         * summarySourceIds.
         */
        private val summaryLayerIds = arrayOf(
            "layer_summary_cycling_line",
            "layer_summary_marker_circle"
        )
        private val summarySourceIds = arrayOf(
            "source_summary_line_cycling",
            "source_summary_marker_circle"
        )

        private val rerouteLayerIds = arrayOf(
            "layer_reroute_polygon",
            "layer_reroute_polygon_border",
            "layer_reroute_line",
            "layer_reroute_marker_dot"
        )
        private val rerouteSourceIds = arrayOf(
            "source_reroute_polygon",
            "source_reroute_polygon_border",
            "source_reroute_line",
            "source_reroute_marker_dot"
        )

        /**
         * Decodes an encoded polyline at precision 5 into points; the mutable result lets
         * getRouteCoordinates add its fallback points in place.
         */
        private fun decodePolyline(geometry: String): MutableList<Point> {
            val rerouteCoordinates = PolylineUtils.decode(
                geometry,
                5
            )
            return rerouteCoordinates
        }

        /**
         * Replaces the source's content with one LineString made of all the given points.
         */
        internal fun updateSourceFromPoints(source: GeoJsonSource, points: List<Point>) {
            source.featureCollection(
                FeatureCollection.fromFeatures(arrayOf(Feature.fromGeometry(LineString.fromLngLats(points))))
            )
        }
    }
}
