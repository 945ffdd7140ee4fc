/*
 * Gson reads the customer, an in-progress payment stored under payment_in_progress, and a secret
 * into nullable fields.
 */
package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.user.User

data class CreatePaymentMethodResponse(
    @SerializedName("customer") val customer: User.Customer?,
    @SerializedName("payment_in_progress") val paymentInfo: PaymentInfo?,
    @SerializedName("secret") var secret: String?,
)
