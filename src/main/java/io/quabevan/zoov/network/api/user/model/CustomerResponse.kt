/*
 * Gson model of the customer_info reply: a nullable customer plus a secret that stays mutable
 * after parsing.
 */
package io.quabevan.zoov.network.api.user.model

import com.google.gson.annotations.SerializedName

import io.quabevan.zoov.network.model.user.User

import java.io.Serializable

data class CustomerResponse(
    @SerializedName("customer") val customer: User.Customer?,
    @SerializedName("secret") var secret: String?
) : Serializable
