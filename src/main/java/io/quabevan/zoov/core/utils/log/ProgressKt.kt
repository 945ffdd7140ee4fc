/*
 * Derives a fraction and a percentage from a Progress, e.g. 3 of 4 gives 0.75 and 75.
 */
package io.quabevan.zoov.core.utils.log

val Progress.ratio: Float
    get() = currentValue / maxValue

val Progress.percent: Float
    get() = ratio * 100
