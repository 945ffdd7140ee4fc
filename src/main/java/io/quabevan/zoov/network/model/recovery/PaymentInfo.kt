package io.quabevan.zoov.network.model.recovery

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.IntEnum
import java.io.Serializable

/**
 * A payment the backend could not complete on its own ("payment_info"): the user must confirm it
 * (3-D Secure, with the payment method and client secret), add a payment method, or change it.
 * amount is in hundredths of the currency unit.
 */
data class PaymentInfo(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("payment_id")
    val paymentId: String? = null,
    @SerializedName("payment_method_id")
    val paymentMethodId: String? = null,
    @SerializedName("secret")
    val secret: String? = null,
    @SerializedName("amount")
    val amount: Int? = null,
) : Serializable {

    @JsonAdapter(IntEnum.Adapter::class)
    enum class Status(override val value: Int) : IntEnum {
        PAYMENT_NEEDS_ACTION(1),
        PAYMENT_NEEDS_METHOD(2),
        PAYMENT_CANNOT_BE_USED(3),
    }
}
