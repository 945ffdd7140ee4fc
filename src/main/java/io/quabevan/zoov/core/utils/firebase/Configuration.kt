/*
 * Feature flags parsed from JSON by Gson, each bound to a snake_case key.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

/**
 * Nullable flags are null when their key is missing; hasTracking reads the
 * activate_behavioral_tracking key, and four flags are var so they can be changed after parsing.
 */
data class Configuration(

        @SerializedName("has_subscriptions")
        val hasSubscriptions: Boolean,

        @SerializedName("has_rfid")
        var hasRfid: Boolean,

        @SerializedName("has_manual_rfid")
        var hasManualRfid: Boolean? = null,

        @SerializedName("has_manual_scan")
        var hasManualScan: Boolean? = null,

        @SerializedName("has_referral")
        var hasReferral: Boolean,

        @SerializedName("skip_payment")
        val skipPayment: Boolean,

        @SerializedName("has_booking")
        val hasBooking: Boolean?,

        @SerializedName("display_no_active_plan_popup")
        val displayNoActivePlanPopup: Boolean?,

        @SerializedName("activate_behavioral_tracking")
        val hasTracking: Boolean?
)
