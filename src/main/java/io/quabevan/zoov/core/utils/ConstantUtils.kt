/*
 * Holds shared constants for map refresh, unlock and Bluetooth timeouts, route timing, QR parsing,
 * HTTP headers, report tags and preference keys, plus a counter that hands out notification ids.
 * Most members are compile-time constants, which callers inline.
 */
package io.quabevan.zoov.core.utils

import java.util.concurrent.atomic.AtomicInteger

object ConstantUtils {

    // MAP
    const val MAP_PRECISION_5 = 5
    const val HEADER_KEY_USER_AGENT = "User-Agent"
    const val LOCATION_UPDATE_DELAY_MS= 10000L
    const val MAP_CONTENT_UPDATE_DELAY_MS = 10000L
    /**
     * The counter is private, so ids are handed out only through getNotificationId; it starts
     * again at 0 each time the process starts.
     */
    private val notificationIdCounter = AtomicInteger(0)
    /**
     * incrementAndGet is atomic, so callers on different threads never get the same id; the first
     * call returns 1, then 2, and so on.
     */
    fun getNotificationId(): Int = notificationIdCounter.incrementAndGet()


    // B2PP
    const val B2PP_UNLOCK_TIMEOUT = 60
    const val B2PP_MAX_VALIDITY_DURATION = 30000L
    const val B2PP_OPEN_UPDATE_CHANNEL_DELAY_MS = 60_000L
    const val B2PP_OPEN_UPDATE_CHANNEL_DELAY_MS_ZOOV_TEAM = 5000L
    const val B2PP_UNLOCK_NO_TIMEOUT = 0

    // BLE
    const val BLE_TIMEOUT_SCAN = 15L
    const val BLE_TIMEOUT_START_SERVICE = 22L
    const val BLE_TIMEOUT_ENABLE_AND_SCAN = 30L

    // ROUTE
    const val LOCATION_MAX_VALIDITY_DURATION = 30_000_000_000L // 30s
    /**
     * Also in nanoseconds: 60_000_000_000 / 10^9 = 60 s.
     */
    const val LOG_PARTIAL_DURATION = 60_000_000_000L // 60s
    const val LOG_PARTIAL_DELAY_RETRY = 10_000L

    // QR BIKE ID
    const val ZOOV_QR_CODE_BIKE_ARGUMENT = "bike_id="
    const val FIFTEEN_QR_CODE_BIKE_ARGUMENT = "product_id="
    /**
     * Group 1 captures which key matched and group 2 captures its digits, so the text
     * "...?product_id=4821" gives group 1 "product_id" and group 2 "4821"; a key with no digits
     * after it does not match.
     */
    const val ZOOV_QR_CODE_REGEX = "(bike_id|product_id)=([0-9]+)"
    const val LENGTH_BIKE_ID_MIN = 2
    const val AUTH_RESEND_CODE_DELAY = 30

    // API
    const val HEADER_KEY_ACCEPT_LANGUAGE = "Accept-Language"
    const val HEADER_KEY_CONTENT_TYPE = "Content-Type"
    const val HEADER_VALUE_APPLICATION_JSON = "application/json"
    const val HEADER_CLIENT_ID = "X-Zoov-ClientId"
    const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val ISO_DATE_FORMAT_MS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val PUT = "PUT"
    const val APPLICATION_OCTET_STREAM = "application/octet-stream"
    const val AUTHORIZATION = "Authorization"

    // OTA
    const val OTA_DESIRED_ACK_FREQUENCY = 16
    /**
     * This cannot be const, because const val only accepts primitives and String; the array is
     * built once, when the object is initialized.
     */
    val FIRMWARE_VERSION_NEEDS_TRIP_MESSAGE = intArrayOf(1, 11, 2)
    const val EXTENSION_ZRD = ".zrd"

    // SCREENS ARGS
    const val KEY_SAVE_INSTANCE_STATE = "save_instance_state"

    // SNACKBAR
    const val SNACKBAR_ERROR_DURATION = 10_000

    // Battery notif
    const val BATTERY_NOTIFICATION_LOW = 5
    const val BATTERY_NOTIFICATION_CRITICAL = 0

