/*
 * Accepts a bike id only when it lies in 100000 through 999999 inclusive.
 */
package io.quabevan.zoov.core.utils

object BikeUtils {
    fun checkBikeId(bikeId: Int): Boolean = bikeId in 100000..999999
}
