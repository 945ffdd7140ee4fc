// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

/** A source whose id is already in the style is not added again. */
fun Style.addSource(source: Source) {
    if (!sources.containsKey(source.sourceId)) sources[source.sourceId] = source
}

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = sources[sourceId] as? T
