/*
 * Names the Firebase Performance traces around Bluetooth scanning and connecting, trip start and
 * device battery, along with the attribute keys attached to each. The keys are grouped by trace,
 * but several groups share strings, so values set through different constants land under the same
 * key.
 */
package io.quabevan.zoov.utils

/**
 * Only the companion's compile-time constants carry meaning; an instance holds no state.
 */
class FirebasePerfConst {
    companion object {
        const val TRACE_BLE_SCAN = "ble_scan"
        const val TRACE_BLE_CONNECT_AFTER_SCAN = "ble_connect_after_scan"
        const val TRACE_BLE_CONNECT_DIRECT = "ble_connect_direct"

        const val TRACE_TRIP_START = "trip_start"
        const val TRACE_BATTERY = "device_battery"

        const val ATTR_SCAN_BIKE_SERIAL_NUMBER = "bike_serial_number"
        const val ATTR_SCAN_STATUS = "status"
        const val ATTR_SCAN_STATUS_CODE = "status_code"
        const val ATTR_SCAN_POWER_SAVE_MODE = "power_save_mode_enabled"
        const val ATTR_SCAN_USER_ID = "user_id"

        /**
         * These strings match the scan keys above, so scan and connect traces report under the
         * same attribute names.
         */
        const val ATTR_CONNECT_BIKE_SERIAL_NUMBER = "bike_serial_number"
        const val ATTR_CONNECT_STATUS = "status"
        const val ATTR_CONNECT_STATUS_CODE = "status_code"
        const val ATTR_CONNECT_POWER_SAVE_MODE = "power_save_mode_enabled"
        const val ATTR_CONNECT_USER_ID = "user_id"

        const val ATTR_TRIP_RETRY = "retry"
        const val ATTR_TRIP_IS_STATE_RECOVERY = "is_state_recovery"
        const val ATTR_TRIP_USER_ID = "user_id"

        const val ATTR_BATTERY_LEVEL = "level"
        const val ATTR_BATTERY_IS_CHARGING = "is_charging"
        const val ATTR_BATTERY_TEMPERATURE = "temperature"
        const val ATTR_BATTERY_LEVEL_EVOLUTION = "level_evolution"
        const val ATTR_BATTERY_TEMPERATURE_EVOLUTION = "temperature_evolution"
    }
}
