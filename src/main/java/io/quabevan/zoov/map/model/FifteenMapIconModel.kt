/*
 * Describes each map icon as a combination of enum states, one subclass per icon family, so equal
 * states give equal models and equal image names.
 */
package io.quabevan.zoov.map.model

/**
 * One map icon. toString() names the icon's image in the map style, so each distinct model gives
 * a distinct image id.
 */
sealed class FifteenMapIconModel {

    enum class Selected { TRUE, FALSE }

    enum class TripStatus { IN_TRIP, INACTIVE }

    enum class StationType { PHYSICAL, VIRTUAL }

    enum class BikeBattery { MECHANICAL, BATTERY_0, BATTERY_25, BATTERY_50, BATTERY_75, BATTERY_100 }

    enum class Occupancy { RATE_0, RATE_10, RATE_20, RATE_30, RATE_40, RATE_50, RATE_60, RATE_70, RATE_80, RATE_90, RATE_100 }

    /**
     * toString lists the class and its properties, as in BikeIcon(battery=BATTERY_50,
     * tripStatus=IN_TRIP, selected=TRUE). This family has 6×2×2 = 24 distinct names, and
     * AvailableStationIcon has 2×2×2×11 = 88.
     */
    data class BikeIcon(val battery: BikeBattery, val tripStatus: TripStatus, val selected: Selected) : FifteenMapIconModel()

    data class AvailableStationIcon(
        val tripStatus: TripStatus,
        val stationType: StationType,
        val selected: Selected,
        val occupancy: Occupancy
    ) : FifteenMapIconModel()

    data class MaintenanceStationIcon(val stationType: StationType, val selected: Selected) : FifteenMapIconModel()

    data class DisabledStationIcon(val stationType: StationType, val selected: Selected) : FifteenMapIconModel()

    data class BikeHouseIcon(val selected: Selected) : FifteenMapIconModel()

    data class BikeLockerIcon(val selected: Selected) : FifteenMapIconModel()
}
