/*
 * Holds a firmware release record deserialized with kotlinx.serialization, and gives its three
 * version numbers as dotted text or an array.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.firmware

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BikeFirmware(
    val id: Int,
    val major: Int,
    val minor: Int,
    val bugfix: Int,
    @SerialName("binary_link")
    val url: String,
    val scope: String? = null,
    @SerialName("bike_version_id")
    val bikeVersion: Int = 0
) {
    /**
     * For example, major 2, minor 5 and bugfix 1 give "2.5.1".
     */
    fun prettyPrintVersion() =
        "$major.$minor.$bugfix"

    /**
     * The order is major, minor, bugfix.
     */
    fun gteFirmwareVersionArray() =
        intArrayOf(major, minor, bugfix)
}
