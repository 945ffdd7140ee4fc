/*
 * Holds shared constants for timeouts, delays, thresholds, request headers, QR code matching, log
 * timing and file transfer, some derived at compile time from others.
 */
package com.quabevan.fifteen.ble.internal.fusion.util

object ConstantUtils {

    val FIRMWARE_VERSION_NEEDS_TRIP_MESSAGE = intArrayOf(1, 11, 2)


    const val BATTERY_NOTIFICATION_LOW = 5
    const val BATTERY_NOTIFICATION_CRITICAL = 0

    const val QUABEVAN_PHONE_NUMBER = "+33100000000"

    const val BLE_TIMEOUT_SCAN = 15L
    /**
     * Both values derive from the scan timeout: 15 * 2 gives 30 and 15 + 7 gives 22, so changing
     * the scan value moves both.
     */
    const val BLE_TIMEOUT_ENABLE_AND_SCAN = BLE_TIMEOUT_SCAN * 2
    const val BLE_TIMEOUT_START_SERVICE = BLE_TIMEOUT_SCAN + 7

    const val B2PP_UNLOCK_TIMEOUT = 60
    const val B2PP_UNLOCK_NO_TIMEOUT = 0
    const val B2PP_OPEN_UPDATE_CHANNEL_DELAY_MS = 60000L
    const val B2PP_OPEN_UPDATE_CHANNEL_DELAY_MS_ZOOV_TEAM = 5000L

    const val LOCATION_UPDATE_DELAY_MS = 10000L

    const val MAP_CONTENT_UPDATE_DELAY_MS = 10000L

    const val TRIP_REMAINING_DISTANCE_TUTORIAL_THRESHOLD_M_MIN: Int = 10
    const val TRIP_REMAINING_DISTANCE_TUTORIAL_THRESHOLD_M_MAX: Int = 60

    const val MAP_PRECISION_5 = 5

    /** API headers */
    const val HEADER_KEY_CONTENT_TYPE = "Content-Type"
    const val HEADER_VALUE_APPLICATION_JSON = "application/json"
    const val HEADER_KEY_ZOOV_API_KEY = "X-Zoov-ApiKey"

    const val KEY_SAVE_INSTANCE_STATE = "save_instance_state"

    const val ZOOV_QR_CODE_BIKE_ARGUMENT = "bike_id="
    /**
     * Matches the bike argument followed by one or more digits, for example bike_id=42.
     */
    const val ZOOV_QR_CODE_REGEX = "$ZOOV_QR_CODE_BIKE_ARGUMENT[0-9]+"

    const val LENGTH_BIKE_ID_MIN = 2

    /** logs */
    const val LOG_PARTIAL_DURATION = 1 * 60 * 1000 * 1000_000L
    const val LOG_PARTIAL_DELAY_RETRY = 10 * 1_000L

    /** OTA */
    const val EXTENSION_ZRD = ".zrd"
    const val APPLICATION_OCTET_STREAM = "application/octet-stream"
    const val PUT = "PUT"
    const val OTA_DESIRED_ACK_FREQUENCY = 16
}
