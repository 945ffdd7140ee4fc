// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

/** Keeps its setting; nothing is drawn. */
class CompassPlugin internal constructor() {
    var enabled: Boolean = true
}

val MapView.compass: CompassPlugin
    get() = plugin("compass") { CompassPlugin() }
