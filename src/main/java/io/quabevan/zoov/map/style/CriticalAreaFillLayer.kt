/*
 * Shared fill-layer callback whose invoke sets no properties, so the layer keeps its defaults.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

class CriticalAreaFillLayer : (FillLayerDsl) -> Unit {
    override fun invoke(layer: FillLayerDsl) {
    }
    companion object {
        val instance = CriticalAreaFillLayer()
    }
}
