/*
 * Maps network PaymentMethod objects, one at a time or as a list in order, to saved-method spinner
 * items, taking the email from PayPal info when present.
 */
@file:JvmName("PaymentMethodAdapterKt")

package io.quabevan.zoov.payment.view

import io.quabevan.zoov.network.model.user.PaymentMethod

internal fun PaymentMethod.toSpinnerPaymentItem() = SpinnerPaymentItem.SpinnerPaymentMethodItem(
    id, last4, brand, type, paypalInfo?.email
)

internal fun List<PaymentMethod>.toSpinnerPaymentItem() = map { it.toSpinnerPaymentItem() }
