/*
 * Contract for Google Pay: readiness exposed as a StateFlow, and a launcher set up from an
 * activity and presented with a result callback.
 */
package io.quabevan.zoov.payment

import androidx.activity.ComponentActivity
import io.quabevan.zoov.payment.api.model.GooglePayResult
import kotlinx.coroutines.flow.StateFlow

interface IGooglePay {
    val googlePayReady: StateFlow<Boolean>

    fun initGooglePayLauncher(activity: ComponentActivity)

    fun presentGooglePayPaymentMethodLauncher(
        resultCallback: (GooglePayResult) -> Unit
    )
}
