// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapboxMap

/** The gesture listener calls in static form. */
object GesturesUtils {
    @JvmStatic
    fun addOnMapClickListener(mapboxMap: MapboxMap, onMapClickListener: OnMapClickListener) =
        mapboxMap.addOnMapClickListener(onMapClickListener)

    @JvmStatic
    fun removeOnMapClickListener(mapboxMap: MapboxMap, onMapClickListener: OnMapClickListener) =
        mapboxMap.removeOnMapClickListener(onMapClickListener)

    @JvmStatic
    fun addOnMapLongClickListener(mapboxMap: MapboxMap, onMapLongClickListener: OnMapLongClickListener) =
        mapboxMap.addOnMapLongClickListener(onMapLongClickListener)

    @JvmStatic
    fun removeOnMapLongClickListener(mapboxMap: MapboxMap, onMapLongClickListener: OnMapLongClickListener) =
        mapboxMap.removeOnMapLongClickListener(onMapLongClickListener)
}
