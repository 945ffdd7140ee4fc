/*
 * Adapts a feature query callback to a suspended coroutine by filling the given list with the
 * queried features and resuming the continuation with that list.
 */
package io.quabevan.zoov.map

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class FeatureQueryCallback(
    private val features: MutableList<Feature>,
    private val continuation: CancellableContinuation<List<Feature>>
) : QueryFeaturesCallback {
    override fun run(list: Expected<String, List<QueriedFeature>>) {
        // When the result holds an error its value is null, so the list is passed on unchanged.
        list.value?.forEach { feature ->
            features.add(feature.feature)
        }

        continuation.resume(features)
    }
}
