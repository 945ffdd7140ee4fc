/*
 * Turns map entities into FifteenMapIconModel values. One function lists every icon variant the
 * model's enums allow. Two overloads pick the one icon for a UI entity or for a network Pickup.
 * Both overloads put a battery level into a BikeBattery step and a station's fill percentage into
 * an Occupancy step of ten, then let the trip and maintenance flags choose the variant. Nothing is
 * stored between calls, and every icon the overloads return has Selected.FALSE, so selected
 * variants appear only in the full list.
 */
package io.quabevan.zoov.map.style

import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.PoiType
import io.quabevan.zoov.core.model.PoiUI
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.map.model.FifteenMapIconModel
import io.quabevan.zoov.map.model.FifteenMapIconModel.AvailableStationIcon
import io.quabevan.zoov.map.model.FifteenMapIconModel.BikeBattery
import io.quabevan.zoov.map.model.FifteenMapIconModel.BikeIcon
import io.quabevan.zoov.map.model.FifteenMapIconModel.DisabledStationIcon
import io.quabevan.zoov.map.model.FifteenMapIconModel.MaintenanceStationIcon
import io.quabevan.zoov.map.model.FifteenMapIconModel.Occupancy
import io.quabevan.zoov.map.model.FifteenMapIconModel.Selected
import io.quabevan.zoov.map.model.FifteenMapIconModel.StationType
import io.quabevan.zoov.map.model.FifteenMapIconModel.TripStatus
import io.quabevan.zoov.network.model.recovery.Pickup

object FifteenMapIconModelFactory {

    /**
     * Builds the full cross product of each icon type's enums, with values() giving each enum's
     * declared order, and returns the groups in this order: bikes, available stations, maintenance
     * stations, disabled stations, lockers and bike houses.
     */
    fun computeEveryFifteenMapIcon(): List<FifteenMapIconModel> {
        val bikeHouseIcons = listOf(FifteenMapIconModel.BikeHouseIcon(Selected.TRUE), FifteenMapIconModel.BikeHouseIcon(Selected.FALSE))
        val bikeLockerIcons = listOf(FifteenMapIconModel.BikeLockerIcon(Selected.TRUE), FifteenMapIconModel.BikeLockerIcon(Selected.FALSE))
        // Bike icons are nested with battery outermost, then trip status, then selection
        // innermost.
        val availableIcons = BikeBattery.values().toList().flatMap { BikeBattery ->
            TripStatus.values().toList().flatMap { inTrip ->
                Selected.values().toList().map { selected ->
                    BikeIcon(BikeBattery, inTrip, selected)
                }
            }
        }
        // Available station icons vary over trip status, station type, selection and occupancy,
        // with occupancy changing fastest.
        val availableStationIcons = TripStatus.values().toList().flatMap { inTrip ->
            StationType.values().toList().flatMap { type ->
                Selected.values().toList().flatMap { selected ->
                    Occupancy.values().toList().map { percent -> AvailableStationIcon(inTrip, type, selected, percent) }
                }
            }
        }
        val maintenanceStationIcons = StationType.values().toList().flatMap { type ->
            Selected.values().toList().map { selected -> MaintenanceStationIcon(type, selected) }
        }
        val disabledStationIcons = StationType.values().toList().flatMap { type ->
            Selected.values().toList().map { selected -> DisabledStationIcon(type, selected) }
        }
        return availableIcons + availableStationIcons + maintenanceStationIcons + disabledStationIcons + bikeLockerIcons + bikeHouseIcons
    }


