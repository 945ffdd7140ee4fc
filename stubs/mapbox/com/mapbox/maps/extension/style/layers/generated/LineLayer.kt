// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * Builds a line layer whose setters each store their value in the layer's properties map under the
 * style property name and return that same layer so calls chain; a colour int is stored as an rgba
 * expression.
 */
interface LineLayerDsl {
    fun lineCap(lineCap: LineCap): LineLayer
    fun lineJoin(lineJoin: LineJoin): LineLayer
    fun lineWidth(lineWidth: Double): LineLayer
    fun lineGapWidth(lineGapWidth: Double): LineLayer
    fun lineColor(lineColor: Int): LineLayer
    fun lineOpacity(lineOpacity: Double): LineLayer
    fun lineOpacity(lineOpacity: Expression): LineLayer
    fun lineDasharray(lineDasharray: List<Double>): LineLayer
    fun lineGradient(lineGradient: Expression): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun lineCap(lineCap: LineCap) = apply { properties["line-cap"] = lineCap }
    override fun lineJoin(lineJoin: LineJoin) = apply { properties["line-join"] = lineJoin }
    override fun lineWidth(lineWidth: Double) = apply { properties["line-width"] = lineWidth }
    override fun lineGapWidth(lineGapWidth: Double) = apply { properties["line-gap-width"] = lineGapWidth }
    override fun lineColor(lineColor: Int) = apply { properties["line-color"] = Expression.rgba(lineColor) }
    override fun lineOpacity(lineOpacity: Double) = apply { properties["line-opacity"] = lineOpacity }
    override fun lineOpacity(lineOpacity: Expression) = apply { properties["line-opacity"] = lineOpacity }
    override fun lineDasharray(lineDasharray: List<Double>) = apply { properties["line-dasharray"] = lineDasharray }
    override fun lineGradient(lineGradient: Expression) = apply { properties["line-gradient"] = lineGradient }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
