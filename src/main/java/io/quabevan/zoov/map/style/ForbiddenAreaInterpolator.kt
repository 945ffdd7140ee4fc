/*
 * Builds a linear zoom interpolation for forbidden areas from four singleton stop callbacks, each
 * adding a zoom literal followed by an output literal.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

class ForbiddenAreaInterpolator : (Expression.InterpolatorBuilder) -> Unit {
    // Linear interpolation over the zoom level, one stop per (zoom, value) pair
    override fun invoke(builder: Expression.InterpolatorBuilder) {
        builder.linear()
        builder.zoom()
        // Stops must stay in ascending zoom order. Output is 0 through zoom 12 and 1 from zoom 13
        // onward, so zoom 12.5 yields 0.5.
        builder.stop(ForbiddenAreaStop7.instance)
            builder.stop(ForbiddenAreaStop12.instance)
            builder.stop(ForbiddenAreaStop13.instance)
            builder.stop(ForbiddenAreaStop15.instance)
    }
    companion object {
        val instance = ForbiddenAreaInterpolator()
    }
}
