/*
 * Gson-mapped verification reply for an end request. It carries either a trip or a trip service
 * error, plus optional reroute, geometry and payment data.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.trip.Geometry
import io.quabevan.zoov.network.model.trip.RoutePart
import java.io.Serializable

data class EndVerifyResponse(
    @SerializedName("trip")
    var trip: Trip?,
    @SerializedName("reroute")
    val reroute: RoutePart? = null,
    @SerializedName("geometry")
    val geometry: Geometry? = null,
    @SerializedName("payment_info")
    val stripeInfo: PaymentInfo? = null,
    @SerializedName("error")
    var error: ServiceError.TripServiceError?
) : Serializable
