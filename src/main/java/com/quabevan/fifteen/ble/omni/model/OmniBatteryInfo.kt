/*
 * Holds a battery voltage and update time decoded from JSON; any absent key stays null.
 */
package com.quabevan.fifteen.ble.omni.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OmniBatteryInfo (
    val voltage: Int? = null,
    @SerialName(value = "updated_at") val updatedAt: Int? = null
)
