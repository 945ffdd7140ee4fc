// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps.extension.style.expressions.generated

import android.graphics.Color

/** A style expression kept as its operator and arguments; toString gives the JSON form. */
class Expression internal constructor(val operator: String, val arguments: List<Any?>) {

    override fun toString(): String = (listOf<Any?>(operator) + arguments).joinToString(", ", "[", "]") { argument ->
        when (argument) {
            is String -> "\"$argument\""
            else -> argument.toString()
        }
    }

    override fun equals(other: Any?) = other is Expression && other.operator == operator && other.arguments == arguments
    override fun hashCode() = operator.hashCode() * 31 + arguments.hashCode()

    open class ExpressionBuilder(private val operator: String) {
        internal val arguments = ArrayList<Any?>()

        fun literal(value: Double) { arguments.add(value) }
        fun literal(value: Long) { arguments.add(value) }
        fun literal(value: Boolean) { arguments.add(value) }
        fun literal(value: String) { arguments.add(value) }

        /** An ARGB colour int, as ["rgba", r, g, b, a]. */
        fun color(color: Int) { arguments.add(rgba(color)) }

        fun get(key: String) { arguments.add(Expression.get(key)) }

        fun zoom() { arguments.add(Expression("zoom", emptyList())) }

        /** A stop's input and output, appended to this expression's arguments. */
        fun stop(block: ExpressionBuilder.() -> Unit) {
            arguments.addAll(ExpressionBuilder("stop").apply(block).arguments)
        }

        fun build(): Expression = Expression(operator, arguments.toList())
    }

    class InterpolatorBuilder : ExpressionBuilder("interpolate") {
        fun linear() { arguments.add(Expression("linear", emptyList())) }
        fun lineProgress() { arguments.add(Expression("line-progress", emptyList())) }
    }

    companion object {
        fun interpolate(block: InterpolatorBuilder.() -> Unit): Expression = InterpolatorBuilder().apply(block).build()

        fun match(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("match").apply(block).build()

        fun get(key: String): Expression = Expression("get", listOf(key))

        internal fun rgba(color: Int) = Expression(
            "rgba",
            listOf(Color.red(color).toDouble(), Color.green(color).toDouble(), Color.blue(color).toDouble(), Color.alpha(color) / 255.0)
        )
    }
}
