/*
 * Integer codes that identify the PayPal and Google Pay payment methods.
 */
package io.quabevan.zoov.payment

object Constants {
    const val PAYMENT_METHOD_PAYPAL = 1
    const val PAYMENT_METHOD_GOOGLE_PAY = 2
}
