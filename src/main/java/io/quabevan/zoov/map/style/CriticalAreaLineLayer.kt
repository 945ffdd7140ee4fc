/*
 * Shared line-layer callback whose invoke sets no properties, so the layer keeps its defaults.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

class CriticalAreaLineLayer : (LineLayerDsl) -> Unit {
    override fun invoke(layer: LineLayerDsl) {
    }
    companion object {
        val instance = CriticalAreaLineLayer()
    }
}
