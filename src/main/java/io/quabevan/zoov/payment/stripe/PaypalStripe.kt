package io.quabevan.zoov.payment.stripe

import androidx.activity.ComponentActivity
import com.stripe.android.paypal.PayPalPaymentMethodLauncher
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.payment.IPaypal
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.payment.api.model.PayPalResult
import io.reactivex.rxkotlin.subscribeBy

/**
 * Adds a PayPal payment method: the launcher gets the user's approval, then the server saves the
 * method for the user. Completed is reported only once the server has saved it.
 */
class PaypalStripe : IPaypal {
    private var launcher: PayPalPaymentMethodLauncher? = null
    private var resultCallback: ((PayPalResult) -> Unit)? = null

    /**
     * Must run while the activity is being created, before it is started.
     */
    override fun initPayPalLauncher(activity: ComponentActivity) {
        launcher = PayPalPaymentMethodLauncher(activity, ::onResult)
    }

    override fun presentPayPalPaymentMethodLauncher(resultCallback: (PayPalResult) -> Unit) {
        val launcher = launcher
            ?: return resultCallback(PayPalResult.Failed(IllegalStateException("PayPal launcher is not initialised")))
        this.resultCallback = resultCallback
        launcher.present()
    }

    private fun onResult(result: PayPalPaymentMethodLauncher.Result) {
        val callback = resultCallback ?: return
        when (result) {
            is PayPalPaymentMethodLauncher.Result.Canceled -> callback(PayPalResult.Canceled)
            is PayPalPaymentMethodLauncher.Result.Failed -> callback(PayPalResult.Failed(result.error))
            is PayPalPaymentMethodLauncher.Result.Completed -> {
                val userId = Session.userIdFromToken
                    ?: return callback(PayPalResult.Failed(IllegalStateException("No user id")))
                PaymentService.createPaymentMethod(
                    paymentMethodId = result.paymentMethod.id, isDefault = false, userId = userId
                ).subscribeBy(
                    onSuccess = { callback(PayPalResult.Completed) },
                    onError = { callback(PayPalResult.Failed(it)) }
                )
            }
        }
    }
}