    /**
     * Every branch returns an unselected icon, and any entity that is not a vehicle, station or
     * POI gets the bike house icon.
     */
    fun getFifteenMapIconFromPickup(pickup: EntityUI, isInTrip: Boolean, isMaintenance: Boolean): FifteenMapIconModel {
        return when (pickup) {
            is VehicleUI -> {
                // The first matching case wins, so the shared bounds go to the lower step. For
                // example, 25 gives BATTERY_25, 26 gives BATTERY_50 and 75 gives BATTERY_75, while
                // values above 75 or below 0 fall to BATTERY_100.
                val battery = when {
                    // BTWIN2 is checked before any battery value, so it always shows MECHANICAL
                    // whatever its battery field holds.
                    pickup.productType == ProductType.BTWIN2 -> BikeBattery.MECHANICAL
                    pickup.battery == 0 -> BikeBattery.BATTERY_0
                    pickup.battery in 0..25 -> BikeBattery.BATTERY_25
                    pickup.battery in 25..50 -> BikeBattery.BATTERY_50
                    pickup.battery in 50..75 -> BikeBattery.BATTERY_75
                    else -> BikeBattery.BATTERY_100
                }
                FifteenMapIconModel.BikeIcon(battery, if (isInTrip) TripStatus.IN_TRIP else TripStatus.INACTIVE, Selected.FALSE)
            }

            is StationUI -> {
                val stationCapacity = pickup.capacity
                // During a trip the icon counts free slots, where a vehicle can be returned,
                // instead of the vehicles available to take.
                val stationNbBikes = if (isInTrip) pickup.numSlotsAvailable else pickup.numVehiclesAvailable
                // Integer division truncates, and zero capacity gives 0 rather than dividing by
                // zero. For example, 3 of 40 gives 300 / 40 = 7.
                val stationOccupancyRate = if (stationCapacity == 0) 0 else stationNbBikes * 100 / stationCapacity
                // Either STACK or DOCK parking makes the station physical, and a null or empty
                // parking list makes it virtual.
                val stationType =
                    if (pickup.parkingsType?.contains(ParkingType.STACK) == true) StationType.PHYSICAL
                    else if (pickup.parkingsType?.contains(ParkingType.DOCK) == true) StationType.PHYSICAL
                    else StationType.VIRTUAL
                // Shared bounds go to the lower step: 7 gives RATE_10, 30 gives RATE_30 and 35
                // gives RATE_40. A rate above 100, which happens when the count exceeds capacity,
                // falls back to RATE_0.
                val stationOccupancy = when {
                    stationOccupancyRate == 0 -> Occupancy.RATE_0
                    stationOccupancyRate in 0..10 -> Occupancy.RATE_10
                    stationOccupancyRate in 10..20 -> Occupancy.RATE_20
                    stationOccupancyRate in 20..30 -> Occupancy.RATE_30
                    stationOccupancyRate in 30..40 -> Occupancy.RATE_40
                    stationOccupancyRate in 40..50 -> Occupancy.RATE_50
                    stationOccupancyRate in 50..60 -> Occupancy.RATE_60
                    stationOccupancyRate in 60..70 -> Occupancy.RATE_70
                    stationOccupancyRate in 70..80 -> Occupancy.RATE_80
                    stationOccupancyRate in 80..90 -> Occupancy.RATE_90
                    stationOccupancyRate in 90..100 -> Occupancy.RATE_100
                    else -> Occupancy.RATE_0
                }
                // The disabled check comes first, so a station that neither rents nor returns
                // shows as disabled even in maintenance mode. Occupancy is used only by the
                // available icon.
                if (!pickup.isRenting && !pickup.isReturning) {
                    FifteenMapIconModel.DisabledStationIcon(stationType, Selected.FALSE)
                } else if (isMaintenance) {
                    FifteenMapIconModel.MaintenanceStationIcon(stationType, Selected.FALSE)
                } else {
                    FifteenMapIconModel.AvailableStationIcon(
                        if (isInTrip) TripStatus.IN_TRIP else TripStatus.INACTIVE,
                        stationType,
                        Selected.FALSE,
                        stationOccupancy
                    )
                }
            }

            is PoiUI -> {
                // There is no else branch, so this expression must cover each PoiType value and
                // null. A null type is drawn like a bike house.
                when (pickup.poiType) {
                    null -> {
                        FifteenMapIconModel.BikeHouseIcon(Selected.FALSE)
                    }

                    PoiType.LOCKER -> {
                        FifteenMapIconModel.BikeLockerIcon(Selected.FALSE)
                    }

                    PoiType.BIKE_HOUSE -> {
                        FifteenMapIconModel.BikeHouseIcon(Selected.FALSE)
                    }
                }
            }

            else -> {
                FifteenMapIconModel.BikeHouseIcon(Selected.FALSE)
            }
        }
    }


