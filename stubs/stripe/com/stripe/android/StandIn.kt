// Stand-in of the Stripe Android SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls. It contacts no outside host, and every payment,
// confirmation, 3-D Secure, PaymentSheet, Google Pay or PayPal result answers "not paid" (canceled)
// unless a test's own call sets the outcome in [com.stripe.android.StandIn].
package com.stripe.android

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paypal.PayPalPaymentMethodLauncher
import java.util.concurrent.ConcurrentHashMap

/**
 * Outcomes of the stand-in, settable only by tests. Each "next" value is used once, then falls back
 * to its default ("not paid": canceled). Nothing in the app's main code sets them.
 */
object StandIn {
    /** Outcome of the next payment or setup confirmation (3-D Secure), a [StripeIntentResult.Outcome] value. */
    @JvmStatic var nextIntentOutcome: Int = StripeIntentResult.Outcome.CANCELED

    /** Result of the next PaymentSheet. */
    @JvmStatic var nextPaymentSheetResult: PaymentSheetResult = PaymentSheetResult.Canceled

    /** Error answered by the next payment method creation; null lets it succeed (no charge is made). */
    @JvmStatic var nextCreatePaymentMethodError: Exception? = null

    /** Whether Google Pay reports itself ready (not on this machine unless a test says so). */
    @JvmStatic var googlePayReady: Boolean = false

    /** Result of the next Google Pay sheet. */
    @JvmStatic var nextGooglePayResult: GooglePayPaymentMethodLauncher.Result = GooglePayPaymentMethodLauncher.Result.Canceled

    /** Result of the next PayPal approval. */
    @JvmStatic var nextPayPalResult: PayPalPaymentMethodLauncher.Result = PayPalPaymentMethodLauncher.Result.Canceled

    /**
     * What the provider knows, as the service's server would ask it (the backend stand-in reads it): each payment
     * method made here by id, with its card (null for one PayPal or Google Pay made; a Google Pay method has the
     * wallet's card it was paid with), and the intents confirmed with success. Filled by the stand-in itself,
     * never by the app.
     */
    class Made(val kind: String, val card: PaymentMethodCreateParams.Card?, val walletCard: PaymentMethod.Card? = null)
    @JvmStatic val madePaymentMethods: MutableMap<String, Made> = ConcurrentHashMap()
    @JvmStatic val succeededIntents: MutableSet<String> = ConcurrentHashMap.newKeySet()

    internal fun takeIntentOutcome(): Int = nextIntentOutcome.also { nextIntentOutcome = StripeIntentResult.Outcome.CANCELED }
    internal fun takePaymentSheetResult(): PaymentSheetResult = nextPaymentSheetResult.also { nextPaymentSheetResult = PaymentSheetResult.Canceled }
    internal fun takeCreatePaymentMethodError(): Exception? = nextCreatePaymentMethodError.also { nextCreatePaymentMethodError = null }
    internal fun takeGooglePayResult(): GooglePayPaymentMethodLauncher.Result = nextGooglePayResult.also { nextGooglePayResult = GooglePayPaymentMethodLauncher.Result.Canceled }
    internal fun takePayPalResult(): PayPalPaymentMethodLauncher.Result = nextPayPalResult.also { nextPayPalResult = PayPalPaymentMethodLauncher.Result.Canceled }
}
