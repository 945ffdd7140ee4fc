/*
 * A serializable bike position with a type label, a coordinate list and a Long read from the
 * last_updated key.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BikeLocation(
        val type: String,
        val coordinates: List<Double>,
        @SerialName("last_updated")
        val lastUpdated: Long,
)
