package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.SerializedName

/**
 * The challenge (e.g. 3-D Secure page) a payment action asks the user to complete.
 */
data class Challenge(
    @SerializedName("url") val url: String?,
)
