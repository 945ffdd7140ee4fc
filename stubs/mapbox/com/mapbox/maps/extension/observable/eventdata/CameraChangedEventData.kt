// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.observable.eventdata

/** Sent after each camera change; begin is the time of the change in milliseconds. */
data class CameraChangedEventData(val begin: Long, val end: Long?)
