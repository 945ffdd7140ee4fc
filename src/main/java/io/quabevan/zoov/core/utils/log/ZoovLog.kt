/*
 * Gives each area of the app its own Timber tree, each prefixing its log lines with a bracketed
 * tag such as "[BLE]". Every property is a getter that calls Timber.tag again, because Timber
 * applies that tag only to the next log call on the same thread, so a stored tree would lose its
 * tag after one use. Callers should read the property and log in one expression, e.g.
 * ZoovLog.BLE.d(...). Nested tags start with their parent's tag, so searching for a parent also
 * finds the child lines.
 */
package io.quabevan.zoov.core.utils.log

import timber.log.Timber

object ZoovLog {

    @JvmStatic
    val API : Timber.Tree
        get() = Timber.tag("[API]")

    @JvmStatic
    val B2PP : Timber.Tree
        get() = Timber.tag("[B2PP]")

    @JvmStatic
    val B2PP_OTA : Timber.Tree
        get() = Timber.tag("[B2PP][OTA]")

    @JvmStatic
    val BIKE_FILE : Timber.Tree
        get() = Timber.tag("[BIKE_FILE]")

    @JvmStatic
    val BIKE_FILE_RAW_DATA : Timber.Tree
        get() = Timber.tag("[BIKE_FILE][RAW_DATA]")

    @JvmStatic
    val BLE : Timber.Tree
        get() = Timber.tag("[BLE]")

    @JvmStatic
    val HTTP : Timber.Tree
        get() = Timber.tag("[HTTP]")

    @JvmStatic
    val SUPPORT : Timber.Tree
        get() = Timber.tag("[SUPPORT]")

    val ACCOUNT : Timber.Tree
        get() = Timber.tag("[ACCOUNT]")

    val APP_NAV : Timber.Tree
        get() = Timber.tag("[NAV]")

    val APP_UPDATER : Timber.Tree
        get() = Timber.tag("[APP_UPDATER]")

    val DEEP_LINK : Timber.Tree
        get() = Timber.tag("[DEEP_LINK]")

    val KMM : Timber.Tree
        get() = Timber.tag("[KMM]")

    val LEASING : Timber.Tree
        get() = Timber.tag("[LEASING]")

    val LOCATION : Timber.Tree
        get() = Timber.tag("[LOCATION]")

    val LOG_FILE : Timber.Tree
        get() = Timber.tag("[LOG_FILE]")

    val MAP : Timber.Tree
        get() = Timber.tag("[MAP]")

    val NOTIFICATION : Timber.Tree
        get() = Timber.tag("[NOTIFICATION]")

    val ONBOARDING : Timber.Tree
        get() = Timber.tag("[ONBOARDING]")

    val PAYMENT : Timber.Tree
        get() = Timber.tag("[PAYMENT]")

    val QR_CODE : Timber.Tree
        get() = Timber.tag("[QR_CODE]")

    val RFID_PAIRING : Timber.Tree
        get() = Timber.tag("[RFID_PAIRING]")

    val ROUTE : Timber.Tree
        get() = Timber.tag("[ROUTE]")

    /**
     * SOCKET sits under the HTTP tag, so filtering on "[HTTP]" also matches socket lines.
     */
    val SOCKET : Timber.Tree
        get() = Timber.tag("[HTTP][SOCKET]")

    val TRIP : Timber.Tree
        get() = Timber.tag("[TRIP]")

    val TRIP_AUTO_REPORT : Timber.Tree
        get() = Timber.tag("[TRIP][AUTO_REPORT]")

    val UI : Timber.Tree
        get() = Timber.tag("[UI]")

    val UI_CLICK : Timber.Tree
        get() = Timber.tag("[UI][CLICK]")

    val UNSTACK : Timber.Tree
        get() = Timber.tag("[UNSTACK]")

    /** Function and lower-case forms of API and UI, used by some callers. */
    @JvmName("api")
    fun getAPI(): Timber.Tree = API

    /**
     * Java sees this as ui() and Kotlin as getUI(); like the property, it tags again on each call.
     */
    @JvmName("ui")
    fun getUI(): Timber.Tree = UI

    /**
     * Reads UI on each access, so it never holds a stale tag.
     */
    val ui: Timber.Tree
        get() = UI

}
