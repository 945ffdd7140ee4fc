/*
 * Holds a nullable customer and secret, parsed by Gson from matching JSON keys.
 */
package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.user.User

data class CustomerResponse(
    @SerializedName("customer") val customer: User.Customer?,
    @SerializedName("secret") var secret: String?,
)
