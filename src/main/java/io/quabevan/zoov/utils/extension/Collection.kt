/*
 * Turns an empty collection into null so callers can chain with ?: or ?.let.
 */
package io.quabevan.zoov.utils.extension

internal fun <C: Collection<*>> C.notEmpty(): C? = if (this.isEmpty()) null else this
