/*
 * Holds one flag from the key is_required_for_booking, defaulting to false.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class MidTermSubscriptionConfig(
    @SerializedName("is_required_for_booking")
    val isRequiredForBooking: Boolean = false
)
