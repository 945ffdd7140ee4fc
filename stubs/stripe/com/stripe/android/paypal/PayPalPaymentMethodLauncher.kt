// Stand-in of the Stripe Android SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls. It contacts no outside host, and every payment,
// confirmation, 3-D Secure, PaymentSheet, Google Pay or PayPal result answers "not paid" (canceled)
// unless a test's own call sets the outcome in [com.stripe.android.StandIn].
package com.stripe.android.paypal

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.stripe.android.StandIn
import com.stripe.android.model.PaymentMethod

/**
 * PayPal approval for a new payment method. Each [present] answers [StandIn.nextPayPalResult]
 * (canceled unless a test set it).
 */
class PayPalPaymentMethodLauncher(
    activity: ComponentActivity,
    private val resultCallback: ResultCallback,
) {
    fun present() {
        val result = StandIn.takePayPalResult()
        if (result is Result.Completed) result.paymentMethod.id?.let { StandIn.madePaymentMethods[it] = StandIn.Made("paypal", null) }
        Handler(Looper.getMainLooper()).post { resultCallback.onResult(result) }
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    sealed class Result {
        class Completed(val paymentMethod: PaymentMethod) : Result()
        object Canceled : Result()
        class Failed(val error: Throwable) : Result()
    }
}
