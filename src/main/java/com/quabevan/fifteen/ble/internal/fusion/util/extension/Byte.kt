/*
 * Byte shifts act on the sign-extended Int, so (0x80).toByte() shr 4 gives -8.
 */
package com.quabevan.fifteen.ble.internal.fusion.util.extension

internal infix fun Byte.shr(shift: Int): Int = this.toInt() shr shift

internal infix fun Byte.shl(shift: Int): Int = this.toInt() shl shift
