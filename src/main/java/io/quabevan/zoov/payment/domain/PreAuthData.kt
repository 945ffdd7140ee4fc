package io.quabevan.zoov.payment.domain

import io.quabevan.zoov.network.model.recovery.PaymentInfo

/**
 * What a payment or payment-method authentication (3-D Secure) needs: the payment method and the
 * intent's client secret, or the card token and the payment id.
 */
data class PreAuthData(
    val paymentMethodId: String? = null,
    val cardToken: String? = null,
    val paymentId: String? = null,
    val isDefault: Boolean = false,
    val clientSecret: String? = null,
)

fun PaymentInfo.toPreAuthData(): PreAuthData = PreAuthData(
    paymentMethodId = paymentMethodId,
    paymentId = paymentId,
    clientSecret = secret,
)
