// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.locationcomponent

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device position indicator. While enabled it takes positions from Android's LocationManager
 * (its last known position, then updates of every enabled provider; nothing without the location
 * permission) and tells the indicator position listeners; a listener added after a position is
 * known gets that position at once.
 */
class LocationComponentPlugin2 internal constructor(private val context: Context) {
    private val settings = LocationComponentSettings2()
    private val indicatorPositionListeners = CopyOnWriteArrayList<(Point) -> Unit>()
    private var lastPosition: Point? = null
    private val locationListener = LocationListener { onLocation(it) }

    var locationPuck: LocationPuck = LocationPuck2D()

    var enabled: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            if (value) start() else stop()
        }

    fun updateSettings2(block: LocationComponentSettings2.() -> Unit) {
        settings.block()
    }

    fun getSettings2(): LocationComponentSettings2 = settings.copy()

    fun addOnIndicatorPositionChangedListener(listener: (Point) -> Unit) {
        indicatorPositionListeners.add(listener)
        lastPosition?.let { listener(it) }
    }

    fun removeOnIndicatorPositionChangedListener(listener: (Point) -> Unit) {
        indicatorPositionListeners.remove(listener)
    }

    private fun onLocation(location: Location) {
        val point = Point.fromLngLat(location.longitude, location.latitude)
        lastPosition = point
        indicatorPositionListeners.forEach { it(point) }
    }

    private fun start() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        try {
            val providers = manager.getProviders(true)
            providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { onLocation(it) }
            providers.forEach { manager.requestLocationUpdates(it, 1000L, 0f, locationListener, Looper.getMainLooper()) }
        } catch (e: SecurityException) {
            // No location permission: the indicator stays without a position.
        }
    }

    private fun stop() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        manager.removeUpdates(locationListener)
    }
}

val MapView.location2: LocationComponentPlugin2
    get() = plugin("location2") { LocationComponentPlugin2(context) }
