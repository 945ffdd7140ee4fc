package io.quabevan.zoov.payment_methods.model

import java.io.Serializable

/**
 * A payment method as the payment screens show it (toPaymentMethodUI). Serializable: it is part of
 * the view models' saved state.
 */
data class PaymentMethodUI(
    val expirationYear: Int?,
    val last4: String,
    val expirationMonth: Int?,
    val id: String,
    val brand: Brand?,
    val isDefault: Boolean = false,
    val email: String = "",
) : Serializable {

    enum class Brand {
        VISA,
        MASTERCARD,
        AMERICAN_EXPRESS,
        GOOGLE_PAY,
        APPLE_PAY,
        PAYPAL,
    }
}
