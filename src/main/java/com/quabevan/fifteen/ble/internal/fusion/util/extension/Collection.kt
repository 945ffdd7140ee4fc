/*
 * Turns an empty collection into null, so callers can chain it with ?: or ?.let.
 */
package com.quabevan.fifteen.ble.internal.fusion.util.extension

internal fun <C : Collection<*>> C.notEmpty(): C? = if (isEmpty()) null else this
