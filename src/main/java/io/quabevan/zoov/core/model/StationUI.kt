/*
 * Map station view model extending EntityUI with slot and vehicle counts, renting and returning
 * flags, and a mutable parking list and preferred bike that can be replaced after construction.
 */
package io.quabevan.zoov.core.model

import com.mapbox.geojson.Point

class StationUI(
    id: String,
    location: Point? = null,
    val label: String? = null,
    val numSlotsAvailable: Int = 0,
    val numSlotsAvailableInOrder: Int = 0,
    val numSlotsAvailableOutOfOrder: Int = 0,
    val numSlotsDisabled: Int = 0,
    val numVehiclesAvailable: Int = 0,
    val numVehiclesDisabled: Int = 0,
    val preferredBikeId: String? = null,
    val isRenting: Boolean = false,
    val isReturning: Boolean = false,
    val parkingsType: List<ParkingType>? = null,
    var parkings: List<ParkingUI>? = emptyList(),
    var preferredBike: VehicleUI? = null,
    val virtualAreas : List<String>? = null,
    val capacity : Int = 0) : EntityUI(id, location) {

    /**
     * A station counts as available when it allows either renting or returning; for example, a
     * station that only allows returning still gives true.
     */
    val isAvailable get() = isReturning || isRenting
}
