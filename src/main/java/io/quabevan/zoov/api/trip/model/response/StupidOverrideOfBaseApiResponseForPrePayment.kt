package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.network.model.recovery.PaymentInfo

/**
 * Variant of BaseApiResponse that also carries payment_info.
 */
data class StupidOverrideOfBaseApiResponseForPrePayment<T>(
    @SerializedName("code")
    val code: ErrorCode.TripErrorCode? = null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("payment_info")
    val paymentInfo: PaymentInfo? = null
)
