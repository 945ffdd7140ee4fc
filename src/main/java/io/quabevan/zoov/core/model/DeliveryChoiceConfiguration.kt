/*
 * Gson-mapped delivery choice settings: flags for pickup, delivery, a URL form and whether that
 * form always shows, plus its URL.
 */
package io.quabevan.zoov.core.model

import com.google.gson.annotations.SerializedName

data class DeliveryChoiceConfiguration(
    @SerializedName("pickup") val pickup: Boolean? = false,
    @SerializedName("delivery") val delivery: Boolean? = false,
    @SerializedName("url_form") val urlForm: Boolean? = false,
    @SerializedName("always_display_url_form") val alwaysDisplayUrlForm: Boolean? = false,
    @SerializedName("url") val url: String?
)
