/*
 * Bracketed tag strings for log calls. A nested tag such as BIKE_FILE_RAW_DATA starts with its
 * parent's tag, so a search for "[BIKE_FILE]" also finds it.
 */
package com.quabevan.fifteen.ble.internal.fusion.util.log

/**
 * A class to hold log tag constants.
 *
 * This object contains tags used for logging different components and events.
 */
internal object FifteenTags {
    internal const val BIKE_FILE = "[BIKE_FILE]"

    internal const val BIKE_FILE_RAW_DATA = "[BIKE_FILE][RAW_DATA]"

    internal const val BLE_LIB = "[BLE][LIB]"

    internal const val BIKE_AUTO_REPORT = "[BIKE][AUTO_REPORT]"

    internal const val OMNI_AUTO_REPORT = "[OMNI][AUTO_REPORT]"

    internal const val TRIP_AUTO_REPORT = "[TRIP][AUTO_REPORT]"

    internal const val B2PP = "[B2PP]"

    internal const val B2PP_OTA = "[B2PP][OTA]"

    internal const val BLE_RECEIVE = "[BLE_RECEIVE]"

    internal const val BLE_SEND = "[BLE_SEND]"

    internal const val BLE_SCAN = "[BLE_SCAN]"

    internal const val BLE_CHARACTERISTICS = "[BLE_CHARACTERISTICS]"

    internal const val EXCEPTION = "[EXCEPTION]"

    internal const val NOTIFICATION = "[NOTIFICATION]"

    /**
     * The value adds a [REPORT] suffix that the name lacks, so log searches must use the full
     * string.
     */
    internal const val LOCATION = "[LOCATION][REPORT]"

    internal const val API = "[API]"

    internal const val HTTP = "[HTTP]"

    /**
     * OmniLockPacket imports this tag, and it equals the "[BLE]" literal that OmniBleService
     * passes to its log calls.
     */
    internal const val BLE = "[BLE]"
}
