/*
 * Groups optional lock and battery details read from snake_case JSON keys; a missing key leaves
 * its field null.
 */
package com.quabevan.fifteen.ble.omni.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OmniInfo (
    @SerialName(value = "lock_info") val lockInfo: OmniLockInfo? = null,
    @SerialName(value = "battery_info") val batteryInfo: OmniBatteryInfo? = null
)
