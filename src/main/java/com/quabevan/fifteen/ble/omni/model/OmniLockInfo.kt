/*
 * Decodes a lock's snake_case JSON fields into nullable Ints, and each field defaults to null, so
 * a missing key leaves that field null.
 */
package com.quabevan.fifteen.ble.omni.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OmniLockInfo(
    @SerialName("status")
    val status: Int? = null,
    @SerialName("unlock_timestamp")
    val unlockTimeStamp: Int? = null,
    @SerialName("updated_at")
    val updatedAt: Int? = null,
    @SerialName("cycling_time")
    val cyclingTime: Int? = null,
)
