/*
 * Holds the screen state for one saved payment method of a customer and turns user intents into
 * state changes, one-off events or PaymentService calls. State lives in the SavedStateHandle under
 * the key "state" and is seeded from the constructor's customer and the method matching
 * paymentMethodId. Every change goes through setState, which replaces the whole State with a copy.
 * Delete and set-default turn on isLoading and call the Rx service. On success they refresh the
 * customer from the response and emit a success event; on failure they clear isLoading and emit an
 * error message chosen by the throwable's type.
 */
package io.quabevan.zoov.payment_methods.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.core.R
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.payment.api.model.CustomerResponse
import io.quabevan.zoov.payment_methods.model.PaymentMethodUI
import io.quabevan.zoov.payment_methods.model.toPaymentMethodUI
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.io.Serializable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PaymentDetailsViewModel(
    application: Application,
    private val stateHandle: SavedStateHandle,
    private val customer: User.Customer,
    private val paymentMethodId: String
) : AndroidViewModel(application) {

    private val state: State

    init {
        // Requires customer.paymentMethods to be non-null and to contain an entry with id
        // paymentMethodId; otherwise !! throws NullPointerException and construction fails.
        val paymentMethod = customer.paymentMethods?.find {
            it.id == paymentMethodId
        }!!

        // A null defaultPaymentMethod is passed to the mapper as an empty string.
        state = State(
            isLoading = false,
            customer = customer,
            paymentMethod = paymentMethod.toPaymentMethodUI(defaultPaymentMethod = customer.defaultPaymentMethod ?: ""),
            isDeleteConfirmationPopupDisplayed = false
        )
    }

    /**
     * getStateFlow returns the value already saved under "state" when there is one, so the state
     * built in init is used only when the handle has no entry yet.
     */
    val stateFlow = stateHandle.getStateFlow("state", state)

    /**
     * Writing to the handle is what updates stateFlow, so collectors see each new State.
     */
    fun setState(newState: State) {
        stateHandle["state"] = newState
    }

    fun getState() = stateFlow.value

    /**
     * With the default zero replay and no buffer, an event emitted while nothing collects
     * eventsFlow is dropped, not kept for a later collector.
     */
    private val mutableEvents = MutableSharedFlow<Event>()

    val eventsFlow = mutableEvents.asSharedFlow()

    /**
     * Each intent runs in its own viewModelScope coroutine; only BackClicked suspends, on the
     * event emit.
     */
    fun processIntent(intent: Intent) = viewModelScope.launch {
        when (intent) {
            Intent.DeleteClicked -> setState(getState().copy(isDeleteConfirmationPopupDisplayed = true))

            Intent.DeleteCanceledClicked -> setState(getState().copy(isDeleteConfirmationPopupDisplayed = false))

            Intent.DeleteConfirmationClicked -> {
                deletePaymentMethod(paymentMethod = getState().paymentMethod)
            }

            Intent.BackClicked -> { mutableEvents.emit(Event.BackClicked) }

            Intent.SetDefaultClicked -> setDefaultPaymentMethod(paymentMethod = getState().paymentMethod)
        }
    }

    private fun deletePaymentMethod(paymentMethod: PaymentMethodUI) {
        // The confirmation popup is closed before the request starts, so it stays closed even when
        // the delete fails.
        setState(getState().copy(isLoading = true, isDeleteConfirmationPopupDisplayed = false))
        // On success, updateCustomer already clears isLoading when the response carries a
        // customer; the setState after the event also covers a response whose customer is null.
        PaymentService.deletePaymentMethod(paymentMethodId = paymentMethod.id).subscribeBy(
            onSuccess = { response ->
                updateCustomer(response)

                sendEvent(Event.DeleteSuccess)

                setState(getState().copy(isLoading = false))
            },
            onError = { throwable ->
                setState(getState().copy(isLoading = false))

                val errorMessage = when (throwable) {
                    is ServiceError.UserServiceError -> ErrorCode.getUserMessage(getApplication(), throwable, 0)

                    is UnknownHostException,
                    is IOException,
                    is SocketTimeoutException -> {
                        // UnknownHostException and SocketTimeoutException are subclasses of
                        // IOException, so every IOException is logged and recorded before the
                        // no-internet message is shown; the final else branch neither logs nor
                        // records.
                        ZoovLog.getAPI().e("ServiceError handle error", throwable)
                        FirebaseCrashlytics.getInstance().recordException(throwable)

                        getApplication<Application>().getString(R.string.error_no_internet)
                    }

                    else -> getApplication<Application>().getString(R.string.error_message_error_occurred)
                }

                sendEvent(
                    event = Event.ErrorMessage(
                        message = errorMessage
                    )
                )
            }
        )
    }

    /**
     * Does nothing when the response has no customer. Otherwise it re-reads the shown method by id
     * from the new list, and if the id is gone it keeps the old PaymentMethodUI. Example: after
     * "pm_1" is deleted and the response lists only "pm_2", the customer is replaced but
     * paymentMethod stays the old "pm_1" entry.
     */
    private fun updateCustomer(customerResponse: CustomerResponse) {
        customerResponse.customer?.let { customer ->
            val paymentMethod = customer.paymentMethods?.find { it.id == getState().paymentMethod.id }?.let {
                paymentMethod ->
                paymentMethod.toPaymentMethodUI(defaultPaymentMethod = customer.defaultPaymentMethod ?: "")

            }

            setState(
                getState().copy(
                    isLoading = false,
                    customer = customer,
                    paymentMethod = paymentMethod ?: getState().paymentMethod
                )
            )
        }
    }

    /**
     * Uses the same loading, refresh and error-mapping steps as deletePaymentMethod, but emits
     * SetDefaultSuccess on success.
     */
    private fun setDefaultPaymentMethod(paymentMethod: PaymentMethodUI) {
        setState(getState().copy(isLoading = true, isDeleteConfirmationPopupDisplayed = false))
        PaymentService.setDefaultPaymentMethod(paymentMethodId = paymentMethod.id).subscribeBy(
            onSuccess = { response ->
                updateCustomer(response)

                sendEvent(Event.SetDefaultSuccess)

                setState(getState().copy(isLoading = false))
            },
            onError = { throwable ->
                setState(getState().copy(isLoading = false))

                val errorMessage = when (throwable) {
                    is ServiceError.UserServiceError -> ErrorCode.getUserMessage(getApplication(), throwable, 0)

                    is UnknownHostException,
                    is IOException,
                    is SocketTimeoutException -> {
                        ZoovLog.getAPI().e("ServiceError handle error", throwable)
                        FirebaseCrashlytics.getInstance().recordException(throwable)

                        getApplication<Application>().getString(R.string.error_no_internet)
                    }

                    else -> getApplication<Application>().getString(R.string.error_message_error_occurred)
                }

                sendEvent(
                    event = Event.ErrorMessage(
                        message = errorMessage
                    )
                )
            }
        )
    }

    /**
     * Launches a coroutine so that the non-suspending Rx callbacks can call the suspending emit.
     */
    fun sendEvent(event: Event) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }

    companion object {
        fun factory(
            application: Application,
            customer: User.Customer,
            paymentMethodId: String
        ) = viewModelFactory {
            // createSavedStateHandle reads the CreationExtras of the ViewModelProvider that builds
            // this model, so the factory must be used through a provider that supplies them.
            initializer {
                PaymentDetailsViewModel(
                    application = application,
                    stateHandle = createSavedStateHandle(),
                    customer = customer,
                    paymentMethodId = paymentMethodId
                )
            }
        }
    }

    /**
     * Implements Serializable so the whole State can be stored in the SavedStateHandle.
     */
    data class State(
        val isLoading: Boolean,
        val customer: User.Customer,
        val paymentMethod: PaymentMethodUI,
        val isDeleteConfirmationPopupDisplayed: Boolean
    ) : Serializable

    sealed class Intent {
        data object DeleteClicked : Intent()
        data object DeleteConfirmationClicked : Intent()
        data object DeleteCanceledClicked : Intent()
        data object BackClicked : Intent()
        data object SetDefaultClicked : Intent()
    }

    sealed class Event {
        class ErrorMessage(val message: String) : Event()
        data object DeleteSuccess : Event()
        data object BackClicked : Event()
        data object SetDefaultSuccess : Event()
    }

}
