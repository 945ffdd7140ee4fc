/*
 * Compares firmware versions held as integer arrays.
 */
package com.quabevan.fifteen.ble.internal.fusion.util

import java.util.Arrays

object ParserUtils {
    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    fun isFirmwareEqual(baseVersion: IntArray, isEqual: IntArray): Boolean =
        Arrays.equals(baseVersion, isEqual)

    /**
     * The first differing element decides, giving true if isSuperiorOrEqual's is larger, so
     * [1,12,0] against base [1,11,2] is true. Equal elements give true, null gives false, and
     * baseVersion needs at least isSuperiorOrEqual's length.
     */
    fun isFirmwareSupOrEqual(baseVersion: IntArray?, isSuperiorOrEqual: IntArray?): Boolean {
        return if (baseVersion != null && isSuperiorOrEqual != null) {
            for (i in isSuperiorOrEqual.indices) {
                if (isSuperiorOrEqual[i] != baseVersion[i]) return isSuperiorOrEqual[i] > baseVersion[i]
            }
            true
        } else false
    }
}
