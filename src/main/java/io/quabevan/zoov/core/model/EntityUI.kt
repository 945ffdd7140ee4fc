/*
 * Serializable map-entity base plus helpers deriving vehicle lists from station parkings: hiding
 * stacked-left vehicles, keeping one vehicle per stack, dropping full virtual stations, and
 * splitting vehicles into sorted electric and mechanical lists.
 */
package io.quabevan.zoov.core.model

import com.mapbox.geojson.Point
import java.io.Serializable

open class EntityUI(val id: String, val location: Point?) : Serializable {
    var address: String? = null
}

fun StationUI.getAllVehicles(): List<VehicleUI> =
    parkings?.flatMap { it.vehicles.orEmpty() } ?: emptyList()

val ParkingUI.filteredStackVehicles: List<VehicleUI>?
    get() = when (parkingType) {
        // For STACK parkings with several unstacked vehicles, only the one with the latest
        // lastTrip stays; a missing lastTrip counts as Long.MAX_VALUE, so times 100, 200 and null
        // keep the null one.
        ParkingType.STACK -> unstackedVehicles?.toMutableList()?.apply {
            if (size > 1) {
                val vehicleToKeep = maxByOrNull { it.lastTrip?.time ?: Long.MAX_VALUE }
                val vehiclesToRemove = toMutableList().apply { remove(vehicleToKeep) }
                if (vehicleToKeep != null) removeAll(vehiclesToRemove)
            }
        }
        else -> unstackedVehicles
    }

val ParkingUI.unstackedVehicles: List<VehicleUI>?
    get() = vehicles?.filter { !it.isStackedLeft }

/**
 * Drops stations whose single parking type is VIRTUAL with zero free slots; stations with several
 * types are kept.
 */
fun List<EntityUI>?.removeFullVirtual() = this?.filterNot { it is StationUI && it.parkingsType?.singleOrNull() == ParkingType.VIRTUAL && it.numSlotsAvailable == 0 }

fun ParkingType.sortOrder() = when (this) {
    ParkingType.NEARBY -> 0
    ParkingType.DOCK -> 1
    ParkingType.STACK -> 2
    ParkingType.VIRTUAL -> 3
    else -> 4
}

fun StationUI.splitElectricMechanical(): Map<VehicleType, List<VehicleUI>> {
    val vehicles = parkings?.flatMap { it.filteredStackVehicles.orEmpty() }

    // Order: parking-type rank, displayed first, then rank within DOCK or STACK, else higher
    // battery first.
    val sortComparator = compareBy<VehicleUI> { it.parentParkingType?.sortOrder() }
        .thenByDescending { it.isDisplayed }
        .thenBy { if (it.parentParkingType in listOf(ParkingType.DOCK, ParkingType.STACK)) it.parentParkingRank else 0 }
        .thenByDescending { if (it.parentParkingType == ParkingType.DOCK || it.parentParkingType == ParkingType.STACK) 0 else it.battery }

    return mutableMapOf<VehicleType, List<VehicleUI>>().apply {
        // NEARBY electric vehicles are listed only when displayed; mechanical ones are neither
        // filtered by display nor sorted.
        put(VehicleType.ELECTRIC,
            vehicles?.filter { it.productType.vehicleType() == VehicleType.ELECTRIC
                    && (it.parentParkingType != ParkingType.NEARBY || it.isDisplayed)
            }
                ?.sortedWith(sortComparator)
                ?: emptyList()
        )
        put(VehicleType.MECHANICAL, vehicles?.filter { it.productType.vehicleType() == VehicleType.MECHANICAL } ?: emptyList())
    }
}

/**
 * Any product other than BTWIN2, including unlisted ones, counts as electric.
 */
fun ProductType.vehicleType(): VehicleType = when (this) {
    ProductType.ZOOV01, ProductType.ZOOV02, ProductType.ZOOV03, ProductType.FUSION2 -> VehicleType.ELECTRIC
    ProductType.BTWIN2 -> VehicleType.MECHANICAL
    else -> VehicleType.ELECTRIC
}
