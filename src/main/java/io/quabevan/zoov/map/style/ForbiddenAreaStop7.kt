/*
 * Supplies the lowest stop of the forbidden-area interpolation, with output 0 at zoom 7.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

class ForbiddenAreaStop7 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Zooms below 7 stay at this first output of 0.
        builder.literal(7.0)
        builder.literal(0.0)
    }
    companion object {
        val instance = ForbiddenAreaStop7()
    }
}
