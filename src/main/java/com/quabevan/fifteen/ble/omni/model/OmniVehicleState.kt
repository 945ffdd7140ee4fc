/*
 * Wraps OmniLockInfo under the lock_info JSON key, and an absent key yields a null lockInfo.
 */
package com.quabevan.fifteen.ble.omni.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OmniVehicleState(
    @SerialName("lock_info")
    val lockInfo: OmniLockInfo? = null,
)
