/*
 * Builds the two Mapbox layers that draw the area outside the service zone: a black fill and a
 * 2-pixel outline in the primary map colour. Both opacities interpolate over the same
 * MapLayerStyleServiceAreaReversedStops, so the fill and its border fade together as the zoom
 * changes.
 */
package io.quabevan.zoov.map.style

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import io.quabevan.zoov.map.R

/**
 * The world outside the service area, greyed out once zoomed in.
 */
object MapLayerStyleServiceAreaReversed {

    /**
     * MapLayerStyleServiceAreaReversedFill is passed as the builder block, so it runs first, and
     * the colour and opacity set in apply override anything it set.
     */
    fun getStyleFill(layerId: String, sourceId: String): FillLayer =
        fillLayer(layerId, sourceId, MapLayerStyleServiceAreaReversedFill).apply {
            fillColor(Color.BLACK)
            fillOpacity(Expression.interpolate(MapLayerStyleServiceAreaReversedStops))
        }

    fun getStyleLine(context: Context, layerId: String, sourceId: String): LineLayer =
        lineLayer(layerId, sourceId, MapLayerStyleServiceAreaReversedLine).apply {
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            lineWidth(2.0)
            // The colour is resolved to an int once, against the given context, and the layer
            // keeps that value afterwards.
            lineColor(ContextCompat.getColor(context, R.color.color_map_primary))
            lineOpacity(Expression.interpolate(MapLayerStyleServiceAreaReversedStops))
        }
}
