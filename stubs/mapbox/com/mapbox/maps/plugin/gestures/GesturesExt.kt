// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapboxMap

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) {
    mapClickListeners.addIfAbsent(onMapClickListener)
}

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
    mapClickListeners.remove(onMapClickListener)
}

fun MapboxMap.addOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener) {
    mapLongClickListeners.addIfAbsent(onMapLongClickListener)
}

fun MapboxMap.removeOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener) {
    mapLongClickListeners.remove(onMapLongClickListener)
}
