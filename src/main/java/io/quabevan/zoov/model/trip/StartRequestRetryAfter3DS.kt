/*
 * Request body whose fields map to snake_case JSON keys through Gson; only paymentIntentId is
 * mutable, and the three optional fields default to null.
 */
package io.quabevan.zoov.model.trip

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StartRequestRetryAfter3DS(
    @SerializedName("serial_number")
    val serialNumber: Int,
    @SerializedName("parent_id")
    val parentId: String?,
    @SerializedName("payment_intent_id")
    var paymentIntentId: String? = null,
    @SerializedName("soft_unlock")
    val softUnlock: Boolean? = null,
    @SerializedName("maintenance_state_vehicle")
    val maintenanceStateVehicle: Int? = null
) : Serializable
