/*
 * Callable as a SymbolLayerDsl builder block, so it can be passed wherever such a block is
 * expected.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

object MapLayerStyleServiceAreaSymbol : (SymbolLayerDsl) -> (Unit) {
    override fun invoke(symbolLayer: SymbolLayerDsl) {
        // Leaves the layer's defaults unchanged
    }
}
