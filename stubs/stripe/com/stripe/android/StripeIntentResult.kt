// Stand-in of the Stripe Android SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls. It contacts no outside host, and every payment,
// confirmation, 3-D Secure, PaymentSheet, Google Pay or PayPal result answers "not paid" (canceled)
// unless a test's own call sets the outcome in [com.stripe.android.StandIn].
package com.stripe.android

import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.SetupIntent

/** Outcome of a payment or setup confirmation. */
abstract class StripeIntentResult<out T : Any>(
    @JvmField val outcome: Int,
) {
    abstract val intent: T
    abstract val failureMessage: String?

    object Outcome {
        const val UNKNOWN = 0
        const val SUCCEEDED = 1
        const val FAILED = 2
        const val CANCELED = 3
        const val TIMEDOUT = 4
    }
}

class PaymentIntentResult(
    override val intent: PaymentIntent,
    outcome: Int = Outcome.UNKNOWN,
    override val failureMessage: String? = null,
) : StripeIntentResult<PaymentIntent>(outcome)

class SetupIntentResult(
    override val intent: SetupIntent,
    outcome: Int = Outcome.UNKNOWN,
    override val failureMessage: String? = null,
) : StripeIntentResult<SetupIntent>(outcome)
