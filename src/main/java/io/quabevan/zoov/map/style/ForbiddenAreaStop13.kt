/*
 * Supplies the zoom-13 stop of the forbidden-area interpolation, where the output first reaches 1.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

class ForbiddenAreaStop13 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // The zoom literal comes first and the output literal second, forming one stop pair.
        builder.literal(13.0)
        builder.literal(1.0)
    }
    companion object {
        val instance = ForbiddenAreaStop13()
    }
}
