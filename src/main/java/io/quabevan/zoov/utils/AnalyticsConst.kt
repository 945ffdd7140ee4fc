/*
 * Holds the fixed analytics names as compile-time string constants, split into three nested
 * objects. Screen values all begin with "screen_" and Click values with "click_", while Event
 * values carry no such prefix, so only the object a name comes from tells its kind. Nothing here
 * runs or keeps state. Every entry is a const val, so Kotlin copies each string into the code that
 * reads it, and a changed value reaches other modules only after they are recompiled.
 */
package io.quabevan.zoov.utils

object AnalyticsConst {
    /**
     * Names for screens being shown; each value is its constant name in lower case with "screen_"
     * in front, for example TRIP_SUMMARY gives "screen_trip_summary".
     */
    object Screen {
        // Splash
        const val SPLASH = "screen_splash"
        const val SPLASH_ERROR = "screen_splash_error"

        // Onboarding
        const val ONBOARDING_1 = "screen_onboarding_1"
        /**
         * Onboarding pages are numbered one to four as separate constants, so a fifth page needs
         * its own constant.
         */
        const val ONBOARDING_2 = "screen_onboarding_2"
        const val ONBOARDING_3 = "screen_onboarding_3"
        const val ONBOARDING_4 = "screen_onboarding_4"

        // User account
        const val AUTH_PERSONAL_DETAILS = "screen_auth_personal_details"

        /**
         * The sign-up steps each have a screen name here, and most have a matching "_NEXT" name in
         * Click.
         */
        const val AUTH_PHONE = "screen_auth_phone"
        const val AUTH_EMAIL = "screen_auth_email"
        const val AUTH_ADDRESS = "screen_auth_address"
        const val AUTH_VERIFY_CODE = "screen_auth_verify_code"

        // Force update
        const val FORCE_UPDATE = "screen_force_update"

        // TRIP
        const val TRIP_HOME = "screen_trip_home"

        /**
         * Destination and departure searches are split by input mode, text or pin on map, which
         * gives four distinct names.
         */
        const val TRIP_SEARCH_DESTINATION_TEXT = "screen_trip_search_destination_text"
        const val TRIP_SEARCH_DESTINATION_PIN_ON_MAP = "screen_trip_search_destination_pin_on_map"
        const val TRIP_SEARCH_DEPARTURE_TEXT = "screen_trip_search_departure_text"
        const val TRIP_SEARCH_DEPARTURE_PIN_ON_MAP = "screen_trip_search_departure_pin_on_map"

        /**
         * Scanning and manual entry of the QR code are separate screens.
         */
        const val TRIP_QR_CODE_SCAN = "screen_trip_qr_code_scan"
        const val TRIP_QR_CODE_MANUAL = "screen_trip_qr_code_manual"

        const val TRIP_ESTIMATE = "screen_trip_estimate"

        const val TRIP_BOOKED = "screen_trip_booked"

        // loader
        const val TRIP_LOADER_START = "screen_trip_loader_start"
        /**
         * The loader states mirror the trip steps start, pause, resume and end, which Event also
         * reports as success or fail.
         */
        const val TRIP_LOADER_PAUSE = "screen_trip_loader_pause"
        const val TRIP_LOADER_RESUME = "screen_trip_loader_resume"
        const val TRIP_LOADER_END = "screen_trip_loader_end"

        const val TRIP_NAVIGATION = "screen_trip_navigation"
        const val TRIP_PAUSE = "screen_trip_pause"
        const val TRIP_NAVIGATION_LOW_POWER = "screen_trip_navigation_low_power"
        const val TRIP_REROUTE = "screen_trip_reroute"
        const val TRIP_SUMMARY = "screen_trip_summary"
        const val TRIP_RATING = "screen_trip_rating"

        // ACCOUNT
        const val ACCOUNT_HOME = "screen_account_home"

