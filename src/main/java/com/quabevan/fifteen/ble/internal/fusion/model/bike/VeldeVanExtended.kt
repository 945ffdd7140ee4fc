/*
 * Nests a VeldeVan under the bike_state key, alongside the lock timeout, error code, source and
 * timestamp fields.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nested objects accept JSON null, but none of the fields has a default, so under default Json
 * settings every key must still be present.
 */
@Serializable
data class VeldeVanExtended(
    @SerialName("lock_timeout")
    val lockTimeout: Int,
    val error: Int,
    @SerialName("bike_state")
    val veldeVan: VeldeVan?,
    @SerialName("trip_timestamps")
    val tripTimestamps: TripTimeStamps?,
    @SerialName("sent_at_timestamp")
    val sentAtTimestamp: Long,
    @SerialName("last_change_timestamp")
    val lastChangeTimestamp: Long,
    val source: Int,
    val sources: Sources?
)
