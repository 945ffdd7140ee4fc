/*
 * Backs the screen that confirms a new trip destination: it either sends the chosen place to the
 * server as the trip's destination, or asks for a price estimate first. Progress is reported
 * through one State LiveData. Each flow posts a loading state, then Success or Normal, or Error
 * with a message the user can read. Results are also pushed into the shared MainViewModel.
 * Estimate subscriptions are held in a CompositeDisposable and cleared in onCleared.
 */
package io.quabevan.zoov.view.trip

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.getLocation
import io.quabevan.zoov.viewmodel.MainViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavigationConfirmNewDestinationViewModel(
    private val application: Application
) : AndroidViewModel(application) {

    /**
     * Each request posts a loading state, then one final state. setArrival ends in Success or
     * Error, and estimate ends in Normal, which carries the estimate response, or Error.
     */
    sealed class State {
        object LoadingSetArrival : State()
        object LoadingEstimate : State()
        class Normal(val estimate: EstimateResponse) : State()
        class Error(val message: String) : State()
        object Success : State()
    }

    /**
     * Created on first access. Because stateLiveData below is set during construction, the
     * instance is created then, and every later call returns the same MutableLiveData.
     */
    private val stateLazy = lazy {
        MutableLiveData<State>()
    }

    private fun mutableState() = stateLazy.value

    /**
     * This is the same object as liveDataState. Reassigning this var would cut its observers off
     * from the states this class posts, because those always go through mutableState().
     */
    var stateLiveData: LiveData<State> = mutableState()

    val liveDataState: LiveData<State>
        get() = mutableState()

    private val disposables = CompositeDisposable()

    /**
     * Posts LoadingSetArrival at once, then calls TripService on the IO dispatcher, which is why
     * postValue is used rather than setValue. The coroutine runs in viewModelScope, so it is
     * cancelled when the ViewModel is cleared.
     */
    fun setArrival(mainViewModel: MainViewModel, tripId: String, arrival: Place) {
        mutableState().postValue(State.LoadingSetArrival)

        viewModelScope.launch(Dispatchers.IO) {
            val location = arrival.getLocation()
            when (val result = TripService.setDestination(tripId, location)) {
                is FifteenApiResult.Failure -> {
                    val errorCode = result.errorCode
                    // errorCode?.string is used as a string resource id. When there is no error
                    // code, the generic error message is shown instead.
                    val message =
                        errorCode?.string ?: io.quabevan.zoov.R.string.error_message_error_occurred
                    mutableState().postValue(State.Error(application.getString(message)))
                }
                is FifteenApiResult.Success -> {
                    // A successful response that holds no trip still reports Success.
                    // MainViewModel is updated only when a trip is present.
                    val trip = result.body?.trip
                    if (trip != null) {
                        mainViewModel.setTrip(trip)
                    }
                    mutableState().postValue(State.Success)
                }
            }
        }
    }

    fun estimate(mainViewModel: MainViewModel, tripId: String, arrival: Place) {
        mutableState().postValue(State.LoadingEstimate)

        // Example: for a mid-term subscription, location becomes null and step becomes [arrival],
        // so the place is sent as an extra stop. Otherwise location is arrival and step is null.
        val isMidTermAndMidTermAdditionalEnabled =
            mainViewModel.isMidTermSubscriptionAndNoMaintenance()

        // For mid-term subscriptions the new place is sent as an additional destination instead of the arrival
        val location = if (isMidTermAndMidTermAdditionalEnabled) null else arrival

        val additionalDestinations =
            if (isMidTermAndMidTermAdditionalEnabled) mutableListOf(arrival) else null

        // No scheduler is set here. postValue lets the callbacks run on whatever thread the
        // estimate result arrives on.
        TripService.estimate(
            null,
            location,
            tripId = tripId,
            step = additionalDestinations
        )
            .subscribeBy(
                onSuccess = { response ->
                    val data = response.data
                    if (response.code == ErrorCode.TripErrorCode.OK && data != null) {
                        // The call counts as a success only when the code is OK and data is
                        // non-null. MainViewModel gets the estimate before the screen switches to
                        // Normal.
                        mainViewModel.onEstimate(data.estimate, null, true)
                        mutableState().postValue(State.Normal(data))
                    } else {
                        // Wraps a non-OK or empty response as a TripServiceError, so it uses the
                        // same message lookup as onError. A null code becomes the name "Unknown
                        // error" with value 0.
                        val serviceError = ServiceError.TripServiceError(
                            response.code?.name ?: "Unknown error",
                            response.code?.value ?: 0,
                            response.code
                        )
                        mutableState().postValue(
                            State.Error(
                                ErrorCode.getUserMessage(
                                    application,
                                    serviceError,
                                    0
                                )
                            )
                        )
                    }
                },
                onError = {
                    val message = when (it) {
                        is ServiceError.TripServiceError -> {
                            ErrorCode.getUserMessage(
                                application,
                                it,
                                0
                            )
                        }
                        is UnknownHostException, is IOException, is SocketTimeoutException -> {
                            // Network failures are logged and sent to Crashlytics before the
                            // no-internet message is shown. TripServiceError and other errors are
                            // not recorded here.
                            ZoovLog.API.e("ServiceError handle error", it)
                            FirebaseCrashlytics.getInstance().recordException(it)
                            application.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                        }
                        else -> application.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                    }

                    mutableState().postValue(State.Error(message))
                }
            ).addTo(disposables)
    }

    /**
     * Clearing the pending estimate subscriptions stops their callbacks from posting states after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
