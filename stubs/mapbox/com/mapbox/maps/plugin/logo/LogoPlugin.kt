// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

/** Keeps its setting; nothing is drawn. */
class LogoPlugin internal constructor() {
    var enabled: Boolean = true
}

val MapView.logo: LogoPlugin
    get() = plugin("logo") { LogoPlugin() }
