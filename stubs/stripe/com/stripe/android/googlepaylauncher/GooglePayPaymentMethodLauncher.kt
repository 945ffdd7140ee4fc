// Stand-in of the Stripe Android SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls. It contacts no outside host, and every payment,
// confirmation, 3-D Secure, PaymentSheet, Google Pay or PayPal result answers "not paid" (canceled)
// unless a test's own call sets the outcome in [com.stripe.android.StandIn].
package com.stripe.android.googlepaylauncher

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.stripe.android.StandIn
import com.stripe.android.model.PaymentMethod

enum class GooglePayEnvironment { Production, Test }

/**
 * Reports readiness [StandIn.googlePayReady] (false unless a test set it) once created, and answers
 * each [present] with [StandIn.nextGooglePayResult] (canceled unless a test set it).
 */
class GooglePayPaymentMethodLauncher(
    activity: ComponentActivity,
    config: Config,
    readyCallback: ReadyCallback,
    private val resultCallback: ResultCallback,
) {
    init {
        val ready = StandIn.googlePayReady
        Handler(Looper.getMainLooper()).post { readyCallback.onReady(ready) }
    }

    fun present(currencyCode: String, amount: Int = 0) {
        val result = StandIn.takeGooglePayResult()
        if (result is Result.Completed) result.paymentMethod.id?.let { StandIn.madePaymentMethods[it] = StandIn.Made("google_pay", null, result.paymentMethod.card) }
        Handler(Looper.getMainLooper()).post { resultCallback.onResult(result) }
    }

    data class Config(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String,
    )

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    sealed class Result {
        class Completed(val paymentMethod: PaymentMethod) : Result()
        object Canceled : Result()
        class Failed(val error: Throwable, val errorCode: Int = INTERNAL_ERROR) : Result()
    }

    companion object {
        const val INTERNAL_ERROR = 1
    }
}
