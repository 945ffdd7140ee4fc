package io.quabevan.zoov.network.model.rentals

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.IntEnum
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.quabevan.zoov.network.model.recovery.ExtraProperties
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.trip.Booking
import java.io.Serializable

/**
 * A rental of the user (sharing or leasing), with the trips and active bookings it holds when the
 * request populates them ("trips,active_bookings"), its bill and the payment still to confirm.
 */
data class Rental(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: Type? = null,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("active_bookings")
    val bookings: List<Booking>? = null,
    @SerializedName("trips")
    val trips: List<Trip>? = null,
    @SerializedName("bill")
    val bill: Bill? = null,
    @SerializedName("payment_info")
    val paymentInfo: PaymentInfo? = null,
    @SerializedName("extra_properties")
    val extraProperties: ExtraProperties? = null,
) : Serializable {

    @JsonAdapter(IntEnum.Adapter::class)
    enum class Type(override val value: Int) : IntEnum {
        SHARING(1),
    }

    /**
     * The backend numbers these statuses in this order: the rentals query sends [ordinal], and
     * the JSON int is read the same way.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class Status : IntEnum {
        ACTIVE,
        PENDING_END,
        NEEDS_PAYMENT;

        override val value: Int get() = ordinal
    }

    /**
     * total billed and what remains to pay.
     */
    data class Bill(
        @SerializedName("total")
        val total: MoneyAmount? = null,
        @SerializedName("remaining")
        val remaining: MoneyAmount? = null,
    ) : Serializable
}
