/*
 * Request body that Gson serializes as user_id and serial_number, pairing a user with one bike's
 * serial number; both fields are private.
 */
package io.quabevan.zoov.model.stack

import com.google.gson.annotations.SerializedName

class StackOperationRequest(
    @SerializedName("user_id")
    private var userId: String,
    @SerializedName("serial_number")
    private var bikeSerialNumber: Int
) {

    override fun toString(): String {
        return "StackOperationRequest(userId=$userId, bikeSerialNumber=$bikeSerialNumber)"
    }

}
