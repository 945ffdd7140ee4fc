/*
 * Holds a postal address read by Gson under snake_case keys; only addressFull has no default, so
 * Kotlin callers must pass it, even as null.
 */
package io.quabevan.zoov.network.model.place

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PostalAddress(
    @SerializedName("address_full")
    val addressFull: String?,
    @SerializedName("address_primary")
    val addressPrimary: String? = null,
    @SerializedName("address_secondary")
    val addressSecondary: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("postal_code")
    val postalCode: String? = null
) : Serializable
