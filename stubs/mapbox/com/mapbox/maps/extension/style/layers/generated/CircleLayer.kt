// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface CircleLayerDsl {
    fun circleColor(circleColor: Int): CircleLayer
    fun circleRadius(circleRadius: Double): CircleLayer
    fun circleOpacity(circleOpacity: Double): CircleLayer
    fun circleOpacity(circleOpacity: Expression): CircleLayer
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), CircleLayerDsl {
    override fun circleColor(circleColor: Int) = apply { properties["circle-color"] = Expression.rgba(circleColor) }
    override fun circleRadius(circleRadius: Double) = apply { properties["circle-radius"] = circleRadius }
    override fun circleOpacity(circleOpacity: Double) = apply { properties["circle-opacity"] = circleOpacity }
    override fun circleOpacity(circleOpacity: Expression) = apply { properties["circle-opacity"] = circleOpacity }
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)