        /**
         * The single-field editors have one constant per field, from sex to email.
         */
        const val ACCOUNT_LIST_FAVORITE_PLACES = "screen_account_list_favorite_places"
        const val ACCOUNT_UPDATE_FAVORITE_PLACE = "screen_account_update_favorite_place"
        const val ACCOUNT_UPDATE_SEX = "screen_account_update_sex"
        const val ACCOUNT_UPDATE_FIRSTNAME = "screen_account_update_firstname"
        const val ACCOUNT_UPDATE_LASTNAME = "screen_account_update_lastname"
        const val ACCOUNT_UPDATE_ADDRESS = "screen_account_update_address"
        const val ACCOUNT_UPDATE_BIRTHDATE = "screen_account_update_birthdate"
        const val ACCOUNT_UPDATE_PHONE = "screen_account_update_phone"
        const val ACCOUNT_UPDATE_EMAIL = "screen_account_update_email"

        // =============================================================================================
        // SUPPORT
        // =============================================================================================
        const val SUPPORT_MENU = "screen_support_menu"
        /**
         * The four support names below reuse the same constant names in Click with "click_"
         * values, so importing both Screen.* and Click.* makes an unqualified SUPPORT_FAQ
         * ambiguous in Kotlin and it must be written with its object.
         */
        const val SUPPORT_FAQ = "screen_support_faq"
        const val SUPPORT_MESSAGE = "screen_support_message"
        const val SUPPORT_REPORT_PARKING = "screen_support_report_parking"
        const val SUPPORT_REPORT_DAMAGE = "screen_support_report_damage"
    }

    /**
     * Names for taps; each value starts with "click_".
     */
    object Click {
        // Onboarding
        const val AUTH_PHONE_NEXT = "click_auth_phone_next"
        /**
         * Among the sign-up steps, only the phone step also has a resend-code name.
         */
        const val AUTH_RESEND_CODE = "click_auth_resend_code"

        const val AUTH_EMAIL_NEXT = "click_auth_email_next"
        const val AUTH_ADDRESS_NEXT = "click_auth_address_next"

        // Home page
        const val TRIP_HOME_ADD_FAVORITE_HOME = "click_trip_home_add_favorite_home"
        const val TRIP_HOME_ADD_FAVORITE_OFFICE = "click_trip_home_add_favorite_office"
        const val TRIP_HOME_ADD_FAVORITE_OTHER = "click_trip_home_add_favorite_other"
        const val TRIP_HOME_FAVORITE_HOME = "click_trip_home_favorite_home"
        const val TRIP_HOME_FAVORITE_OFFICE = "click_trip_home_favorite_office"
        const val TRIP_HOME_FAVORITE_OTHER = "click_trip_home_favorite_other"
        /**
         * ON_MAP has no "trip_home" part in its value, unlike the other names in this group.
         */
        const val ON_MAP = "click_on_map"
        const val TRIP_HOME_ENTER_ADDRESS = "click_trip_home_enter_address"

        // Search
        const val TRIP_SEARCH_PICK_RESULT = "click_trip_search_pick_result"

        // QrCode
        const val QR_CODE_SWITCH_LIGHT = "click_qr_code_switch_light"
        /**
         * These trip estimate names follow the QR code light switch under the QrCode heading but
         * carry the "trip_estimate" prefix.
         */
        const val TRIP_ESTIMATE_CANCEL = "click_trip_estimate_cancel"
        const val TRIP_ESTIMATE_SCAN = "click_trip_estimate_scan"
        const val TRIP_ESTIMATE_BOOK = "click_trip_estimate_book"
        const val TRIP_BOOKED_CANCEL = "click_trip_booked_cancel"

        /**
         * Confirmation dialogs end in "_true"/"_false" here, while the pause dialog below uses
         * "_yes"/"_no".
         */
        const val TRIP_BOOKED_CANCEL_CONFIRM_TRUE = "click_trip_booked_cancel_confirm_true"
        const val TRIP_BOOKED_CANCEL_CONFIRM_FALSE = "click_trip_booked_cancel_confirm_false"

        const val TRIP_BOOKED_SCAN = "click_trip_booked_scan"
        const val TRIP_NAVIGATION_PAUSE = "click_trip_navigation_pause"
        const val TRIP_NAVIGATION_END = "click_trip_navigation_end"

        const val TRIP_NAVIGATION_END_CONFIRM_TRUE = "click_trip_navigation_end_confirm_true"
        const val TRIP_NAVIGATION_END_CONFIRM_FALSE = "click_trip_navigation_end_confirm_false"

