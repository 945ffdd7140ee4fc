/*
 * Gson payload naming a booked pickup by product type, with an optional id and parent id that
 * default to null.
 */
package io.quabevan.zoov.api.trip.model.request

import com.google.gson.annotations.SerializedName

import io.quabevan.zoov.network.model.recovery.Pickup

data class PickupBooked(

    @SerializedName("product_type")
    val productType: Pickup.ProductType,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("parent_id")
    val parentId: String? = null,
)
