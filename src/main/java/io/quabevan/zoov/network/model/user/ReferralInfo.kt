/*
 * Gson-mapped referral data in which every field is nullable; it is a plain class, so it has no
 * data-class equals or copy.
 */
package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReferralInfo(
    @SerializedName("referred_count")
    val referredCount: Int? = null,

    @SerializedName("available_minutes")
    val availableMinutes: Int? = null,

    @SerializedName("referral_code")
    val referralCode: String? = null

) : Serializable
