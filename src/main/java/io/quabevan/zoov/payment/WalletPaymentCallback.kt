/*
 * Receives the outcome of a wallet payment: completed, canceled or failed.
 */
package io.quabevan.zoov.payment

interface WalletPaymentCallback {
    fun onPaymentCompleted()
    fun onPaymentCanceled()
    fun onPaymentFailed(error: Throwable)
}
