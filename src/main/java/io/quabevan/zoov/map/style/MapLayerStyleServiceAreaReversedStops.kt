/*
 * Builds a linear zoom interpolation that stays 0 through zoom 13, then rises to 1 at zoom 15.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

object MapLayerStyleServiceAreaReversedStops : (Expression.InterpolatorBuilder) -> (Unit) {
    override fun invoke(interpolate: Expression.InterpolatorBuilder) = interpolate.run {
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
            literal(0.0)
        }
        // Zoom 14 gives 0.5; between zoom 13 and 15 this curve and MapLayerStyleServiceAreaStops
        // always sum to 1.
        stop {
            literal(15.0)
            literal(1.0)
        }
    }
}
