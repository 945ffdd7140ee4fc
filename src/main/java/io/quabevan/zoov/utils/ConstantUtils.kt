/*
 * Gathers shared constants: HTTP header names, time limits, report tags, argument and preference
 * keys, date formats and intent actions. All public members except two are compile-time consts:
 * the firmware version array and the notification id property, which reads a private counter.
 */
package io.quabevan.zoov.utils

import java.util.concurrent.atomic.AtomicInteger

object ConstantUtils {

    // Compile time constants
    const val HEADER_KEY_ACCEPT_LANGUAGE = "Accept-Language"
    const val HEADER_KEY_CONTENT_TYPE = "Content-Type"
    const val HEADER_KEY_USER_AGENT = "User-Agent"

    const val HEADER_VALUE_APPLICATION_JSON = "application/json"
    const val HEADER_CLIENT_ID = "X-Zoov-ClientId"

    const val AUTHORIZATION = "Authorization"

    /**
     * The two 30 s limits use different units: 30_000_000_000 is 30 s only in nanoseconds, while
     * 30_000 is 30 s in milliseconds, so each must be compared with a clock of the matching unit.
     */
    const val LOCATION_MAX_VALIDITY_DURATION = 30_000_000_000L // 30s
    const val B2PP_MAX_VALIDITY_DURATION = 30_000L // 30s

    const val LOCATION_UPDATE_DELAY_MS = 10_000L
    const val PREFERRED_BIKE_UPDATE_DELAY_MS = 10_000L
    const val MAP_CONTENT_UPDATE_DELAY_MS = 30_000L

    /**
     * Unlike the delays above, these timeouts have no unit in their names.
     */
    const val BLE_TIMEOUT_SCAN = 15L
    const val BLE_TIMEOUT_ENABLE_AND_SCAN = 30L
    const val BLE_TIMEOUT_START_SERVICE = 22L

    /**
     * As with the location limit, 60 s here is counted in nanoseconds.
     */
    const val LOG_PARTIAL_DURATION = 60_000_000_000L // 60s
    const val LOG_PARTIAL_DELAY_RETRY = 10_000L

    const val REPORT_TAG_HANDLEBAR = "handlebar"
    const val REPORT_TAG_CRITICAL = "critical"
    const val REPORT_TAG_ANDROID = "android-app"
    const val REPORT_TAG_ALPHA = "zoov_alpha"
    const val REPORT_TAG_BETA = "zoov_beta"
    const val REPORT_TAG_PROD = "zoov_prod"
    const val REPORT_TAG_DEBUG = "zoov_debug"

    const val OTA_DESIRED_ACK_FREQUENCY = 16

    /**
     * A plain val, since Kotlin allows const only for primitives and String.
     */
    val FIRMWARE_VERSION_NEEDS_TRIP_MESSAGE = intArrayOf(0x01, 0x0b, 0x02)

    const val MAP_PRECISION_5 = 5

    // View constants
    const val SNACKBAR_ERROR_DURATION = 10000

    // Misc
    const val EXTENSION_ZRD = ".zrd"
    const val ARG_BIKE_ID = "bike_id"
    const val ARG_TRIP_ID = "trip_id"
    const val ARG_USER = "user"
    const val TAG_PROOF = "subscription_proof"
    const val ARG_USER_HAS_ZOOV_TEAM_ROLE = "zoov_team_role"
    const val ARG_BIKE_DATA = "bike_data"
    const val ARG_LOCATION = "location"

    const val KEY_SAVE_INSTANCE_STATE = "save_instance_state"

    const val APPLICATION_OCTET_STREAM = "application/octet-stream"

    const val SHARED_PREF_IN_TRIP_FILE = "trip_notification"
    const val SHARED_PREF_IN_TRIP_KEY_NOTIFICATION_SOC_25 = "notification_soc25"
    const val SHARED_PREF_IN_TRIP_KEY_NOTIFICATION_SOC_20 = "notification_soc20"
    const val SHARED_PREF_IN_TRIP_KEY_END_STACK_TUTO = "in-app_end_stack_tutorial"

    const val ISO_DATE_FORMAT_MS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    const val FRENCH_DATE_FORMAT = "dd/MM/yyyy"
    /**
     * The pattern checks only ranges: day 01–31, month 01–12, and a year of two or four digits.
     * Day is not checked against month, so "31/02/24" matches.
     */
    const val FRENCH_DATE_FORMAT_REGEX =
        "^(0[1-9]|[1-2][0-9]|3[0-1])/(0[1-9]|1[0-2])/([0-9][0-9])?[0-9][0-9]\$"

    const val REPORT_RESTITUTION_MAINTENANCE = "restitution_maintenance"
    const val REPORT_KEEP_BIKE = "keep_bike"

    /**
     * Each read increments the counter and returns the new value, so ids start at 1 and differ
     * across threads until the Int wraps past Int.MAX_VALUE to negative.
     */
    val notificationId: Int
        get() {
            return notificationIdCounter.incrementAndGet()
        }

    private val notificationIdCounter = AtomicInteger(0)

    const val BATTERY_NOTIFICATION_LOW = 5
    const val BATTERY_NOTIFICATION_CRITICAL = 0

    const val AUTH_RESEND_CODE_DELAY = 30

    const val DISTANCE_DEFAULT_DEPOSIT = 100

    /**
     * A value of 0 is the no-timeout case below.
     */
    const val B2PP_UNLOCK_TIMEOUT = 60 // SECONDS
    const val B2PP_UNLOCK_NO_TIMEOUT = 0 // NO TIMEOUT

    /**
     * The team delay is 5 s, against 60 s for everyone else.
     */
    const val B2PP_OPEN_UPDATE_CHANNEL_DELAY_MS = 60000L
    const val B2PP_OPEN_UPDATE_CHANNEL_DELAY_MS_ZOOV_TEAM = 5000L

    const val LENGTH_BIKE_ID_MIN = 2

    /**
     * These two form a 10 to 60 range, read as metres from the "_M_" in the names.
     */
    const val TRIP_REMAINING_DISTANCE_TUTORIAL_THRESHOLD_M_MIN = 10
    const val TRIP_REMAINING_DISTANCE_TUTORIAL_THRESHOLD_M_MAX = 60

    // Intent Actions
    const val ACTION_SHORTCUT_HOME = "io.quabevan.zoov.SHORTCUT_HOME"
    const val ACTION_SHORTCUT_WORK = "io.quabevan.zoov.SHORTCUT_WORK"

    const val PUT = "PUT"
}
