/*
 * Singleton zero-argument function whose invocation does nothing and returns Unit.
 */
package io.quabevan.zoov.help.bottom

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
