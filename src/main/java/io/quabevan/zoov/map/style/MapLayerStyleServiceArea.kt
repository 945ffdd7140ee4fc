/*
 * Builds the three Mapbox layers for service areas: a tinted fill, a rounded outline and an area
 * icon. Fill and outline carry no zoom-driven opacity, so they show at every zoom; only the icon
 * fades.
 */
package io.quabevan.zoov.map.style

import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import io.quabevan.zoov.map.R

object MapLayerStyleServiceArea {

    fun getStyleFill(context: Context, layerId: String, sourceId: String): FillLayer =
        fillLayer(layerId, sourceId, MapLayerStyleServiceAreaFill).apply {
            fillColor(ContextCompat.getColor(context, R.color.color_map_primary_alpha))
        }

    fun getStyleLine(context: Context, layerId: String, sourceId: String): LineLayer =
        lineLayer(layerId, sourceId, MapLayerStyleServiceAreaLine).apply {
            // Round caps and joins smooth the ends and corners of the 2-pixel border, twice the
            // width of the critical and forbidden outlines.
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            lineWidth(2.0)
            lineColor(ContextCompat.getColor(context, R.color.color_map_primary))
        }

    /**
     * The area icon shows from far out and fades away as the stations appear.
     */
    fun getStyleIcon(layerId: String, sourceId: String): SymbolLayer =
        symbolLayer(layerId, sourceId, MapLayerStyleServiceAreaSymbol).apply {
            // The image name is looked up among the style's images, and iconSize scales it.
            iconImage(MapConst.ICON_NAME_AREA)
            iconSize(MapConst.ICON_SIZE_AREA)
            // Allowing overlap draws the icon even where it collides with other symbols, instead
            // of dropping it.
            iconAllowOverlap(true)
            iconOpacity(Expression.interpolate(MapLayerStyleServiceAreaStops))
        }
}
