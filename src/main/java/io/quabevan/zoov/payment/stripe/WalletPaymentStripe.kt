/*
 * Shows a Stripe PaymentSheet for a deposit and reports how it ended to a WalletPaymentCallback.
 * `init` must run before `initPayment`, because it sets the three lateinit fields; reading any of
 * them earlier throws UninitializedPropertyAccessException. The sheet is built with a reference to
 * `onPaymentSheetResult`, so every outcome the sheet reports goes through that method to exactly
 * one callback method.
 */
package io.quabevan.zoov.payment.stripe

import androidx.fragment.app.Fragment
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import io.quabevan.zoov.network.model.payment.DepositResponse
import io.quabevan.zoov.payment.R
import io.quabevan.zoov.payment.IWalletPayment
import io.quabevan.zoov.payment.WalletPaymentCallback

class WalletPaymentStripe : IWalletPayment {

    private lateinit var paymentSheet: PaymentSheet
    private lateinit var callback: WalletPaymentCallback
    private lateinit var fragment: Fragment

    override fun init(
        fragment: Fragment,
        callback: WalletPaymentCallback
    ) {
        paymentSheet = PaymentSheet(fragment, ::onPaymentSheetResult)
        this.callback = callback
        this.fragment = fragment
    }

    override fun initPayment(deposit: DepositResponse) {
        // Inside `apply`, `customerId`, `customerSecret` and `secret` are all read from the
        // deposit.
        deposit.apply {
            val customerConfig = PaymentSheet.CustomerConfiguration(
                id = customerId,
                ephemeralKeySecret = customerSecret
            )
            // Reading a string resource here needs the fragment stored by `init`.
            val appName = fragment.getString(R.string.zoov_app_name)
            val configuration = PaymentSheet.Configuration(
                merchantDisplayName = appName,
                customer = customerConfig
            )
            // `secret` is passed as the PaymentIntent client secret, and the sheet's outcome
            // arrives later through `onPaymentSheetResult`.
            paymentSheet.presentWithPaymentIntent(secret, configuration)
        }
    }

    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        // The three branches cover every PaymentSheetResult case, so each result calls exactly one
        // callback method.
        when (paymentSheetResult) {
            is PaymentSheetResult.Canceled -> callback.onPaymentCanceled()
            is PaymentSheetResult.Failed -> callback.onPaymentFailed(paymentSheetResult.error)
            is PaymentSheetResult.Completed -> callback.onPaymentCompleted()
        }
    }
}
