/*
 * A serializable three-part firmware version whose checks pass toArray's [major, minor, bugfix] to
 * ParserUtils, with 0.0.0 handled specially.
 */
package com.quabevan.fifteen.ble.internal.fusion.model

import com.quabevan.fifteen.ble.internal.fusion.util.ConstantUtils
import com.quabevan.fifteen.ble.internal.fusion.util.ParserUtils
import kotlinx.serialization.Serializable

@Serializable
data class Firmware(
    var major: Int,
    var minor: Int,
    var bugfix: Int,
) {
    fun toArray(): IntArray = intArrayOf(major, minor, bugfix)

    fun isZero() = major == 0 && minor == 0 && bugfix == 0

    /**
     * A version of 0.0.0 returns true without consulting ParserUtils.
     */
    fun needsTripMessage() = isZero() ||
            ParserUtils.isFirmwareSupOrEqual(
                ConstantUtils.FIRMWARE_VERSION_NEEDS_TRIP_MESSAGE,
                toArray()
            )

    /**
     * A version of 0.0.0 never reports an update; otherwise this is true whenever
     * ParserUtils.isFirmwareEqual returns false.
     */
    fun needsUpdateComparedTo(newVersion: IntArray) =
            !isZero() &&
            !ParserUtils.isFirmwareEqual(
                newVersion,
                toArray()
            )

    fun prettyPrintVersion(): String =
        "$major.$minor.$bugfix"
}
