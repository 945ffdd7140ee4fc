// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/** A layer keeps its properties by their style names ("line-width", "visibility"...). */
abstract class Layer(val layerId: String, val sourceId: String?) {
    val properties = LinkedHashMap<String, Any?>()

    val visibility: Visibility?
        get() = properties["visibility"] as? Visibility

    fun visibility(visibility: Visibility): Layer = apply { properties["visibility"] = visibility }
}

/** Added on top of the layers already there. */
fun Style.addLayer(layer: Layer) {
    layers.removeAll { it.layerId == layer.layerId }
    layers.add(layer)
}

/** Added just above the named layer, or on top when it is missing. */
fun Style.addLayerAbove(layer: Layer, above: String?) {
    layers.removeAll { it.layerId == layer.layerId }
    val index = layers.indexOfFirst { it.layerId == above }
    if (index < 0) layers.add(layer) else layers.add(index + 1, layer)
}

fun Style.getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }
