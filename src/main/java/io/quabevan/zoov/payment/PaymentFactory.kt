/*
 * Single place that hands out the payment implementations, each of them Stripe-based.
 */
package io.quabevan.zoov.payment

import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.payment.stripe.GooglePayStripe
import io.quabevan.zoov.payment.stripe.PaymentStripe
import io.quabevan.zoov.payment.stripe.PaypalStripe
import io.quabevan.zoov.payment.stripe.WalletPaymentStripe

object PaymentFactory {
    /**
     * Logs on every read and always returns the same PaymentStripe object.
     */
    val payment: IPayment
        get() {
            ZoovLog.PAYMENT.i("PaymentStripe")
            return PaymentStripe
        }

    /**
     * Each call builds a new instance.
     */
    fun createPaypal(): IPaypal? = PaypalStripe()

    fun createGooglePay(): IGooglePay? = GooglePayStripe()

    /**
     * Mutable, so callers can replace or clear the shared wallet implementation.
     */
    var walletPayment: IWalletPayment? = WalletPaymentStripe()
}
