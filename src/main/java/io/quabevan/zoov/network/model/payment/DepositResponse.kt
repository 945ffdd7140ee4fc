/*
 * Holds the result of a deposit request as Gson reads it from JSON, mapping snake_case keys onto
 * fields; amount, status and type arrive as plain ints.
 */
package io.quabevan.zoov.network.model.payment

import com.google.gson.annotations.SerializedName

data class DepositResponse(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("customer_id")
    val customerId: String,
    @SerializedName("customer_secret")
    val customerSecret: String,
    @SerializedName("payment_id")
    val paymentId: String,
    @SerializedName("payment_method_id")
    val paymentMethodId: String,
    @SerializedName("secret")
    val secret: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int
)
