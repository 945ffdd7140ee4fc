/*
 * Supplies the highest forbidden-area stop, which holds the output at 1 at zoom 15.
 */
package io.quabevan.zoov.map.style

import com.mapbox.maps.extension.style.expressions.generated.Expression

class ForbiddenAreaStop15 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Zooms above 15 stay at this final output of 1.
        builder.literal(15.0)
        builder.literal(1.0)
    }
    companion object {
        val instance = ForbiddenAreaStop15()
    }
}
