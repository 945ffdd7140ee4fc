/*
 * Supplies the zoom-13 stop of the critical-area interpolation, the last point where the output is
 * 0.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

class CriticalAreaStop13 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // The output ramps from this 0 up to 1 at zoom 15.
        builder.literal(13.0)
        builder.literal(0.0)
    }
    companion object {
        val instance = CriticalAreaStop13()
    }
}
