/*
 * Serializable holder for a single string field, encodable through kotlinx.serialization.
 */
package com.quabevan.fifteen.ble.models

import kotlinx.serialization.Serializable

@Serializable
data class BleVehicleState(
    val data: String
)
