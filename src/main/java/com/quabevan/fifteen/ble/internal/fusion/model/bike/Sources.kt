package com.quabevan.fifteen.ble.internal.fusion.model.bike

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lock, maintenance and trip values, each with its timestamp.
 * All fields are required when decoding.
 */
@Serializable
data class Sources(
    @SerialName("lock")                  val lock:                 Int,
    @SerialName("lock_timestamp")        val lockTimestamp:        Long,
    @SerialName("maintenance")           val maintenance:          Int,
    @SerialName("maintenance_timestamp") val maintenanceTimestamp: Long,
    @SerialName("trip")                  val trip:                 Int,
    @SerialName("trip_timestamp")        val tripTimestamp:        Long
)
