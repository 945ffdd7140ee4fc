/*
 * Singleton zero-argument dismiss function that returns Unit without doing anything.
 */
package io.quabevan.zoov.help.bottom

internal object NoOpDismiss : () -> Unit {
    override fun invoke() = Unit
}
