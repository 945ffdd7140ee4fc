/*
 * Referral terms from JSON: free minutes for each side of a referral and an optional link.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class ReferralData(
    @SerializedName("referrer_free_minutes")
    val referrerFreeMinutes: Int,
    @SerializedName("referred_free_minutes")
    val referredFreeMinutes: Int,
    @SerializedName("url")
    val url: String?
)
