package io.quabevan.zoov.payment.view

/**
 * Kind of payment method offered by an "add" row of the spinner.
 */
enum class SpinnerPaymentMethodAddType {
    CARD, PAYPAL, GOOGLE_PAY
}
