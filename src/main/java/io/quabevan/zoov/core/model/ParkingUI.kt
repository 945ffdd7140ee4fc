/*
 * Parking model that passes id and location to EntityUI and adds a label, slot and vehicle counts,
 * a type, and a vehicles list that can be reassigned.
 */
package io.quabevan.zoov.core.model

import com.mapbox.geojson.Point

class ParkingUI(
    id: String,
    location: Point?,
    val label: String?,
    val numSlotsAvailableInOrder: Int,
    val numSlotsDisabled: Int,
    val numVehiclesAvailable: Int,
    val numVehiclesDisabled: Int,
    val parkingType: ParkingType?,
    var vehicles: List<VehicleUI>?,
    val allowedInOrderStatus: List<AllowedInOrderStatus>? = null
) : EntityUI(id, location)
