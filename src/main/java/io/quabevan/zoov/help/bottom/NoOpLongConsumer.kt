/*
 * Singleton consumer of a nullable Long that ignores any value, null included.
 */
package io.quabevan.zoov.help.bottom

internal object NoOpLongConsumer : (Long?) -> Unit {
    override fun invoke(value: Long?) = Unit
}
