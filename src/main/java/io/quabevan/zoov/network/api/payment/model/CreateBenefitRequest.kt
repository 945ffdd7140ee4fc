/*
 * Body for creating a benefit: a required Target, plus an optional code, offer id, payment method
 * id and leasing places.
 */
package io.quabevan.zoov.network.api.payment.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.leasing.LeasingPlace

data class CreateBenefitRequest(
        @SerializedName("code") val code: String? = null,
        @SerializedName("target") val target: Target,
        @SerializedName("offer_id") val offerId: String? = null,
        @SerializedName("payment_method_id") val paymentMethodId: String? = null,
        @SerializedName("places") val places: List<LeasingPlace>? = null
) {

    /**
     * The default target_type of 1 equals TARGET_VEHICLE in the ticket model.
     */
    data class Target(
            @SerializedName("id") val id: String,
            @SerializedName("target_type") val type: Int = 1
    )
}
