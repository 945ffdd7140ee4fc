/*
 * Builds a linear zoom interpolation that holds 1 from zoom 7 until 0.1 below the given value,
 * then falls to 0 at that value and stays 0.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

class MapLayerStyleServiceAreaAltStops(private val value: Double) : (Expression.InterpolatorBuilder) -> (Unit) {
    override fun invoke(interpolate: Expression.InterpolatorBuilder) {
        interpolate.run {
            linear()
            zoom()
            stop {
                literal(7.0)
                literal(1.0)
            }
            stop {
                // Stop inputs must ascend, so value has to lie above 7.1 and below 12; with value
                // 10, zoom 9.95 gives 0.5.
                literal(value - 0.1F)
                literal(1.0)
            }
            stop {
                literal(value)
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
            stop {
                literal(15.0)
                literal(0.0)
            }
        }
    }
}
