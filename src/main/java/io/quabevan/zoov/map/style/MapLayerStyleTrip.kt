/*
 * Builds Mapbox layers for a trip: symbols for bike stacks, annotations and the destination, and
 * lines for cycling and walking legs. Each function only describes a layer tied to the given layer
 * and source ids; the caller adds it, and icon names must match images in the style.
 */
package io.quabevan.zoov.map.style

import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import io.quabevan.zoov.map.R
import io.quabevan.zoov.map.utils.getDefaultStackTextColor

object MapLayerStyleTrip {

    /**
     * Icon and label come from each feature's properties, so one layer shows stacks of different
     * types along with their bike counts.
     */
    fun getStyleBikeStack(context: Context, layerId: String, sourceId: String): SymbolLayer = symbolLayer(layerId, sourceId) {
        iconImage(get("icon_type"))
        textColor(context.getDefaultStackTextColor())
        iconSize(1.1)
        textField(get("station_number_of_bike"))
        textOffset(listOf(0.0, 0.4))
        textFont(listOf("ES Build Bold"))
        textSize(22.0)
        iconAllowOverlap(true)
    }

    /**
     * Each feature supplies its own image name and anchor, and the offset raises the icon 10
     * pixels.
     */
    fun getStyleAnnotation(layerId: String, sourceId: String): SymbolLayer = symbolLayer(layerId, sourceId) {
        iconImage(Expression.get("icon_custom_name"))
        iconAnchor(Expression.get("icon_custom_anchor"))
        iconOffset(listOf(0.0, -10.0))
        iconAllowOverlap(true)
    }

    fun getStyleCycling(context: Context, layerId: String, sourceId: String): LineLayer = lineLayer(layerId, sourceId) {
        lineWidth(3.0)
        lineCap(LineCap.ROUND)
        lineJoin(LineJoin.ROUND)
        lineColor(ContextCompat.getColor(context, R.color.color_map_primary))
    }

    fun getStyleDestinationCircle(layerId: String, sourceId: String): SymbolLayer = symbolLayer(layerId, sourceId) {
        iconImage("name_icon_destination")
        iconSize(1.0)
        iconAllowOverlap(true)
    }

    fun getStyleWalking(context: Context, layerId: String, sourceId: String): LineLayer = lineLayer(layerId, sourceId) {
        lineWidth(1.0)
        lineColor(ContextCompat.getColor(context, R.color.color_map_purple))
        // Dash lengths scale with line width, so at width 1 this gives 3-pixel dashes and 1-pixel
        // gaps.
        lineDasharray(listOf(3.0, 1.0))
    }

    fun getStyleWalkingBold(context: Context, layerId: String, sourceId: String): LineLayer = lineLayer(layerId, sourceId) {
        lineWidth(3.0)
        lineColor(ContextCompat.getColor(context, R.color.color_map_primary))
        // At width 3 the 2-and-2 pattern gives 6-pixel dashes and 6-pixel gaps, longer than the
        // thin walking style.
        lineDasharray(listOf(2.0, 2.0))
    }
}
