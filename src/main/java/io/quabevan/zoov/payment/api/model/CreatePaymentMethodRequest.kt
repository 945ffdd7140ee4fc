package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST users/{id}/payment_method; Gson drops the null fields.
 */
data class CreatePaymentMethodRequest(
    @SerializedName("card_token") val cardToken: String? = null,
    @SerializedName("payment_method_id") val paymentMethodId: String? = null,
    @SerializedName("payment_id") val paymentId: String? = null,
    @SerializedName("is_default") val isDefault: Boolean,
)
