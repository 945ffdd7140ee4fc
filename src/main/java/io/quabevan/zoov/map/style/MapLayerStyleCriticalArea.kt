/*
 * Builds the two Mapbox layers that draw critical areas: a tinted fill and a 1-pixel outline. Both
 * are faded by the same zoom interpolation, so they appear and vanish together.
 */
package io.quabevan.zoov.map.style

import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import io.quabevan.zoov.map.R

object MapLayerStyleCriticalArea {

    /**
     * Shown only when zoomed in: hidden through zoom 13, opaque from 15.
     */
    fun getStyleFill(context: Context, layerId: String, sourceId: String): FillLayer =
        fillLayer(layerId, sourceId, CriticalAreaFillLayer.instance).apply {
            // Properties set in apply run after the layer's base block, so they win over any same
            // property set there. The color is resolved to a fixed int now, so a theme change
            // needs a rebuilt layer.
            fillColor(ContextCompat.getColor(context, R.color.color_map_critical_alpha))
            fillOpacity(Expression.interpolate(CriticalAreaInterpolator.instance))
        }

    fun getStyleLine(context: Context, layerId: String, sourceId: String): LineLayer =
        lineLayer(layerId, sourceId, CriticalAreaLineLayer.instance).apply {
            lineWidth(1.0)
            lineColor(ContextCompat.getColor(context, R.color.color_map_critical))
            lineOpacity(Expression.interpolate(CriticalAreaInterpolator.instance))
        }
}
