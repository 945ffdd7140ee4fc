/*
 * Gson model with a product serial number and last error code, either possibly null.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName

data class ProductErrorResponse(
    @SerializedName("serial_number")
    var serialNumber: Int?,

    @SerializedName("last_error_code")
    var lastErrorCode: Int?
)
