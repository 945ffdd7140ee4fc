package io.quabevan.zoov.api.rfid.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the session POST, carrying the product id and bike serial number under snake_case keys.
 */
data class RfidSessionRequest (
        @SerializedName("rfid_product_id")
        val rfidProductId: String,
        @SerializedName("serial_number")
        val serialNumber: Int
)
