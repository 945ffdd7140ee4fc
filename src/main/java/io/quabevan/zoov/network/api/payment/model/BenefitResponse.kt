package io.quabevan.zoov.network.api.payment.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.recovery.PaymentInfo

/**
 * Gson leaves benefit null when the "benefit" key is absent. paymentInfo is the payment the user
 * must still confirm when a subscription or its regularisation could not be charged at once.
 */
data class BenefitResponse(
    @SerializedName("benefit") val benefit: Benefit?,
    @SerializedName("payment_info") val paymentInfo: PaymentInfo? = null,
)
