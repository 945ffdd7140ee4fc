// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

/**
 * Builds a symbol layer whose icon and text setters each record their value, plain or as an
 * expression, in the layer's properties map under the style property name and return the same
 * layer for chaining; an int text colour becomes an rgba expression, and a later call to the same
 * setter replaces the earlier value.
 */
interface SymbolLayerDsl {
    fun iconImage(iconImage: String): SymbolLayer
    fun iconImage(iconImage: Expression): SymbolLayer
    fun iconSize(iconSize: Double): SymbolLayer
    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer
    fun iconAnchor(iconAnchor: Expression): SymbolLayer
    fun iconOffset(iconOffset: List<Double>): SymbolLayer
    fun iconOpacity(iconOpacity: Double): SymbolLayer
    fun iconOpacity(iconOpacity: Expression): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
    fun textField(textField: String): SymbolLayer
    fun textField(textField: Expression): SymbolLayer
    fun textFont(textFont: List<String>): SymbolLayer
    fun textSize(textSize: Double): SymbolLayer
    fun textOffset(textOffset: List<Double>): SymbolLayer
    fun textColor(textColor: Int): SymbolLayer
    fun textColor(textColor: Expression): SymbolLayer
    fun textOpacity(textOpacity: Double): SymbolLayer
    fun textOpacity(textOpacity: Expression): SymbolLayer
    fun textAllowOverlap(textAllowOverlap: Boolean): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun iconImage(iconImage: String) = apply { properties["icon-image"] = iconImage }
    override fun iconImage(iconImage: Expression) = apply { properties["icon-image"] = iconImage }
    override fun iconSize(iconSize: Double) = apply { properties["icon-size"] = iconSize }
    override fun iconAnchor(iconAnchor: IconAnchor) = apply { properties["icon-anchor"] = iconAnchor }
    override fun iconAnchor(iconAnchor: Expression) = apply { properties["icon-anchor"] = iconAnchor }
    override fun iconOffset(iconOffset: List<Double>) = apply { properties["icon-offset"] = iconOffset }
    override fun iconOpacity(iconOpacity: Double) = apply { properties["icon-opacity"] = iconOpacity }
    override fun iconOpacity(iconOpacity: Expression) = apply { properties["icon-opacity"] = iconOpacity }
    override fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { properties["icon-allow-overlap"] = iconAllowOverlap }
    override fun textField(textField: String) = apply { properties["text-field"] = textField }
    override fun textField(textField: Expression) = apply { properties["text-field"] = textField }
    override fun textFont(textFont: List<String>) = apply { properties["text-font"] = textFont }
    override fun textSize(textSize: Double) = apply { properties["text-size"] = textSize }
    override fun textOffset(textOffset: List<Double>) = apply { properties["text-offset"] = textOffset }
    override fun textColor(textColor: Int) = apply { properties["text-color"] = Expression.rgba(textColor) }
    override fun textColor(textColor: Expression) = apply { properties["text-color"] = textColor }
    override fun textOpacity(textOpacity: Double) = apply { properties["text-opacity"] = textOpacity }
    override fun textOpacity(textOpacity: Expression) = apply { properties["text-opacity"] = textOpacity }
    override fun textAllowOverlap(textAllowOverlap: Boolean) = apply { properties["text-allow-overlap"] = textAllowOverlap }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
