// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin

/** Where the puck's bearing comes from: the compass (HEADING) or the direction of travel (COURSE). */
enum class PuckBearingSource {
    HEADING,
    COURSE
}
