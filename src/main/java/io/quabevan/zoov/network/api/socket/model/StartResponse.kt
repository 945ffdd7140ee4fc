/*
 * Gson-parsed start reply bundling trip, vehicle, estimate, payment info, a trip service error and
 * serial number; every field is nullable, so callers must check each.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.quabevan.zoov.network.model.trip.Estimate
import java.io.Serializable

/**
 * As a Serializable class, any non-null nested value must itself be Serializable or Java
 * serialization fails.
 */
data class StartResponse(
    @SerializedName("trip")
    val trip: Trip?,
    @SerializedName("vehicle")
    val vehicle: Vehicle?,
    @SerializedName("estimation")
    val estimation: Estimate?,
    @SerializedName("payment_info")
    val paymentInfo: PaymentInfo?,
    @SerializedName("error")
    val error: ServiceError.TripServiceError?,
    @SerializedName("serial_number")
    val serialNumber: Int?
): Serializable
