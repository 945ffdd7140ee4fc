/*
 * Gson-parsed reply to RFID pairing: printed id, product id and uid as nullable strings, plus an
 * optional user service error.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ServiceError

data class RfidPairingResponse(
    @SerializedName("printed_id")
    val printedId: String?,
    @SerializedName("rfid_product_id")
    val rfidProductId: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("error")
    val error: ServiceError.UserServiceError?
)
