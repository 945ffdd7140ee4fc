/*
 * Starts Stripe PaymentIntent confirmations from a fragment or an activity. Each path builds
 * params through `createConfirmParams`, which first installs a process-wide 3DS2 config. It then
 * creates a Stripe client from the publishable key held by PaymentConfiguration and calls
 * `confirmPayment`. Nothing is returned from these helpers. The PreAuthData overloads unpack the
 * ids before taking the same route.
 */
package io.quabevan.zoov.payment.stripe.utils.extention

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.payment.domain.PreAuthData

/**
 * Sets the label text size on the 3DS2 challenge screens to 12.
 */
fun getStripePaymentAuthConfig() = PaymentAuthConfig.Stripe3ds2UiCustomization.Builder().apply {
    setLabelCustomization(PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder().setTextFontSize(12).build())
}.build()

/**
 * Depends on PaymentConfiguration having been initialised with a publishable key before this is
 * called.
 */
fun getStripe(context: Context) =
    Stripe(context, PaymentConfiguration.getInstance(context).publishableKey)

fun getStripe(fragment: Fragment): Stripe {
    // `requireContext` throws if the fragment is not attached.
    return getStripe(fragment.requireContext())
}

fun createConfirmParams(paymentMethodId: String, secret: String): ConfirmPaymentIntentParams {
    // `PaymentAuthConfig.init` replaces the global config on every call, so the most recent call
    // wins. Stripe reads the timeout of 5 in minutes.
    PaymentAuthConfig.init(
        PaymentAuthConfig.Builder().set3ds2Config(
            PaymentAuthConfig.Stripe3ds2Config.Builder()
                .setTimeout(5)
                .setUiCustomization(getStripePaymentAuthConfig())
                .build()
        )
            .build()
    )
    return ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, secret)
}

fun confirmStripePayment(fragment: Fragment, paymentMethodId: String, secret: String) {
    ZoovLog.PAYMENT.i("Start payment confirmation")
    val params = createConfirmParams(paymentMethodId, secret)
    getStripe(fragment).confirmPayment(fragment, params)
}

fun confirmStripePayment(activity: ComponentActivity, paymentMethodId: String, secret: String) {
    ZoovLog.PAYMENT.i("Start payment confirmation")
    val params = createConfirmParams(paymentMethodId, secret)
    getStripe(activity).confirmPayment(activity, params)
}

fun confirmStripePayment(fragment: Fragment, preAuthData: PreAuthData) {
    // The order matters: a null `paymentMethodId` throws NullPointerException through `!!` even
    // when the secret is also null. A null client secret with an id present just returns, without
    // logging or confirming.
    val paymentMethodId = preAuthData.paymentMethodId!!
    val clientSecret = preAuthData.clientSecret ?: return
    confirmStripePayment(fragment, paymentMethodId, clientSecret)
}

fun confirmStripePayment(activity: ComponentActivity, preAuthData: PreAuthData) {
    // Same order as the fragment overload: a missing id throws, while a missing secret returns
    // silently.
    val paymentMethodId = preAuthData.paymentMethodId!!
    val clientSecret = preAuthData.clientSecret ?: return
    confirmStripePayment(activity, paymentMethodId, clientSecret)
}
