package io.quabevan.zoov.payment.stripe

import androidx.activity.ComponentActivity
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.payment.IGooglePay
import io.quabevan.zoov.payment.R
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.payment.api.model.GooglePayResult
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Adds a Google Pay payment method: Stripe's launcher makes it, then the server saves it for the
 * user. Completed is reported only once the server has saved it.
 */
class GooglePayStripe : IGooglePay {
    private val ready = MutableStateFlow(false)
    override val googlePayReady: StateFlow<Boolean> = ready

    private var launcher: GooglePayPaymentMethodLauncher? = null
    private var resultCallback: ((GooglePayResult) -> Unit)? = null
    private var currencyCode = ""

    /**
     * Must run while the activity is being created, before it is started.
     */
    override fun initGooglePayLauncher(activity: ComponentActivity) {
        currencyCode = activity.getString(io.quabevan.zoov.network.R.string.default_currency)
        launcher = GooglePayPaymentMethodLauncher(
            activity,
            GooglePayPaymentMethodLauncher.Config(
                environment = GooglePayEnvironment.Production,
                merchantCountryCode = activity.getString(R.string.payment_google_pay_country_code),
                merchantName = activity.getString(R.string.zoov_app_name)
            ),
            { isReady -> ready.value = isReady },
            ::onResult
        )
    }

    override fun presentGooglePayPaymentMethodLauncher(resultCallback: (GooglePayResult) -> Unit) {
        val launcher = launcher
            ?: return resultCallback(GooglePayResult.Failed(IllegalStateException("Google Pay launcher is not initialised")))
        this.resultCallback = resultCallback
        launcher.present(currencyCode)
    }

    private fun onResult(result: GooglePayPaymentMethodLauncher.Result) {
        val callback = resultCallback ?: return
        when (result) {
            is GooglePayPaymentMethodLauncher.Result.Canceled -> callback(GooglePayResult.Canceled)
            is GooglePayPaymentMethodLauncher.Result.Failed -> callback(GooglePayResult.Failed(result.error))
            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                val userId = Session.userIdFromToken
                    ?: return callback(GooglePayResult.Failed(IllegalStateException("No user id")))
                PaymentService.createPaymentMethod(
                    paymentMethodId = result.paymentMethod.id, isDefault = false, userId = userId
                ).subscribeBy(
                    onSuccess = { callback(GooglePayResult.Completed) },
                    onError = { callback(GooglePayResult.Failed(it)) }
                )
            }
        }
    }
}
