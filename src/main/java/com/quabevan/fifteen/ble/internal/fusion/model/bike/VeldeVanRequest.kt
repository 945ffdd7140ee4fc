/*
 * Defines a serializable request body with snake_case field names, and converts a WriteVeldeVan
 * into a bike_state_extended message by mapping its raw lock, trip and maintenance numbers to enum
 * values.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike

import veldevan.bike_state
import veldevan.bike_state_extended
import veldevan.lock_state
import veldevan.maintenance_state
import veldevan.trip_state

import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.WriteVeldeVan

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only serialNumber and veldeVanExtended have no default, so every caller must pass both, even if
 * veldeVanExtended is null.
 */
@Serializable
internal data class VeldeVanRequest(
    @SerialName("bike_state_extended") val veldeVanExtended: VeldeVanExtended?,
    @SerialName("serial_number") val serialNumber: Int,
    @SerialName("state_of_charge") val stateOfCharge: Int? = null,
    val location: BikeLocation? = null,
    @SerialName("stack_info") val stackInfo: StackInfo? = null,
    @SerialName("dock_info") val dockInfo: DockInfo? = null,
    @SerialName("last_error_code") val lastErrorCode: Int? = null,
    @SerialName("last_error_timestamp") val lastErrorTimestamp: Int? = null,
)

internal fun WriteVeldeVan.toVeldeVanExtended(): bike_state_extended? {
    val veldeVanExtended = this.veldeVanExtended
    val veldeVan = veldeVanExtended.veldeVan

    /**
     * If fromValue finds no match for the number it gives null, and the state falls back to
     * unchanged.
     */
    val lockState = lock_state.fromValue(veldeVan.lockState)
        ?: lock_state.lock_state_unchanged

    val tripState = trip_state.fromValue(veldeVan.tripState)
        ?: trip_state.trip_state_unchanged

    /**
     * maintenanceState may be null. A null value and an unknown number both become
     * maintenance_state_unchanged.
     */
    val maintenanceState = veldeVan.maintenanceState?.let {
        maintenance_state.fromValue(it) ?: maintenance_state.maintenance_state_unchanged
    } ?: maintenance_state.maintenance_state_unchanged


    /**
     * A null lockTimeout is sent as 0. sentAtTimestamp is passed through unchanged.
     */
    return bike_state_extended(
        bike_state(
            veldevan_trip_state = tripState,
            veldevan_lock_state = lockState,
            veldevan_maintenance_state = maintenanceState,
        ),
        lock_timeout = veldeVanExtended.lockTimeout ?: 0,
        sent_at_timestamp = veldeVanExtended.sentAtTimestamp,
    )
}
