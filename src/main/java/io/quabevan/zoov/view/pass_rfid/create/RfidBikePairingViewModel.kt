/*
 * Runs the bike RFID pairing flow as a state machine that the UI observes through LiveData, with
 * error messages delivered as one-shot events. The UI sends Action values to processAction, which
 * picks the next State from the current one. StartRfidPairingSession chains two RxJava requests:
 * it fetches the products, then posts a session for the first product and the bike. Continue from
 * WaitingForBikeRfidActivation suspends until the pairing messages provider emits a result; that
 * coroutine is kept in pairingJob so Back, another Continue or initialState can cancel it. Rx
 * subscriptions share one CompositeDisposable, which is cleared with the view model.
 */
package io.quabevan.zoov.view.pass_rfid.create

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.R
import io.quabevan.zoov.api.rfid.RfidService
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.RfidPairingMessagesProvider
import io.quabevan.zoov.utils.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The SavedStateHandle holds bikeId so that it is restored when the view model is recreated.
 */
class RfidBikePairingViewModel(
    private val application: Application,
    private val savedState: SavedStateHandle
) : AndroidViewModel(application) {


    /**
     * Inputs from the UI; each one is handled in its own coroutine by processAction.
     */
    sealed class Action {
        class StartRfidPairingSession(val bikeId: Int) : Action()
        object Continue : Action()
        object RequestScan : Action()
        object RequestPreviousStep : Action()
    }

    /**
     * One-shot notifications; Error carries a message that is already resolved from string
     * resources.
     */
    sealed class Event {
        class Error(val errorMessage: String) : Event()
    }

    /**
     * Steps of the flow; the next step always depends on the current one, which is read through
     * state.
     */
    sealed class State {
        object ScanningBrief : State()
        object ScanningQrCode : State()
        object CheckingBike : State()
        object WaitingForBikeRfidActivation : State()
        object WaitingForPairingConfirmation : State()
        object Success : State()
        object Done : State()
        object ExitingFlow : State()
    }

    /**
     * Owned by this view model; only its rfidPairingResponses flow is read, in awaitPairingResult.
     */
    private val pairingMessagesProvider = RfidPairingMessagesProvider()

    private val stateLiveData = MutableLiveData<State>()
    private val eventLiveData = SingleLiveEvent<Event>()

    /**
     * Holds the products and session subscriptions, so clearing it drops their callbacks.
     */
    private val disposables = CompositeDisposable()
    /**
     * The coroutine waiting in awaitPairingResult, or one that has already finished; cancelling a
     * finished job has no effect.
     */
    private var pairingJob: Job? = null

    /**
     * pairingJob needs no cancelling here, because it runs in viewModelScope, which is cancelled
     * when the view model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    // Restored from the saved state and written back to it on every change
    var bikeId: Int? = savedState.get<Int>("payment_intent_id")
        /**
         * Set only in startRfidPairingSession, once the backend has accepted a session or already
         * has one for this bike.
         */
        private set(value) {
            savedState.set("payment_intent_id", value)
            field = value
        }

    val liveDataState: LiveData<State> get() = stateLiveData
    val singleLiveEvents: SingleLiveEvent<Event> get() = eventLiveData

    /**
     * Reads the LiveData value synchronously, so a state written by setState is visible at once.
     */
    val state get() = stateLiveData.value

    init {
        initialState()
    }

    /**
     * Unlike setState, this posts the value instead of setting it directly.
     */
    private fun sendEvent(event: Event) {
        ZoovLog.RFID_PAIRING.i("Sending event $event")
        eventLiveData.postValue(event)
    }

    /**
     * Sets the value synchronously and logs it; initialState skips this log.
     */
    private fun setState(state: State) {
        ZoovLog.RFID_PAIRING.i("Setting state to $state")
        stateLiveData.value = state
    }

    /**
     * Shows CheckingBike while two requests run in sequence. On success, or on an already existing
     * session, it stores bikeId and moves to WaitingForBikeRfidActivation. Any other failure sends
     * an error and returns to ScanningBrief.
     */
    fun startRfidPairingSession(bikeId: Int) {
        setState(State.CheckingBike)
        RfidService.products.subscribeBy(
            onSuccess = braintreeGetProductsResponse@{ productsRes ->
                val productId = productsRes.listOfProducts?.firstOrNull()?.id ?: run {
                    // A missing or empty product list ends here, and the labelled return skips the
                    // session request.
                    sendEvent(Event.Error(application.getString(R.string.error_message_error_occurred)))
                    setState(State.ScanningBrief)
                    return@braintreeGetProductsResponse
                }
                RfidService.postSession(
                    Session.getUserIdFromToken()!!,
                    productId,
                    bikeId
                ).subscribeBy(
                    onError = { error ->
                        sendEvent(
                            Event.Error(
                                when (error) {
                                    is ServiceError.UserServiceError -> {
                                        // Other user error codes are turned into text by
                                        // ErrorCode.getUserMessage.
                                        when (error.code) {
                                            // An existing session counts as success.
                                            // return@subscribeBy leaves the onError lambda before
                                            // sendEvent runs, so no error is shown and the state
                                            // is not reset.
                                            ErrorCode.UserErrorCode.RFID_SESSION_ALREADY_EXISTS -> {
                                                this.bikeId = bikeId
                                                setState(State.WaitingForBikeRfidActivation)
                                                return@subscribeBy
                                            }
                                            else -> ErrorCode.getUserMessage(
                                                application,
                                                error,
                                                0
                                            )
                                        }
                                    }
                                    is UnknownHostException, is IOException, is SocketTimeoutException -> application.getString(
                                        io.quabevan.zoov.core.R.string.error_no_internet
                                    )
                                    else -> application.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                                }
                            )
                        )
                        setState(State.ScanningBrief)
                    },
                    onSuccess = {
                        this.bikeId = bikeId
                        setState(State.WaitingForBikeRfidActivation)
                    }
                ).addTo(disposables)
            },
            onError = { error ->
                sendEvent(
                    Event.Error(
                        when (error) {
                            is ServiceError.UserServiceError -> {
                                // Maps errors the same way as the session path. Network failures
                                // are also logged and recorded to Crashlytics only here (155).
                                ErrorCode.getUserMessage(
                                    application,
                                    error,
                                    0
                                )
                            }
                            is UnknownHostException, is IOException, is SocketTimeoutException -> {
                                // UnknownHostException and SocketTimeoutException are both
                                // IOException subclasses, so the IOException check alone matches
                                // all three.
                                ZoovLog.API.e("ServiceError handle error", error)
                                FirebaseCrashlytics.getInstance().recordException(error)
                                application.getString(
                                    io.quabevan.zoov.core.R.string.error_no_internet
                                )
                            }
                            else -> application.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                        }
                    )
                )
                setState(State.ScanningBrief)
            }
        ).addTo(disposables)
    }

    /**
     * Suspends until the provider's flow emits; first() takes one value and stops collecting. On
     * Failure the state stays WaitingForPairingConfirmation, so the user can go back and Continue
     * to wait again. Cancellation ends the wait with no state change.
     */
    private suspend fun awaitPairingResult() {
        setState(State.WaitingForPairingConfirmation)
        val pairingResponse = pairingMessagesProvider.rfidPairingResponses.first()

        when (pairingResponse) {
            is RfidPairingMessagesProvider.RfidPairingResult.Success -> {
                setState(State.Success)
            }

            is RfidPairingMessagesProvider.RfidPairingResult.Failure -> {
                sendEvent(Event.Error(pairingResponse.error.infoMessage))
            }
        }
    }

    /**
     * Called from init, when pairingJob is still null, and again by the UI to restart the flow.
     */
    fun initialState() {
        // A pairing wait left from a flow the user left must not move this one to Success.
        pairingJob?.cancel()
        stateLiveData.value = State.ScanningBrief
    }

    /**
     * Each action launches its own coroutine. Continue in WaitingForBikeRfidActivation keeps its
     * job suspended until a pairing message arrives, or until Back, a new Continue, initialState
     * or viewModelScope cancels it.
     */
    fun processAction(action: Action): Job = viewModelScope.launch {
        when (action) {
            Action.RequestScan -> {
                setState(State.ScanningQrCode)
            }

            Action.RequestPreviousStep -> {
                // For example, WaitingForPairingConfirmation cancels the wait and returns to
                // WaitingForBikeRfidActivation, and ScanningBrief exits the flow. Terminal states
                // and null only log, and the state is left unchanged.
                val newState = when (val state = this@RfidBikePairingViewModel.state) {
                    State.ScanningBrief -> {
                        State.ExitingFlow
                    }
                    State.ScanningQrCode, State.CheckingBike, State.WaitingForBikeRfidActivation -> {
                        State.ScanningBrief
                    }
                    State.WaitingForPairingConfirmation -> {
                        // The wait is cancelled before the state changes, so a pairing message
                        // that arrives later cannot push the restored step to Success.
                        pairingJob?.cancel()
                        State.WaitingForBikeRfidActivation
                    }

                    State.Done, State.ExitingFlow, State.Success, null -> {
                        ZoovLog.RFID_PAIRING.e("Requesting previous step for $state state should never happen")
                        return@launch
                    }
                }
                setState(newState)
            }

            Action.Continue -> {
                when (this@RfidBikePairingViewModel.state) {
                    State.ScanningBrief -> {
                        setState(State.ScanningQrCode)
                    }

                    State.ScanningQrCode,
                    State.CheckingBike,
                    State.ExitingFlow,
                    State.Done,
                    State.WaitingForPairingConfirmation,
                    null -> {
                        ZoovLog.RFID_PAIRING.e("Continue action for ${this@RfidBikePairingViewModel.state} state should never be triggered")
                        return@launch
                    }

                    State.WaitingForBikeRfidActivation -> {
                        // Drops any earlier wait, so at most one coroutine awaits a pairing
                        // result.
                        pairingJob?.cancel()
                        // coroutineContext[Job] is this launched coroutine, so cancelling
                        // pairingJob stops this Continue action while it waits.
                        pairingJob = coroutineContext[Job]
                        awaitPairingResult()
                    }
                    // Continue on the success screen finishes the flow.
                    State.Success -> {
                        setState(State.Done)
                    }
                }
            }

            is Action.StartRfidPairingSession -> {
                // The requests report back through Rx callbacks, so this coroutine ends once they
                // are subscribed, and its Job does not track them.
                startRfidPairingSession(action.bikeId)
            }
        }
    }
}
