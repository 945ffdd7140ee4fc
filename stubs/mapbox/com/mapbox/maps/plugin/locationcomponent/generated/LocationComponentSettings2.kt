// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.PuckBearingSource

data class LocationComponentSettings2(
    var puckBearingEnabled: Boolean = false,
    var puckBearingSource: PuckBearingSource = PuckBearingSource.HEADING
)
