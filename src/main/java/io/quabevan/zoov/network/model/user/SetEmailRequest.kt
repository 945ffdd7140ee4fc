/*
 * Request body holding a single non-null email, which Gson writes as "email".
 */
package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.SerializedName

data class SetEmailRequest(
    @SerializedName("email")
    val email: String,
)
