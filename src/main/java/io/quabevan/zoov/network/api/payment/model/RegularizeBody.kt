/*
 * Carries one nullable payment method id, which Gson maps to the JSON key payment_method_id.
 */
package io.quabevan.zoov.network.api.payment.model

import com.google.gson.annotations.SerializedName

data class RegularizeBody(
    @SerializedName("payment_method_id") val paymentMethodId: String?
)