        const val TRIP_NAVIGATION_PAUSE_CONFIRM_YES = "click_trip_navigation_pause_confirm_yes"
        const val TRIP_NAVIGATION_PAUSE_CONFIRM_NO = "click_trip_navigation_pause_confirm_no"
        const val TRIP_NAVIGATION_ACCEPT_REROUTE = "click_trip_navigation_accept_reroute"

        /**
         * Ratings 1 to 3 exist twice: once with the "summary" part and once without, giving six
         * separate values.
         */
        const val TRIP_SUMMARY_RATE_1 = "click_trip_summary_rate_1"
        const val TRIP_SUMMARY_RATE_2 = "click_trip_summary_rate_2"
        const val TRIP_SUMMARY_RATE_3 = "click_trip_summary_rate_3"
        const val TRIP_RATE_1 = "click_trip_rate_1"
        const val TRIP_RATE_2 = "click_trip_rate_2"
        const val TRIP_RATE_3 = "click_trip_rate_3"

        // ==============================================================================================
        // SUPPORT
        // ==============================================================================================
        const val SUPPORT_PHONE = "click_support_phone"
        const val SUPPORT_MESSAGE = "click_support_message"
        const val SUPPORT_FAQ = "click_support_faq"
        const val SUPPORT_FORCE_END = "click_support_force_end"
        const val SUPPORT_REPORT_PARKING = "click_support_report_parking"
        const val SUPPORT_REPORT_DAMAGE = "click_support_report_damage"

        /**
         * Placed under the SUPPORT heading, yet its value starts with "click_force_update".
         */
        const val FORCE_UPDATE_OPEN_STORE = "click_force_update_open_store"
    }

    /**
     * Names for outcomes rather than screens or taps; values have no kind prefix.
     */
    object Event {
        const val SPLASH_ENDED_WITH_NO_MESSAGE_FROM_APP = "splash_ended_with_no_message_from_app"
        const val PAYMENT_COULD_NOT_BE_PROCESSED = "payment_could_not_be_processed"
        const val PAYMENT_NEEDS_CONFIRMATION = "payment_needs_confirmation"
        const val PAYMENT_METHOD_NOT_GIVEN = "payment_method_not_given"

        /**
         * Trip operations come in success and fail pairs: estimate, book, cancel, start, pause,
         * resume and end.
         */
        const val TRIP_ESTIMATE_SUCCESS = "trip_estimate_success"
        const val TRIP_ESTIMATE_FAIL = "trip_estimate_fail"
        const val TRIP_BOOK_SUCCESS = "trip_book_success"
        const val TRIP_BOOK_FAIL = "trip_book_fail"

        const val TRIP_CANCEL_SUCCESS = "trip_cancel_success"
        const val TRIP_CANCEL_FAIL = "trip_cancel_fail"
        const val TRIP_START_SUCCESS = "trip_start_success"
        const val TRIP_START_FAIL = "trip_start_fail"

        const val TRIP_PAUSE_SUCCESS = "trip_pause_success"
        const val TRIP_PAUSE_FAIL = "trip_pause_fail"
        const val TRIP_RESUME_SUCCESS = "trip_resume_success"
        const val TRIP_RESUME_FAIL = "trip_resume_fail"
        const val TRIP_END_SUCCESS = "trip_end_success"
        const val TRIP_END_FAIL = "trip_end_fail"

        /**
         * Reroute reasons use the "trip_reroute_" prefix, except TRIP_UNAVAILABLE_BIKE, whose
         * value lacks "reroute".
         */
        const val TRIP_REROUTE_STACK_FULL = "trip_reroute_stack_full"
        const val TRIP_REROUTE_BIKE_NEAR_STACK = "trip_reroute_bike_near_stack"
        const val TRIP_UNAVAILABLE_BIKE = "trip_unavailable_bike"
        const val TRIP_REROUTE_CRITICAL_AREA = "trip_reroute_critical_area"
        const val TRIP_REROUTE_OUT_OF_SERVICE_AREA = "trip_reroute_out_of_service_area"
        const val TRIP_REROUTE_FORBIDDEN_AREA = "trip_reroute_forbidden_area"
    }
}
