// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface FillLayerDsl {
    fun fillColor(fillColor: Int): FillLayer
    fun fillOpacity(fillOpacity: Double): FillLayer
    fun fillOpacity(fillOpacity: Expression): FillLayer
    fun fillPattern(fillPattern: String): FillLayer
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    override fun fillColor(fillColor: Int) = apply { properties["fill-color"] = Expression.rgba(fillColor) }
    override fun fillOpacity(fillOpacity: Double) = apply { properties["fill-opacity"] = fillOpacity }
    override fun fillOpacity(fillOpacity: Expression) = apply { properties["fill-opacity"] = fillOpacity }
    override fun fillPattern(fillPattern: String) = apply { properties["fill-pattern"] = fillPattern }
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
