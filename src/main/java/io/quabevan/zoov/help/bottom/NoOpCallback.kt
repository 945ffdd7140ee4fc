/*
 * Stateless zero-argument callback object; calling it has no effect at all.
 */
package io.quabevan.zoov.help.bottom

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
