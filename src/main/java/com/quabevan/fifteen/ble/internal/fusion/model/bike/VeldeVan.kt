/*
 * Carries three integer state codes read from the snake_case JSON keys named in its @SerialName
 * annotations.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the three keys is missing.
 */
@Serializable
data class VeldeVan(
    @SerialName("trip_state")
    val tripState: Int,
    @SerialName("maintenance_state")
    val maintenanceState: Int,
    @SerialName("lock_state")
    val lockState: Int
)