    // shared pref
    const val SHARED_PREF_IN_TRIP_FILE = "trip_notification"
    const val SHARED_PREF_IN_TRIP_KEY_NOTIFICATION_SOC_25 = "notification_soc25"
    const val SHARED_PREF_IN_TRIP_KEY_NOTIFICATION_SOC_20 = "notification_soc20"
    const val SHARED_PREF_IN_TRIP_KEY_END_STACK_TUTO = "in-app_end_stack_tutorial"


    const val TAG_PROOF = "subscription_proof"

    //trip notifications
    const val TRIP_REMAINING_DISTANCE_TUTORIAL_THRESHOLD_M_MAX = 60
    const val TRIP_REMAINING_DISTANCE_TUTORIAL_THRESHOLD_M_MIN = 10

    // ALERT DIALOG REPORT PROBLEME
    const val REPORT_TAG_LOCALIZATION = "localization"
    const val REPORT_TAG_NAVIGATION = "navigation"
    const val REPORT_TAG_QR_CODE = "qr_code"
    const val REPORT_TAG_ASSISTANCE = "assistance"
    const val REPORT_TAG_HARMFUL_PARKING = "harmful_parking"
    const val REPORT_TAG_PRIVATE_LOCK = "private_lock"
    const val REPORT_TAG_PRIVATE_PROPERTY = "private_property"
    const val REPORT_TAG_PARKING_OTHER = "parking_other"
    const val REPORT_TAG_CONNECTION = "connection"
    const val REPORT_TAG_MUDGUARD = "mudguard"
    const val REPORT_TAG_HANDLEBAR = "handlebar"
    const val REPORT_TAG_SADDLE = "saddle"
    const val REPORT_TAG_CRANKSET = "crankset"
    const val REPORT_TAG_CHAIN = "chain"
    const val REPORT_TAG_BASKET = "basket"
    const val REPORT_TAG_SMARTPHONE_HOLDER = "smartphone_holder"
    const val REPORT_TAG_KICKSTAND = "kickstand"
    const val REPORT_TAG_RING = "ring"
    const val REPORT_TAG_LIGHT = "light"
    const val REPORT_TAG_BRAKE = "brake"
    const val REPORT_TAG_WHEEL = "wheel"
    const val REPORT_TAG_FRAME = "frame"
    const val REPORT_TAG_MECHANICAL_OTHER = "mechanical_other"
    const val REPORT_TAG_OTHER = "other"
    const val REPORT_STATE_OF_PLAY_START = "state_of_play_start"
    const val REPORT_STATE_OF_PLAY_END = "state_of_play_end"
    const val REPORT_LEASING = "zoov_leasing"
    const val REPORT_TAG_STACKING = "stacking"
    const val REPORT_TAG_CRITICAL = "critical"

    // BIKE ASSIST TYPE
    const val REPORT_TAG_ASSIST_LOW = "assist_low keep_bike restitution_maintenance"
    const val REPORT_TAG_ASSIST_LOST = "assist_lost keep_bike restitution_maintenance"
    const val REPORT_TAG_ASSIST_PROGRESSIVE_LOST = "assist_progressive_lost keep_bike restitution_maintenance"
    const val REPORT_TAG_ASSIST_IRREGULAR = "assist_irregular keep_bike restitution_maintenance"
    const val REPORT_TAG_ASSIST_OTHER = "assistance_other keep_bike restitution_maintenance"


    // ALPHA TESTERS
    const val REPORT_TAG_PROD = "zoov_prod"
    const val REPORT_TAG_BETA = "zoov_beta"
    const val REPORT_TAG_ALPHA = "zoov_alpha"
    const val REPORT_TAG_DEBUG = "zoov_debug"
    const val REPORT_TAG_ANDROID = "android-app"

    const val FRENCH_DATE_FORMAT = "dd/MM/yyyy"
    /**
     * The day must be 01 to 31 and the month 01 to 12, with a two- or four-digit year, so
     * "05/11/2023" and "05/11/23" match but "5/11/2023" does not; the escaped \$ becomes the regex
     * end anchor rather than a string template.
     */
    const val FRENCH_DATE_FORMAT_REGEX = "^(0[1-9]|[1-2][0-9]|3[0-1])/(0[1-9]|1[0-2])/([0-9][0-9])?[0-9][0-9]\$"

}
