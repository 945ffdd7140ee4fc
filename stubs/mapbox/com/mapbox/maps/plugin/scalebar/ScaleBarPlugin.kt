// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

/** Keeps its setting; nothing is drawn. */
class ScaleBarPlugin internal constructor() {
    var enabled: Boolean = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugin("scalebar") { ScaleBarPlugin() }

/** The same plugin as scalebar. */
val MapView.scaleBar: ScaleBarPlugin
    get() = scalebar
