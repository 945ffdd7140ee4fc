/*
 * Drives a slider of deposit pickups on the map. It seeds its state from the screen arguments,
 * then either reuses the given deposits or fetches arrival stations, and asks PickupService for a
 * route estimate from the user's location to the selected pickup. All state lives in one State
 * object saved in the SavedStateHandle under one key. Every method updates it by copying the
 * latest value, so writes build on each other in call order. One-shot UI actions, an error message
 * or a card turn, go out through a separate event stream.
 */
package io.quabevan.zoov.view.map.deposit_slider

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Point

import io.quabevan.zoov.R
import io.quabevan.zoov.api.pickup.PickupService
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.SingleLiveEvent
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.recovery.isMaintenance
import io.quabevan.zoov.network.model.recovery.toEntityUI
import io.quabevan.zoov.network.model.trip.RoutePart
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException
import java.io.Serializable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The other methods read pickups, trip and user location from the saved state that init writes
 * first.
 */
class DepositSliderViewModel (
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    // LiveState
    val liveDataState: LiveData<State> = savedStateHandle.getLiveData(KEY_STATE)

    /**
     * Events are set with postValue, so they can be posted from any thread, including the Rx
     * callbacks in computeRoute.
     */
    private val eventsLiveData by lazy { SingleLiveEvent<Event>() }

    // LiveEvent
    val liveDataEvents: LiveData<Event> = eventsLiveData

    /**
     * Holds the route subscriptions made by computeRoute; each call adds one, and onCleared drops
     * them all.
     */
    private val disposables = CompositeDisposable()

    // Current state, or a loading placeholder when none has been saved yet
    val state: State
        get() = liveDataState.value ?: State(null, true, null, null, null, false)

    fun init(
        context: Context,
        depositSliderArgs: DepositSliderArgs
    ) = viewModelScope.launch {
        // The arguments are copied into state first because the later steps look up pickups and
        // location from state, not from the arguments.
        savedStateHandle[KEY_STATE] = state.copy(
            isLoading = true,
            pickups = depositSliderArgs.deposits,
            userLocation = depositSliderArgs.userLocation,
            trip = depositSliderArgs.trip,
            isMaintenance = depositSliderArgs.isMaintenance ?: false
        )
        var nextPickup: StationUI? = null
        // Without a trip id the coroutine stops here, and state is left with isLoading true.
        val tripId = depositSliderArgs.trip?.id ?: return@launch
        tripId.let { tripId ->
            if (depositSliderArgs.depositIdClicked != null) {
                // Posts TurnCard with the clicked deposit's index in the pickups just saved. For
                // example, with deposits A, B, C and B clicked, it posts index 1.
                fetchNewEstimationFromClick(depositSliderArgs.depositIdClicked)
                // The route is then computed for that clicked deposit rather than the first one.
                nextPickup = state.pickups?.let { list ->
                    list.first { it.id == depositSliderArgs.depositIdClicked }
                }
            } else {
                nextPickup = depositSliderArgs.deposits?.firstOrNull()
            }
            // When no deposits were passed, stations are fetched instead, and loadEntities routes
            // to the first of them.
            if (nextPickup != null) {
                computeRoute(context, nextPickup)
            } else {
                loadEntities(context)
            }
        }
    }

    fun loadEntities(context: Context) = viewModelScope.launch {
        // Maintenance trips ask for out-of-order stations, and other trips ask for in-order ones.
        val allowedStatut = if (state.trip?.let { it.isMaintenance() } == true) {
            AllowedInOrderStatus.OUT_OF_ORDER
        } else {
            AllowedInOrderStatus.IN_ORDER
        }
        val productVersionId = state.trip?.productVersionId?.value
        // The request runs on the IO dispatcher, and the coroutine resumes on the main thread to
        // write state.
        val stationsResponse = withContext(Dispatchers.IO) { PickupService.getArrivalEntities(productVersionId, allowedStatut.value) }

        val newStationsUI : List<StationUI>? = stationsResponse?.stations?.let { it.toEntityUI() }
        // An empty list clears pickups and loading. A null response or station list ends in the
        // else branch with empty pickups and loading off. A non-empty list keeps loading on while
        // the first station is routed.
        if (newStationsUI != null && newStationsUI.isEmpty()) {
            savedStateHandle[KEY_STATE] = state.copy(isLoading = false, pickups = listOf())
        } else {
            savedStateHandle[KEY_STATE] = state.copy(pickups = newStationsUI ?: listOf())
            val newSationUI = newStationsUI?.let { it.firstOrNull() }
            if (newSationUI != null) {
                computeRoute(context, newSationUI)
            } else {
                savedStateHandle[KEY_STATE] = state.copy(isLoading = false)
            }
        }
    }

    /**
     * Marks loading, then computes a route step asynchronously. Success stores the step as
     * estimation, and failure posts a ShowErrorMessage. Both outcomes clear isLoading.
     */
    fun computeRoute(
        context: Context,
        nextPickup: StationUI
    ) {
        savedStateHandle[KEY_STATE] = state.copy(isLoading = true)
        val userLocation = state.userLocation
        // Both ends of the route are needed; if either is missing, the user is told the location
        // was not detected.
        if (userLocation != null && nextPickup.location != null) {
            disposables.add(PickupService.computeRouteStep(userLocation, nextPickup.location!!).subscribeBy(
                onError = { throwable ->
                    val message = when(throwable) {
                        is ServiceError.TripServiceError -> ErrorCode.getUserMessage(context, throwable, 0)
                        is UnknownHostException, is IOException, is SocketTimeoutException -> {
                            // UnknownHostException and SocketTimeoutException are both IOException
                            // subtypes, so this branch logs and records any IOException and shows
                            // the no-internet message.
                            ZoovLog.API.e("ServiceError handle error", throwable)
                            FirebaseCrashlytics.getInstance().recordException(throwable)
                            context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                        }
                        else -> {
                            context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                        }
                    }
                    savedStateHandle[KEY_STATE] = state.copy(isLoading = false)
                    eventsLiveData.postValue(Event.ShowErrorMessage(message))
                },
                onSuccess = { step ->
                    savedStateHandle[KEY_STATE] = state.copy(estimation = step, isLoading = false)
                }
            ))
        } else {
            savedStateHandle[KEY_STATE] = state.copy(isLoading = false)
            eventsLiveData.postValue(Event.ShowErrorMessage(context.getString(R.string.error_message_location_not_detected)))
        }
    }

    /**
     * cursor is the slider position. A missing pickup list or an index out of range, such as
     * cursor 3 with three pickups, is only logged.
     */
    fun fetchNewEstimation(context: Context, cursor: Int) {
        val pickup = state.pickups?.getOrNull(cursor)
        if (pickup != null) {
            computeRoute(context, pickup)
        } else {
            ZoovLog.UI.e("Failed to fetch previous estimation $cursor")
        }
    }

    /**
     * Only moves the slider; no route is computed here. A null list or an id not found, where
     * indexOfFirst gives -1, is logged.
     */
    fun fetchNewEstimationFromClick(pickupId: String) {
        val index = state.pickups?.indexOfFirst { it.id == pickupId }
        if (index != null && index >= 0) {
            ZoovLog.UI.i("fetchNewEstimationFromClick $pickupId")
            eventsLiveData.postValue(Event.TurnCard(index))
        } else {
            ZoovLog.UI.e("No pickup found for this id $pickupId")
        }
    }

    /**
     * Disposing pending route subscriptions stops their callbacks from writing state after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    // S T A T U S
    data class State(
        val estimation: RoutePart?,
        val isLoading: Boolean,
        val pickups: List<StationUI>?,
        val userLocation: com.mapbox.geojson.Point?,
        val trip: Trip?,
        val isMaintenance: Boolean
    ) : Serializable

    sealed class Event {
        class ShowErrorMessage(val message: String) : Event()
        class TurnCard(val index: Int) : Event()
    }

    companion object {
        /**
         * The single key that both liveDataState and every state write use.
         */
        private const val KEY_STATE = "state"
    }

}
