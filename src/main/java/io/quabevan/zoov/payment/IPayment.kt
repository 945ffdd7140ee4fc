/*
 * Defines the card payment contract: setup with the application, turning card input into a payment
 * method, authenticating it, confirming payments, and routing activity or fragment results to
 * callbacks. The view-based createPaymentMethod reads the card fields into CardTexts and delegates
 * to the CardTexts overload that implementations supply. Error checks exist for both CardTexts and
 * the view. Allowed payment method types live in a mutable property that
 * fetchAllowedPaymentMethodTypes fills on first use from the provider account.
 */
package io.quabevan.zoov.payment

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import io.quabevan.zoov.network.model.user.PaymentMethod
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.payment.domain.PreAuthData
import io.quabevan.zoov.payment.view.AddPaymentView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface IPayment {
    fun init(application: Application)

    suspend fun createPaymentMethod(
        context: Activity,
        addPaymentView: AddPaymentView,
        name: String,
        success: (cardToken: String?, paymentMethodId: String?) -> Unit,
        error: (error: Exception) -> Unit
    ) {
        // Number and CVC are taken as field text, while the expiry is the field's validated date
        // rather than its text.
        val cardTexts = addPaymentView.binding.run {
            CardTexts(
                paymentMethodCreateEtCardNumber.text.toString(),
                paymentMethodCreateEtExpiryDate.validatedDate,
                paymentMethodCreateEtCvc.text.toString()
            )
        }
        return createPaymentMethod(
            context,
            cardTexts,
            name,
            success,
            error
        )
    }

    suspend fun createPaymentMethod(
        context: Activity,
        cardTexts: CardTexts,
        name: String,
        success: (cardToken: String?, paymentMethodId: String?) -> Unit,
        error: (error: Exception) -> Unit
    )

    fun authenticatePaymentMethod(context: ComponentActivity, data: PreAuthData)
    fun authenticatePaymentMethod(context: Fragment, data: PreAuthData)

    fun handleAuthenticatePaymentMethodResult(
        context: Activity,
        onAuthenticatePaymentMethodResult: (success: Boolean, message: String?) -> Unit,
        requestCode: Int,
        data: Intent?,
        resultCode: Int
    )

    fun confirmPayment(activity: ComponentActivity, data: PreAuthData): Boolean
    fun confirmPayment(fragment: Fragment, data: PreAuthData): Boolean

    fun handlePaymentResult(
        context: Activity,
        requestCode: Int,
        data: Intent?,
        callback: PaymentResultCallback
    ): Boolean

    fun handlePaymentResult(
        context: Fragment,
        requestCode: Int,
        data: Intent?,
        callback: PaymentResultCallback
    ): Boolean

    fun hasError(cardTexts: CardTexts): Boolean {
        return cardTexts.hasError()
    }

    fun hasError(addPaymentView: AddPaymentView): Boolean {
        // Relies on the view's own getCard instead of building CardTexts from the fields.
        return addPaymentView.getCard() == null
    }

    var allowedPaymentMethodTypes: List<PaymentMethod.PaymentMethodType>?

    // Fetched once from the provider account, then served from the cached value
    suspend fun fetchAllowedPaymentMethodTypes(): List<PaymentMethod.PaymentMethodType> = withContext(
        Dispatchers.IO) {
        // Only a null cache triggers a fetch, so an empty list from the provider is kept and not
        // refetched, while a null account leaves the cache null for another attempt.
        if (allowedPaymentMethodTypes == null) {
            allowedPaymentMethodTypes =
                PaymentService.providerAccount()?.allowedPaymentMethodTypes
        }
        // Callers get an empty list instead of null when nothing was fetched.
        allowedPaymentMethodTypes ?: emptyList()
    }
}
