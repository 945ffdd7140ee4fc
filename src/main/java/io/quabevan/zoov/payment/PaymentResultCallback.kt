/*
 * Callback for payment outcomes; only onPaymentProcessing has a default, and that default does
 * nothing.
 */
package io.quabevan.zoov.payment

interface PaymentResultCallback {
    fun onPaymentFailed(error: String? = null)
    fun onPaymentSuccess(paymentId: String?, paymentMethodId: String? = null)
    fun onPaymentCanceled()
    fun onPaymentError(e: Exception)
    fun onPaymentProcessing() {}
}