    /**
     * Unlike the EntityUI overload, this one has no mechanical-bike case and no disabled-station
     * case. Product types other than BIKE and FASTENER get the bike house icon.
     */
    fun getFifteenMapIconFromPickup(pickup: Pickup, isInTrip: Boolean, isMaintenance: Boolean): FifteenMapIconModel {
        return when (pickup.productType) {
            Pickup.ProductType.BIKE -> {
                val battery = when {
                    // A missing info or charge value matches no range, because null is not in any
                    // IntRange, so it shows BATTERY_100.
                    pickup.info?.veldeVanOfCharge == 0 -> BikeBattery.BATTERY_0
                    pickup.info?.veldeVanOfCharge in 0..25 -> BikeBattery.BATTERY_25
                    pickup.info?.veldeVanOfCharge in 25..50 -> BikeBattery.BATTERY_50
                    pickup.info?.veldeVanOfCharge in 50..75 -> BikeBattery.BATTERY_75
                    else -> BikeBattery.BATTERY_100
                }
                FifteenMapIconModel.BikeIcon(battery, if (isInTrip) TripStatus.IN_TRIP else TripStatus.INACTIVE, Selected.FALSE)
            }

            Pickup.ProductType.FASTENER -> {
                // Capacity is derived as bikes present plus remaining slots, with missing values
                // counted as 0. For example, 4 bikes and 6 free slots give capacity 10, so the
                // rate is 40 outside a trip (RATE_40) and 60 during one (RATE_60).
                val stationCapacity = (pickup.info?.numberOfBikes ?: 0) + (pickup.info?.remainingCapacity ?: 0)
                val stationNbBikes = if (isInTrip) pickup.info?.remainingCapacity ?: 0 else pickup.info?.numberOfBikes ?: 0
                val stationOccupancyRate = if (stationCapacity == 0) 0 else stationNbBikes * 100 / stationCapacity
                // Only an explicit VIRTUAL entity type is virtual; a null entity type counts as
                // physical, the reverse of the EntityUI overload's fallback.
                val stationType = if (pickup.entityType == Pickup.EntityType.VIRTUAL) StationType.VIRTUAL else StationType.PHYSICAL
                val stationOccupancy = when {
                    stationOccupancyRate == 0 -> Occupancy.RATE_0
                    stationOccupancyRate in 0..10 -> Occupancy.RATE_10
                    stationOccupancyRate in 10..20 -> Occupancy.RATE_20
                    stationOccupancyRate in 20..30 -> Occupancy.RATE_30
                    stationOccupancyRate in 30..40 -> Occupancy.RATE_40
                    stationOccupancyRate in 40..50 -> Occupancy.RATE_50
                    stationOccupancyRate in 50..60 -> Occupancy.RATE_60
                    stationOccupancyRate in 60..70 -> Occupancy.RATE_70
                    stationOccupancyRate in 70..80 -> Occupancy.RATE_80
                    stationOccupancyRate in 80..90 -> Occupancy.RATE_90
                    stationOccupancyRate in 90..100 -> Occupancy.RATE_100
                    else -> Occupancy.RATE_0
                }
                // Only the maintenance flag is checked here, so every fastener outside maintenance
                // gets an available icon.
                if (isMaintenance) {
                    FifteenMapIconModel.MaintenanceStationIcon(stationType, Selected.FALSE)
                } else {
                    FifteenMapIconModel.AvailableStationIcon(
                        if (isInTrip) TripStatus.IN_TRIP else TripStatus.INACTIVE,
                        stationType,
                        Selected.FALSE,
                        stationOccupancy
                    )
                }
            }

            else -> {
                FifteenMapIconModel.BikeHouseIcon(Selected.FALSE)
            }
        }
    }
}
