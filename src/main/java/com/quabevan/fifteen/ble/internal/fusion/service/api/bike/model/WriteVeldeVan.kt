/*
 * Serializable payload nesting lock, trip and optional maintenance states inside an extended
 * record with a send timestamp and optional lock timeout, beside an optional serial number; each
 * SerialName fixes the snake_case JSON key.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WriteVeldeVan(

    @SerialName("serial_number")
    val bikeSerialNumber: Int? = null,

    @SerialName("bike_state_extended")
    val veldeVanExtended: VeldeVanExtended

) {

    @Serializable
    data class VeldeVanExtended(

        @SerialName("bike_state")
        val veldeVan: VeldeVan,

        @SerialName("sent_at_timestamp")
        val sentAtTimestamp: Long,

        @SerialName("lock_timeout")
        val lockTimeout: Int? = null

    )

    /**
     * States travel as raw Int codes with no range checks; only maintenanceState may be null.
     */
    @Serializable
    data class VeldeVan(

        @SerialName("lock_state")
        val lockState: Int,

        @SerialName("trip_state")
        val tripState: Int,

        @SerialName("maintenance_state")
        val maintenanceState: Int? = null
    )

}
