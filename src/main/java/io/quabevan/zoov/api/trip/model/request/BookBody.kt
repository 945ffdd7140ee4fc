/*
 * Gson body carrying a payment intent id and an optional booked pickup.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

data class BookBody(

    @SerializedName("payment_intent_id")
    val paymentIntentId: String?,

    @SerializedName("pickup")
    val pickup: PickupBooked? = null,
)
