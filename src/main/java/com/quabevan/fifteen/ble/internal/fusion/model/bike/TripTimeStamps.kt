/*
 * Holds two integer timestamps, last_start and last_end, decoded by kotlinx.serialization. A null
 * in either makes decoding fail.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripTimeStamps(
    @SerialName("last_start")
    val lastStart: Int,
    @SerialName("last_end")
    val lastEnd: Int
)
