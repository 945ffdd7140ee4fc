/*
 * Counts decimal digits ignoring sign: -450 gives 1 + floor(2.65) = 3, and zero returns 1.
 */
package io.quabevan.zoov.utils.extension

import kotlin.math.abs
import kotlin.math.log10

fun Int.numberOfDigits(): Int {
    return if (this == 0) 1 else 1 + log10(abs(this.toDouble())).toInt()
}
