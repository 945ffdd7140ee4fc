/*
 * Builds the Mapbox layers that draw pickup features from a given source: a symbol layer with an
 * icon and a count label, a translucent fill, a thin outline and a small dot. Each function
 * creates an empty layer from the caller's layer and source IDs, then sets its properties inside
 * apply, reading colors from the supplied Context. The symbol and dot layers use the same zoom
 * stops with opposite curves, so between zoom 12 and 13 the dots fade out while the icons and text
 * fade in.
 */
package io.quabevan.zoov.map.style

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import io.quabevan.zoov.map.R
import io.quabevan.zoov.map.utils.getDefaultStackTextColor

object MapLayerStylePickups {
    fun getStyleNormal(
        context: Context,
        layerId: String,
        sourceId: String,
    ): SymbolLayer =
        symbolLayer(
            layerId = layerId,
            sourceId = sourceId,
        ) {}.apply {
            // Each feature's icon_type property names the image to draw, so that image has to be
            // present in the style for the icon to appear.
            iconImage(get("icon_type"))
            iconSize(1.1)
            textAllowOverlap(false)
            // Icons may overlap each other, but labels may not, so a label that collides is hidden
            // while its icon stays.
            iconAllowOverlap(true)
            // Opacity is 0 up to zoom 12, rises linearly to 1 at zoom 13 and then stays at 1; for
            // example, zoom 12.5 gives 0.5. Below 7 and above 15 the value is clamped to the
            // nearest end stop.
            iconOpacity(
                Expression.interpolate {
                    linear()
                    zoom()
                    stop {
                        literal(7.0)
                        literal(0.0)
                    }
                    stop {
                        literal(12.0)
                        literal(0.0)
                    }
                    stop {
                        literal(13.0)
                        literal(1.0)
                    }
                    stop {
                        literal(15.0)
                        literal(1.0)
                    }
                },
            )
            // The label shows the feature's station_number_of_bike value, shifted 0.4 ems down
            // from the icon's center.
            textField(get("station_number_of_bike"))
            textFont(listOf("ES Build Bold"))
            textSize(22.0)
            textOffset(listOf(0.0, 0.4))
            // This uses the same curve as the icon opacity, so the label fades in together with
            // its icon.
            textOpacity(
                Expression.interpolate {
                    linear()
                    zoom()
                    stop {
                        literal(7.0)
                        literal(0.0)
                    }
                    stop {
                        literal(12.0)
                        literal(0.0)
                    }
                    stop {
                        literal(13.0)
                        literal(1.0)
                    }
                    stop {
                        literal(15.0)
                        literal(1.0)
                    }
                },
            )
            textColor(context.getDefaultStackTextColor())
        }

    fun getStyleFill(
        context: Context,
        layerId: String,
        sourceId: String,
    ): FillLayer =
        fillLayer(
            layerId = layerId,
            sourceId = sourceId,
        ) {}.apply {
            fillColor(ContextCompat.getColor(context, R.color.color_map_yellow_alpha))
        }

    fun getStyleLine(
        context: Context,
        layerId: String,
        sourceId: String,
    ): LineLayer =
        lineLayer(
            layerId = layerId,
            sourceId = sourceId,
        ) {}.apply {
            // Round caps and joins keep corners and line ends from looking jagged on the 1-pixel
            // outline.
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            lineWidth(1.0)
            lineColor(ContextCompat.getColor(context, R.color.color_map_yellow))
        }

    fun getStyleDot(
        context: Context,
        layerId: String,
        sourceId: String,
    ): CircleLayer =
        circleLayer(
            layerId = layerId,
            sourceId = sourceId,
        ) {}.apply {
            circleColor(ResourcesCompat.getColor(context.resources, R.color.primary, null))
            // This is the opposite of the symbol curve: opacity rises from 0 at zoom 7 to 1 at
            // zoom 12, then falls to 0 at zoom 13. At zoom 12.5, dots and icons are both at 0.5,
            // which gives a crossfade, and above zoom 13 the dots are hidden.
            circleOpacity(
                Expression.interpolate {
                    linear()
                    zoom()
                    stop {
                        literal(7.0)
                        literal(0.0)
                    }
                    stop {
                        literal(12.0)
                        literal(1.0)
                    }
                    stop {
                        literal(13.0)
                        literal(0.0)
                    }
                    stop {
                        literal(15.0)
                        literal(0.0)
                    }
                },
            )
            circleRadius(4.0)
        }
}
