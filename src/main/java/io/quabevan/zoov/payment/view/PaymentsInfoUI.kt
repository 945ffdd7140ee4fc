/*
 * Serializable snapshot of a user's saved payment methods, default method id, and PayPal and
 * Google Pay availability.
 */
package io.quabevan.zoov.payment.view

import io.quabevan.zoov.network.model.user.PaymentMethod
import java.io.Serializable

internal data class PaymentsInfoUI(
    val paymentMethods: List<PaymentMethod> = emptyList(),
    val defaultPaymentMethod: String? = null,
    val googlePayAvailable: Boolean,
    val paypalAvailable: Boolean
) : Serializable
