/*
 * Builds the Mapbox layers that draw forbidden areas: a patterned fill and a 1-pixel outline. They
 * share one opacity interpolation, so both fade in together.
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

object MapLayerStyleForbiddenArea {

    /**
     * Hatched with the style's diagonal-lines pattern, fading in between zoom 12 and 13.
     */
    fun getStyleFill(layerId: String, sourceId: String): FillLayer =
        fillLayer(layerId, sourceId, ForbiddenAreaFillLayer.instance).apply {
            // The pattern is an image name resolved in the style, not a resource. So this fill
            // needs no Context and draws only once that image is in the style.
            fillPattern(MapConst.FORBIDDEN_AREA_BACKGROUND)
            fillOpacity(Expression.interpolate(ForbiddenAreaInterpolator.instance))
        }

    fun getStyleLine(context: Context, layerId: String, sourceId: String): LineLayer =
        lineLayer(layerId, sourceId, ForbiddenAreaLineLayer.instance).apply {
            // Same width as the critical area outline.
            lineWidth(1.0)
            lineColor(ContextCompat.getColor(context, R.color.color_map_forbidden))
            lineOpacity(Expression.interpolate(ForbiddenAreaInterpolator.instance))
        }
}
