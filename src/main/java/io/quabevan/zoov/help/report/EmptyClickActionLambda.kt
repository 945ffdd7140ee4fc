package io.quabevan.zoov.help.report

/**
 * Click action that does nothing.
 */
object EmptyClickActionLambda {
    /**
     * A single shared instance keeps the onClick argument equal across recompositions.
     */
    val instance: () -> Unit = {}
}
