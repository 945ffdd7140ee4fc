/*
 * Gson model of a saved payment method; only id is required, while the card fields (brand, last4,
 * expiry) and paypalInfo are all optional. Both enums are read and written as their ints through
 * IntEnum.Adapter.
 */
package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.IntEnum
import java.io.Serializable

/**
 * A payment method of the customer: a card (brand, last digits, expiry), Google Pay, Apple Pay or
 * PayPal (with its account email).
 */
data class PaymentMethod(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: PaymentMethodType? = null,
    @SerializedName("brand")
    val brand: CardProvider? = null,
    @SerializedName("last4")
    val last4: String? = null,
    @SerializedName("expiration_month")
    val expirationMonth: Int? = null,
    @SerializedName("expiration_year")
    val expirationYear: Int? = null,
    @SerializedName("paypal_info")
    val paypalInfo: PaypalInfo? = null,
) : Serializable {

    data class PaypalInfo(
        @SerializedName("email")
        val email: String? = null,
    ) : Serializable

    /**
     * 0 maps to UNKNOWN, so a type sent as zero still has a constant; 1 to 4 name the concrete
     * methods.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class PaymentMethodType(override val value: Int) : IntEnum {
        UNKNOWN(0),
        CARD(1),
        GOOGLE_PAY(2),
        PAYPAL(3),
        APPLE_PAY(4),
    }

    /**
     * Unlike PaymentMethodType, no constant here carries 0, and only three brands have one.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class CardProvider(override val value: Int) : IntEnum {
        VISA(1),
        MASTERCARD(2),
        AMERICAN_EXPRESS(3),
    }
}
