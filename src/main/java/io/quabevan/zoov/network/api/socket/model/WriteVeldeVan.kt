/*
 * Nested Gson-mapped data classes for a socket message: a serial number plus an extended record,
 * which holds a sent timestamp, an optional lock timeout and three integer state codes.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName

data class WriteVeldeVan(
    @SerializedName("serial_number") val bikeSerialNumber: Int,
    @SerializedName("bike_state_extended") val veldeVanExtended: VeldeVanExtended,
) {
    data class VeldeVanExtended(
        @SerializedName("bike_state") val veldeVan: VeldeVan,
        @SerializedName("sent_at_timestamp") val sentAtTimestamp: Long,
        @SerializedName("lock_timeout") val lockTimeout: Int?,
    )

    data class VeldeVan(
        @SerializedName("lock_state") val lockState: Int,
        @SerializedName("trip_state") val tripState: Int,
        @SerializedName("maintenance_state") val maintenanceState: Int,
    )
}
