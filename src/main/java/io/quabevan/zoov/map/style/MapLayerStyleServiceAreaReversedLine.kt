/*
 * Callable as a LineLayerDsl builder block, so it can be passed wherever such a block is expected.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

object MapLayerStyleServiceAreaReversedLine : (LineLayerDsl) -> (Unit) {
    override fun invoke(lineLayer: LineLayerDsl) {
        // Leaves the layer's defaults unchanged
    }
}
