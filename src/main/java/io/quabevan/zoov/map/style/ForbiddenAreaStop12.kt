/*
 * Supplies the zoom-12 stop of the forbidden-area interpolation, the last point where the output
 * is 0.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

class ForbiddenAreaStop12 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // The output ramps from this 0 up to 1 at zoom 13.
        builder.literal(12.0)
        builder.literal(0.0)
    }
    companion object {
        val instance = ForbiddenAreaStop12()
    }
}
