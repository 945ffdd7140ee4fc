/*
 * Gson request body for starting a trip on the vehicle with the given serial number, and
 * Serializable for Java serialization.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import java.io.Serializable

/**
 * Only serialNumber and parentId lack defaults, so callers must always pass them, parentId
 * possibly null; paymentIntentId is a var and can be set afterwards.
 */
data class StartRequest(

    @SerializedName("serial_number")
    val serialNumber: Int,

    @SerializedName("device")
    val device: Device? = null,

    @SerializedName("location")
    val location: Point? = null,

    @SerializedName("parent_id")
    val parentId: String?,

    @SerializedName("payment_intent_id")
    var paymentIntentId: String? = null,

    @SerializedName("soft_unlock")
    val softUnlock: Boolean? = null,

    @SerializedName("maintenance_state_vehicle")
    val maintenanceStateVehicle: Int? = null

): Serializable
