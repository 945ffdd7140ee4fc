/*
 * Builds a linear zoom interpolation for critical areas from four singleton stop callbacks, each
 * adding a zoom literal followed by an output literal.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

class CriticalAreaInterpolator : (Expression.InterpolatorBuilder) -> Unit {
    // Linear interpolation over the zoom level, one stop per (zoom, value) pair
    override fun invoke(builder: Expression.InterpolatorBuilder) {
        builder.linear()
        builder.zoom()
        // Stops must stay in ascending zoom order. Output is 0 through zoom 13 and reaches 1 at
        // zoom 15, so zoom 14 yields 0.5.
        builder.stop(CriticalAreaStop7.instance)
            builder.stop(CriticalAreaStop12.instance)
            builder.stop(CriticalAreaStop13.instance)
            builder.stop(CriticalAreaStop15.instance)
    }
    companion object {
        val instance = CriticalAreaInterpolator()
    }
}
