/*
 * Callable as a FillLayerDsl builder block, so it can be passed wherever such a block is expected.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

object MapLayerStyleServiceAreaReversedFill : (FillLayerDsl) -> (Unit) {
    override fun invoke(fillLayer: FillLayerDsl) {
        // Leaves the layer's defaults unchanged
    }
}
