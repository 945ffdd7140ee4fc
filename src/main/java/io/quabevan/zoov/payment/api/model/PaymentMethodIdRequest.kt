package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST users/{id}/set_default_payment_method.
 */
data class PaymentMethodIdRequest(
    @SerializedName("payment_method_id") val paymentMethodId: String,
)
