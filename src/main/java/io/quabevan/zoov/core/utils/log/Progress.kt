/*
 * Holds a progress reading as a current value and a maximum, stored as Float; the Int, Long and
 * Double constructors convert both arguments with toFloat.
 */
package io.quabevan.zoov.core.utils.log

import java.io.Serializable

data class Progress(val currentValue: Float, val maxValue: Float) : Serializable {
    constructor(currentValue: Int, maxValue: Int) : this(currentValue.toFloat(), maxValue.toFloat())
    constructor(currentValue: Long, maxValue: Long) : this(currentValue.toFloat(), maxValue.toFloat())
    constructor(currentValue: Double, maxValue: Double) : this(currentValue.toFloat(), maxValue.toFloat())

}
