/*
 * Drives the add-card screen: the UI sends intents to processIntent, which updates state or starts
 * card creation. Card creation validates the card texts, asks the payment provider to create a
 * payment method and saves it with the backend. If the backend reply asks for verification, it
 * hands control to the provider's authentication flow. The activity result from that flow must
 * come back as HandlePaymentResult, which re-fetches the customer before the final event. Screen
 * data lives in a StateFlow, and one-shot signals go out through a SharedFlow.
 */
package io.quabevan.zoov.payment_methods.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.payment.CardTexts
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.payment.domain.PreAuthData
import io.quabevan.zoov.payment_methods.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.Serializable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AddPaymentMethodViewModel(
    private val application: Application,
    private val addPayment: Boolean,
) : AndroidViewModel(application) {
    private val stateFlow by lazy {
        // Starting state: not loading, no error, isDefault true, and addPaymentMode taken from the
        // constructor.
        MutableStateFlow(State(false, null, true, addPayment))
    }
    val state: StateFlow<State> = stateFlow

    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val eventFlow by lazy {
        MutableSharedFlow<Event>()
    }

    val event: SharedFlow<Event> = eventFlow

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes the save subscriptions so their callbacks stop writing state once the view
        // model is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Each intent runs in its own coroutine in viewModelScope, and the launched Job is returned.
     */
    fun processIntent(intent: IntentView) = viewModelScope.launch {
        when (intent) {
            is IntentView.SetDefaultValue -> stateFlow.value = stateFlow.value.copy(isDefault = intent.isDefault)
            is IntentView.HandlePaymentResult -> handleAuthenticationResult(intent.context, intent.requestCode, intent.data, intent.resultCode)
            is IntentView.CreatePaymentMethod -> createPaymentMethod(intent.context, intent.cardTexts, intent.name)
            is IntentView.SetName -> stateFlow.value = stateFlow.value.copy(name = intent.name)
        }
    }

    /**
     * The provider interprets the activity result and reports back through
     * onAuthenticatePaymentMethodResult.
     */
    private fun handleAuthenticationResult(context: Activity, requestCode: Int, data: Intent?, resultCode: Int) {
        PaymentFactory.payment.handleAuthenticatePaymentMethodResult(
            context, ::onAuthenticatePaymentMethodResult, requestCode, data, resultCode
        )
    }

    /**
     * When the follow-up customer fetch fails, a non-null errorMessage is shown, and
     * otherwise the generic message.
     */
    private fun onAuthenticatePaymentMethodResult(isSuccess: Boolean, errorMessage: String?) {
        // After verification succeeds, the customer is fetched again so the emitted event carries
        // the updated customer.
        if (isSuccess) {
            PaymentService.getCustomerInfo()
                .subscribeBy(
                    onSuccess = {
                        emitPaymentAdded(it.customer)
                    },
                    onError = {
                        errorMessage?.let(::onError) ?: onError(application.getString(R.string.error_message_error_occurred))
                    },
                )
        } else {
            // A null provider message falls back to the generic error text.
            errorMessage?.let(::onError) ?: onError(application.getString(R.string.error_message_error_occurred))
        }
    }

    /**
     * Clearing isLoading together with setting the message lets the screen leave its progress
     * state and allow a retry.
     */
    private fun onError(message: String) {
        stateFlow.value = stateFlow.value.copy(isLoading = false, messageError = message)
    }

    private fun authenticatePayment(context: ComponentActivity, preAuthData: PreAuthData) {
        PaymentFactory.payment.authenticatePaymentMethod(context, preAuthData)
    }

    private fun createPaymentMethod(
        context: ComponentActivity,
        cardTexts: CardTexts,
        name: String,
    ) {
        // Local card validation runs before any network call, so a bad card never sets isLoading.
        if (PaymentFactory.payment.hasError(cardTexts)) {
            onError(application.getString(R.string.payment_add_method_card_not_good))
            return
        }

        viewModelScope.launch {
            // The keyboard is hidden before loading starts.
            eventFlow.emit(Event.HideKeyboard)
            stateFlow.value = stateFlow.value.copy(isLoading = true)
            PaymentFactory.payment.createPaymentMethod(context, cardTexts, name, { cardToken, paymentMethodId ->
                if (cardToken != null || paymentMethodId != null) {
                    // isDefault is read when the provider answers, so a toggle made while creation
                    // is in flight still counts.
                    savePaymentMethod(context, cardToken, paymentMethodId, stateFlow.value.isDefault)
                    ZoovLog.PAYMENT.i("Payment method created")
                }
            }, {
                ZoovLog.PAYMENT.e(it, "Error creating payment method")
                onError(application.getString(R.string.payment_add_method_error_unknown_card))
            })
        }
    }

    fun savePaymentMethod(
        context: ComponentActivity,
        cardToken: String?,
        paymentMethodId: String?,
        isDefault: Boolean,
    ) {
        // The user id comes from the session token; without it the backend call is not made.
        val userId = Session.userIdFromToken
        if (userId == null) {
            ZoovLog.PAYMENT.e("savePaymentMethodUser id is null")
            onError(application.getString(R.string.error_message_error_occurred))
            return
        }
        // The reply picks one of three paths. A non-null secret leads to verification with
        // paymentMethodId and clientSecret. A PAYMENT_NEEDS_ACTION status leads to verification
        // with cardToken and paymentId. Anything else means the card was added.
        PaymentService.createPaymentMethod(cardToken, paymentMethodId, isDefault, userId)
            .subscribeBy(
                onSuccess = { paymentMethod ->
                    stateFlow.value = stateFlow.value.copy(isLoading = true)
                    if (paymentMethod.secret != null) {
                        ZoovLog.PAYMENT.i("Payment method need verification")
                        // The non-null assertion follows the null check on the same property.
                        authenticatePayment(context, PreAuthData(paymentMethodId = paymentMethodId, isDefault = isDefault, clientSecret = paymentMethod.secret!!))
                    } else if (paymentMethod.paymentInfo?.status == PaymentInfo.Status.PAYMENT_NEEDS_ACTION) {
                        authenticatePayment(
                            context,
                            PreAuthData(cardToken = cardToken, isDefault = isDefault, paymentId = paymentMethod.paymentInfo?.paymentId)
                        )
                    } else {
                        ZoovLog.PAYMENT.i("Payment method successfully added")
                        // Loading is cleared and the event is emitted only in the path that needs
                        // no verification; the verification paths keep loading until the result
                        // returns.
                        viewModelScope.launch {
                            stateFlow.value = stateFlow.value.copy(isLoading = false)
                            emitPaymentAdded(paymentMethod.customer)
                        }
                    }
                },
                onError = {
                    onError(
                        when (it) {
                            is ServiceError.UserServiceError -> ErrorCode.getUserMessage(context, it, 0)
                            is UnknownHostException, is IOException, is SocketTimeoutException -> {
                                // UnknownHostException and SocketTimeoutException are both
                                // IOExceptions, so this branch catches every I/O failure. Each one
                                // is logged, sent to Crashlytics and shown as the no-internet
                                // text.
                                ZoovLog.API.e("ServiceError handle error", it)
                                FirebaseCrashlytics.getInstance().recordException(it)
                                context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                            }

                            else -> context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                        }
                    )
                },
            ).addTo(disposables)
    }

    /**
     * With addPaymentMode true and a non-null customer, the customer is sent in
     * PaymentAddedOneShot. Otherwise Success is emitted. For example, with addPaymentMode false
     * the event is Success even when a customer is present.
     */
    private fun emitPaymentAdded(customer: User.Customer?) = viewModelScope.launch {
        ZoovLog.PAYMENT.i("Payment method successfully added paymentMethods length: ${customer?.paymentMethods?.size}, addPaymentMode: ${stateFlow.value.addPaymentMode}")
        if (stateFlow.value.addPaymentMode && customer != null) {
            eventFlow.emit(Event.PaymentAddedOneShot(customer))
        } else {
            eventFlow.emit(Event.Success)
        }
    }

    /**
     * One-shot signals for the screen, emitted through eventFlow.
     */
    sealed class Event {
        data object HideKeyboard : Event()
        data object Success : Event()
        data class PaymentAddedOneShot(val customer: User.Customer) : Event()
    }

    /**
     * Screen state, replaced through copy on every change; it is Serializable.
     */
    data class State(
        val isLoading: Boolean,
        val messageError: String?,
        val isDefault: Boolean,
        val addPaymentMode: Boolean,
        val name: String = "",
    ) : Serializable {
        /**
         * isNotBlank already excludes the empty string, so "" and "  " both give false and " a"
         * gives true.
         */
        val canSave get() = name.isNotEmpty() && name.isNotBlank()
    }

    /**
     * Intents that hold an Activity reference the live screen that sent them.
     */
    sealed class IntentView {
        data class HandlePaymentResult(val context: Activity, val requestCode: Int, val data: Intent?, val resultCode: Int) : IntentView()
        data class CreatePaymentMethod(val context: ComponentActivity, val cardTexts: CardTexts, val name: String) : IntentView()
        data class SetDefaultValue(val isDefault: Boolean) : IntentView()
        data class SetName(val name: String) : IntentView()
    }

    companion object {
        /**
         * The constructor takes arguments the default factory cannot supply, so this factory
         * passes application and addPayment to it.
         */
        fun factory(application: Application, addPayment: Boolean): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                AddPaymentMethodViewModel(
                    application = application,
                    addPayment = addPayment,
                )
            }
        }
    }
}
