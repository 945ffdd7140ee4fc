/*
 * Runs the add-payment-method screen through a single LiveData of State values.
 * createPaymentMethod checks the card form and asks the PaymentFactory implementation to create
 * the method. When that yields a card token or method id, savePaymentMethod registers it with
 * PaymentService, and the response ends in either Success or AuthRequired. For AuthRequired,
 * authenticatePaymentMethod starts verification, and handlePaymentResult feeds the outcome back
 * through onPaymentAuthenticated. Every transition writes to the one MutableLiveData held by
 * stateHolder, which starts at FillData.
 */
package io.quabevan.login.ui.payment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.R
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.payment.domain.PreAuthData
import io.quabevan.zoov.payment.view.AddPaymentView
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AddPaymentMethodViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The lazy holder creates the MutableLiveData once, so stateLiveData and liveDataState both
     * read and write that same instance.
     */
    private val stateHolder = lazy { MutableLiveData<State>() }
    val app: Context
        get() = getApplication()
    private val stateLiveData get() = stateHolder.value
    val liveDataState: LiveData<State> get() = stateLiveData
    private var liveState = stateLiveData

    init {
        // Observers first see the empty form state; setting value here means the view model must
        // be built on the main thread.
        stateLiveData.value = State.FillData
    }

    /**
     * ErrorRes carries a string resource id for the view to resolve, Error carries finished text,
     * and AuthRequired carries the data needed to start verification.
     */
    sealed class State {
        object FillData : State()
        object Loader : State()
        class ErrorRes(@StringRes val message: Int) : State()
        class Error(val message: String) : State()
        class Success(val customer: User.Customer?) : State()
        class AuthRequired(val preAuthData: PreAuthData) : State()
    }

    /**
     * Verification is handed entirely to the payment implementation, using the PreAuthData from an
     * AuthRequired state.
     */
    fun authenticatePaymentMethod(context: Fragment, preAuthData: PreAuthData) {
        PaymentFactory.payment.authenticatePaymentMethod(context, preAuthData)
    }

    /**
     * Receives the verification outcome passed in by handlePaymentResult.
     */
    fun onPaymentAuthenticated(isSuccess: Boolean, errorMessage: String?) {
        if (isSuccess) {
            // After successful verification, fresh customer data is requested, and a failed lookup
            // still reports Success(null), so the method counts as added either way.
            PaymentService.getCustomerInfo().subscribeBy(
                onSuccess = {
                    stateLiveData.value = State.Success(it.customer)
                },
                onError = {
                    stateLiveData.value = State.Success(null)
                }
            )
        }
        else {
            // A null message falls back to the generic error resource instead of an empty Error.
            stateLiveData.value =
                if (errorMessage == null) State.ErrorRes(R.string.error_message_error_occurred)
                else State.Error(
                    errorMessage
                )
        }
    }

    fun savePaymentMethod(
        context: Context,
        cardToken: String?,
        paymentMethodId: String?,
        isDefault: Boolean
    ) {
        // The user id comes from the session token, and without it nothing is sent to the service.
        val userId = Session.userIdFromToken
        if (userId == null) {
            ZoovLog.PAYMENT.e("savePaymentMethodUser id is null")
            // This uses postValue, unlike the callbacks below, so this early exit can be called
            // from any thread.
            stateLiveData.postValue(
                State.Error(
                    app.getString(R.string.error_message_error_occurred)
                )
            )
            return
        }
        stateLiveData.postValue(State.Loader)
        // Either cardToken or paymentMethodId may be null, and both are passed through as they
        // are.
        PaymentService.createPaymentMethod(cardToken, paymentMethodId, isDefault, userId)
            .subscribeBy(
                onError = { error ->
                    val userMessage = when (error) {
                        is ServiceError.UserServiceError -> ErrorCode.getUserMessage(context, error, 0)
                        is UnknownHostException, is IOException, is SocketTimeoutException -> {
                            // Network failures are logged and recorded in Crashlytics, then shown
                            // as the no-internet message. Service errors use the user message from
                            // ErrorCode, and anything else gets the generic text.
                            ZoovLog.API.e("ServiceError handle error", error)
                            FirebaseCrashlytics.getInstance().recordException(error)
                            context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                        }
                        else -> context.getString(
                            io.quabevan.zoov.core.R.string.error_message_error_occurred
                        )
                    }
                    stateLiveData.value = State.Error(userMessage)
                },
                onSuccess = { createResponse ->
                    createResponse.secret?.let { secret ->
                        ZoovLog.PAYMENT.i("Payment method need verification")
                        // A returned secret means the new method must be verified, so the secret
                        // is paired with the method id for authentication.
                        stateLiveData.value =
                            State.AuthRequired(PreAuthData(paymentMethodId = paymentMethodId, clientSecret = secret))
                    } ?: kotlin.run {
                        // With no secret, a PAYMENT_NEEDS_ACTION status also requires
                        // authentication, this time keyed by the card token and the returned
                        // payment id.
                        if (createResponse.paymentInfo?.status == PaymentInfo.Status.PAYMENT_NEEDS_ACTION)
                            stateLiveData.value =
                                State.AuthRequired(
                                    PreAuthData(
                                        cardToken = cardToken,
                                        paymentId = createResponse.paymentInfo?.paymentId
                                    )
                                )
                        else {
                            ZoovLog.PAYMENT.i("Payment method successfully added")
                            stateLiveData.value = State.Success(createResponse.customer)
                        }
                    }
                }
            )
    }

    fun createPaymentMethod(
        act: Activity,
        addPaymentView: AddPaymentView,
        name: String,
        isDefault: Boolean
    ) {
        // The form is validated before any state change or request, so invalid input never shows
        // the loader.
        if (PaymentFactory.payment.hasError(addPaymentView)) {
            stateLiveData.value = State.ErrorRes(R.string.payment_add_method_card_not_good)
            return
        }
        stateLiveData.value = State.Loader
        viewModelScope.launch {
            PaymentFactory.payment.createPaymentMethod(act, addPaymentView, name, { cardToken, paymentMethodId ->
                if(cardToken != null || paymentMethodId != null) {
                    // The save step runs only when the provider returned at least a token or a
                    // method id.
                    savePaymentMethod(act, cardToken, paymentMethodId, isDefault)
                    ZoovLog.PAYMENT.i("Payment method created on Stripe")
                }

            }, { e ->
                ZoovLog.PAYMENT.e(e, "Error creating payment method on Stripe")
                // The error callback relaunches in viewModelScope, which runs on the main
                // dispatcher, before setting value.
                viewModelScope.launch {
                    stateLiveData.value =
                        State.Error(app.getString(R.string.payment_add_method_error_unknown_card))
                }
            })
        }
    }


    fun handlePaymentResult(context: Fragment, requestCode: Int, data: Intent?, resultCode: Int) {
        // The activity result is forwarded with onPaymentAuthenticated as the callback, so
        // verification outcomes end up in the same state LiveData.
        PaymentFactory.payment.handleAuthenticatePaymentMethodResult(context.requireActivity(), ::onPaymentAuthenticated, requestCode, data, resultCode)
    }
}
