// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

/** Keeps its setting; nothing is drawn. */
class AttributionPlugin internal constructor() {
    var enabled: Boolean = true
}

val MapView.attribution: AttributionPlugin
    get() = plugin("attribution") { AttributionPlugin() }
