/*
 * Map point of interest with a display label, type and link URL.
 */
package io.quabevan.zoov.core.model

import com.mapbox.geojson.Point

class PoiUI(
    id : String,
    location : Point?,
    val label: String?,
    val poiType : PoiType?,
    val url : String?) : EntityUI(id, location)
