/*
 * Null-safe checks of a payment type list; a null or empty list counts as having neither type.
 */
package io.quabevan.zoov.network.model.user

fun List<PaymentMethod.PaymentMethodType>?.hasGooglePay() =
    this?.any { it == PaymentMethod.PaymentMethodType.GOOGLE_PAY } ?: false

fun List<PaymentMethod.PaymentMethodType>?.hasPayPal() =
    this?.any { it == PaymentMethod.PaymentMethodType.PAYPAL } ?: false
