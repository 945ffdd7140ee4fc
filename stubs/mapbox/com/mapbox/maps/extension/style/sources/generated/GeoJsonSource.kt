// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

/** Keeps the GeoJSON it was last given. */
class GeoJsonSource(builder: Builder) : Source(builder.sourceId) {
    val lineMetrics: Boolean = builder.lineMetrics

    var data: FeatureCollection = FeatureCollection.fromFeatures(emptyList())
        private set

    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply { data = value }

    fun feature(value: Feature): GeoJsonSource = apply { data = FeatureCollection.fromFeature(value) }

    fun features(): List<Feature> = data.features().orEmpty()

    class Builder(val sourceId: String) {
        internal var lineMetrics = false
        fun lineMetrics(value: Boolean) = apply { lineMetrics = value }
        fun build() = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
