/*
 * Request body holding a single non-null phone number, which Gson writes as "phone".
 */
package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.SerializedName

data class SetPhoneRequest(
    @SerializedName("phone")
    val phone: String,
)
