// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.viewport.data

/** A null zoom or pitch keeps the camera's own. */
class FollowPuckViewportStateOptions private constructor(val zoom: Double?, val pitch: Double?) {
    class Builder {
        private var zoom: Double? = null
        private var pitch: Double? = null
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = FollowPuckViewportStateOptions(zoom, pitch)
    }
}
