/*
 * Gson maps the customer, challenge and status JSON keys onto nullable fields, so callers must
 * null-check each.
 */
package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.user.User

data class ActionPaymentMethodResponse(
    @SerializedName("customer") val customer: User.Customer?,
    @SerializedName("challenge") val challenge: Challenge?,
    @SerializedName("status") var status: ActionPaymentStatus?,
)
