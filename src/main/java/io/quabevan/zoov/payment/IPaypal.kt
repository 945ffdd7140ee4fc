/*
 * Contract for PayPal: a launcher set up from an activity, then presented with a result callback.
 */
package io.quabevan.zoov.payment

import androidx.activity.ComponentActivity
import io.quabevan.zoov.payment.api.model.PayPalResult

interface IPaypal {
    fun initPayPalLauncher(activity: ComponentActivity)

    fun presentPayPalPaymentMethodLauncher(
        resultCallback: (PayPalResult) -> Unit
    )
}
