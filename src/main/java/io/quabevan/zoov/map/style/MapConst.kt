/*
 * Holds shared constant values for map styling: zoom levels, icon names and sizes, the feature
 * property keys and codes for pickup icons, and permission strings. It has no logic of its own.
 */
package io.quabevan.zoov.map.style

/**
 * Helper with constants for map styles.
 */
object MapConst {

    // Map Backgrounds.
    const val FORBIDDEN_AREA_BACKGROUND = "wide-diagonal-lines-blk322"

    // Map Zoom Levels
    const val STYLE_ZOOM_7 = 7.0
    /**
     * Zoom levels are Doubles, unlike the Long icon-type codes below.
     */
    const val STYLE_ZOOM_12 = 12.0
    const val STYLE_ZOOM_13 = 13.0
    const val STYLE_ZOOM_15 = 15.0

    // Names
    const val ICON_NAME_BIKE = "icon_name_bike"
    const val ICON_NAME_AREA = "icon_name_area"
    const val ICON_NAME_MAINTENANCE = "icon_name_maintenance"
    const val ICON_NAME_CIRCLE = "name_icon_destination"
    const val ICON_NAME_STATION_PICKUP = "icon_name_station_pickup"
    const val ICON_NAME_STATION_DEPOSIT = "icon_name_station_deposit"
    const val ICON_SIZE_AREA = 1.0
    const val ICON_SIZE_DESTINATION_CIRCLE = 1.0
    const val ICON_SIZE_PICKUP = 1.1

    // Map Pickups.
    const val MAP_PICKUPS_ICON_TYPE = "icon_type"
    /**
     * The four icon-type codes are distinct Longs, so a pickup's kind can be told apart by the
     * single MAP_PICKUPS_ICON_TYPE property.
     */
    const val MAP_PICKUPS_ICON_TYPE_BIKE = -1L
    const val MAP_PICKUPS_ICON_TYPE_MAINTENANCE = 3L
    const val MAP_PICKUPS_ICON_TYPE_STATION_PICKUP = 1L
    const val MAP_PICKUPS_ICON_TYPE_STATION_DEPOSIT = 2L
    /**
     * Key for a station's bike count, drawn with the text font and size defined next.
     */
    const val MAP_PICKUPS_STATION_NUMBER_OF_BIKE = "station_number_of_bike"
    const val MAP_PICKUPS_STATION_TEXT_FONT = "ES Build Bold"
    const val MAP_PICKUPS_STATION_TEXT_SIZE = 22.0
    /**
     * Key for the in-trip flag of a pickup.
     */
    const val MAP_PICKUPS_IS_IN_TRIP = "is_in_trip"
    const val MAP_PICKUPS_ICON_EXTRA = "extra"

    // Images.
    const val ICON_CUSTOM_NAME = "icon_custom_name"
    const val ICON_CUSTOM_ANCHOR = "icon_custom_anchor"

    // Permissions.
    const val PERMISSION_ADMIN_SETTINGS = "apps.debug.ble_view"
    const val PERMISSION_SETUP_ERRORS = "apps.bike.setup_errors"
}
