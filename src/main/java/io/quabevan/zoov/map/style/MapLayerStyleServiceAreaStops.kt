/*
 * Builds a linear zoom interpolation that rises from 0 at zoom 7 to 1 at zoom 12, holds 1 until
 * zoom 13, then falls to 0 at 15.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

object MapLayerStyleServiceAreaStops : (Expression.InterpolatorBuilder) -> (Unit) {
    override fun invoke(interpolate: Expression.InterpolatorBuilder) = interpolate.run {
        linear()
        zoom()
        stop {
            literal(7.0)
            literal(0.0)
        }
        // Zoom 9.5 lies halfway between the first two stops, so it gives 0.5.
        stop {
            literal(12.0)
            literal(1.0)
        }
        stop {
            literal(13.0)
            literal(1.0)
        }
        stop {
            literal(15.0)
            literal(0.0)
        }
    }
}
