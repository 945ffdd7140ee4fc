/*
 * Appends at most newLength leading bytes of another array to this one.
 */
package com.quabevan.fifteen.ble.internal.fusion.util.extension

internal fun ByteArray.plus(elements: ByteArray, newLength: Int) =
	this + elements.copyOfRange(0, elements.size.coerceAtMost(newLength))
