/*
 * Keeps the state of a pickup selection screen in the SavedStateHandle under the key "state": the
 * selected station or vehicle with its address, the route estimation to it, a loading flag and
 * whether booking is offered. init sets the first selection and setSelectedEntity changes it. Both
 * resolve the address, using a cache keyed by location before geocoding, and for stations load the
 * station details and then request an estimation. bookPickup and cancelBooking call TripService
 * and report the outcome as one-shot Events on liveDataEvents. Two VehicleUI extensions at the end
 * decide which last-use date and rating to show, based on remote config.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.geojson.Point
import io.quabevan.zoov.R
import io.quabevan.zoov.api.pickup.PickupService
import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.api.trip.model.response.BookResponse
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.RatingVehicle
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.model.VehicleUI
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.SingleLiveEvent
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.recovery.Station
import io.quabevan.zoov.network.model.recovery.toEntityUI
import io.quabevan.zoov.network.model.recovery.toVehicleUI
import io.quabevan.zoov.network.model.trip.Booking
import io.quabevan.zoov.network.model.trip.RoutePart
import io.quabevan.zoov.service.location.Geocoder
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.io.Serializable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PickupSelectionViewModel(
    private val application: Application,
    private val savedState: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * The initial State is used only when the handle has no "state" entry. Every writer in this
     * class sets that same key with a copy of getState(), so this flow reflects each update.
     */
    val stateFlow: StateFlow<State> = savedState.getStateFlow(
        "state",
        State(
            selectedEntity = null,
            estimation = null,
            isLoading = false,
            userLocation = null,
            isBookingAvailable = false,
        ))

    /**
     * Created lazily, but liveDataEvents reads it during construction, so it exists from the
     * start. postValue is used throughout because events are raised from IO and Rx threads.
     */
    private val eventsLazy: Lazy<SingleLiveEvent<Event>> = lazy { SingleLiveEvent() }
    private fun getEventsChannel(): SingleLiveEvent<Event> = eventsLazy.value
    val liveDataEvents: LiveData<Event> = getEventsChannel()
    /**
     * Maps an entity location to its full postal address. Only non-null geocoder results are
     * stored, so a failed lookup is retried on the next selection.
     */
    private val addressCache = HashMap<Point, String>()

    /**
     * Read only by isPickupSelected. It is a var, so whatever StateFlow is assigned here decides
     * which station shows as booked.
     */
    var currentBooking: StateFlow<Booking?> = MutableStateFlow(null)

    fun getState() = stateFlow.value

    /**
     * A missing configuration or a null hasBooking counts as active. For example, with hasBooking
     * null, isRequiredForBooking true and no mid-term subscription, the result is false. Without a
     * mid-term config, only isActive matters.
     */
    private fun isBookingAvailable(isUserSubscribedToMidTerm: Boolean): Boolean {
        val isActive = RemoteConfigHelper.getConfiguration()?.hasBooking != false
        RemoteConfigHelper.getMidTermSubscriptionConfig()?.let {
            return when {
                it.isRequiredForBooking -> isUserSubscribedToMidTerm && isActive
                else -> isActive
            }
        } ?: return isActive
    }

    /**
     * Any entity that is not a VehicleUI is booked as a FASTENER, meaning a station slot.
     */
    private fun toProductType(entityUI: EntityUI) =
        if (entityUI is VehicleUI) Pickup.ProductType.BIKE else Pickup.ProductType.FASTENER

    /**
     * Scans every parking's vehicles and returns the first whose non-null id equals
     * station.preferredVehicle. A null preferredVehicle therefore never matches. The match is
     * tagged with its parking's type and physical rank.
     */
    private fun findPreferredVehicle(station: Station): VehicleUI? {

        for (parking in station.parkings.orEmpty()) {
            parking.vehicles?.forEach { vehicle ->
                if (vehicle.id != null && vehicle.id == station.preferredVehicle) {
                    return vehicle.toVehicleUI().apply {
                        parentParkingType = parking.parkingType
                        parentParkingRank = parking.physicalRank
                    }
                }
            }
        }
        return null
    }

    /**
     * True only for a station whose id equals either the booked pickup's id or its parentId.
     */
    private fun isPickupSelected(pickup: EntityUI?): Boolean {
        return pickup != null &&
                pickup is StationUI &&
                (currentBooking.value?.pickup?.parentId == pickup.id || currentBooking.value?.pickup?.id == pickup.id)
    }

    /**
     * Holds the latest station-details load so that init and setSelectedEntity can cancel it when
     * the selection changes.
     */
    private var stationJob: Job? = null
    private var pendingJob: Job? = null

    /**
     * The id from the last setSelectedEntity call. It is used to ignore reselection of the same
     * station and to decide when details must be reloaded.
     */
    private var lastSelectedId: String? = null

    /**
     * Set on every fetchEstimation call, even when it fails for lack of a location. The same
     * entity is therefore not estimated twice in a row: A, A calls the service once, while A, B, A
     * calls it three times.
     */
    private var lastEstimatedId: String? = null


    /**
     * Mutates the entity in place; callers then write it into state. An entity without a location
     * gets its address cleared. A geocoder result of null also leaves the address null.
     */
    private suspend fun resolveAddress(entityUI: EntityUI?) {
        entityUI ?: return
        entityUI.location?.let { location ->
            val resolvedAddress = Geocoder.getPlace(application, location).postalAddress?.addressFull
            if (resolvedAddress != null) {
                addressCache[location] = resolvedAddress
            }
            entityUI.address = resolvedAddress
        } ?: run {
            entityUI.address = null
        }
    }

    private fun loadStationDetails(
        stationUi: StationUI,
    ) {
        // Runs on IO. The result is dropped if the user selected another entity while the request
        // was in flight. The address comes from the cache when possible, otherwise from geocoding.
        stationJob = viewModelScope.launch(Dispatchers.IO) {
            val station = PickupService.getStation(stationUi.id)
            if (station != null && station.id == stateFlow.value.selectedEntity?.id) {
                station.toEntityUI().apply {
                    station.location?.let { addressCache[it] }?.let {
                        address = it
                    } ?: resolveAddress(this)

                    preferredBike = findPreferredVehicle(station)
                }.also {
                    savedState.set(
                        "state",
                        getState().copy(
                            selectedEntity = it
                        ))
                }
                // The estimation uses the original stationUi, so its id and location drive the
                // route request.
                fetchEstimation(stationUi)
            }
        }
    }

    /**
     * Missing user or entity location posts an error instead of a request. Network errors (unknown
     * host, timeout, other IOException) are logged and sent to Crashlytics, then shown as a
     * no-internet message. Trip service errors get their own user message, and anything else gets
     * a generic one.
     */
    fun fetchEstimation(entityUI: EntityUI) {
        if (entityUI.id != lastEstimatedId) {
            val userLocation = getState().userLocation
            val location = entityUI.location
            if (userLocation == null || location == null) {
                getEventsChannel().postValue(
                    Event.ShowErrorMessage(
                        application.getString(R.string.error_message_location_not_detected) // Location of the user or of the entity is unknown
                    )
                )
            } else {
                // The Rx subscription is not kept, so leaving the screen does not stop it. On
                // success, only the estimation field of the current state is replaced.
                PickupService.computeRouteStep(
                    from = userLocation,
                    // todo: does this causes issue if the selectedItem is free floating ?
                    to = location
                )
                    .subscribeBy(
                        onError = {
                            val errorMessage = when (it) {
                                is ServiceError.TripServiceError -> ErrorCode.getUserMessage(application, it, 0)
                                is UnknownHostException, is IOException, is SocketTimeoutException -> {
                                    ZoovLog.API.e("ServiceError handle error", it)
                                    FirebaseCrashlytics.getInstance().recordException(it)
                                    application.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                                }
                                else -> application.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                            }
                            getEventsChannel()
                                .postValue(
                                    Event.ShowErrorMessage(errorMessage)
                                )
                        },
                        onSuccess = {
                            savedState.set(
                                "state",
                                getState().copy(
                                    estimation = it,
                                )
                            )
                            ZoovLog.UI.i("Estimation $it")
                        }
                    )
            }
        }
        lastEstimatedId = entityUI.id
    }

    /**
     * The address is resolved before the first state write, so the screen never shows this entity
     * without it. lastSelectedId is not set here, so a later setSelectedEntity with the same
     * station still reloads its details.
     */
    fun init(
        userLocation: Point?,
        entityUI: EntityUI?,
        isUserSubscribedToMidTerm: Boolean,
    ) {
        stationJob?.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            resolveAddress(entityUI)
            savedState.set(
                "state",
                getState().copy(
                    selectedEntity = entityUI,
                    userLocation = userLocation,
                    isBookedSelected = isPickupSelected(entityUI),
                    isBookingAvailable = isBookingAvailable(isUserSubscribedToMidTerm)
                )
            )
            if (entityUI is StationUI) {
                loadStationDetails(entityUI)
            }
        }
    }

    /**
     * The first write shows the new selection immediately. The address follows either from the
     * cache, in the same call, or after a geocoding coroutine. A null entity ends up as a null
     * selection through the coroutine path.
     */
    fun setSelectedEntity(entityUI: EntityUI?) {
        // Reselecting the selected station keeps it as it is, with its details loaded or loading.
        if (entityUI is StationUI && entityUI.id == lastSelectedId) return
        savedState.set(
            "state",
            getState().copy(
                selectedEntity = entityUI,
                isBookedSelected = isPickupSelected(entityUI)
            )
        )
        pendingJob?.cancel()
        stationJob?.cancel()

        entityUI?.location?.let { addressCache[it] }?.let {
            entityUI?.address = it

            savedState.set(
                "state",
                getState().copy(
                    selectedEntity = entityUI,
                )
            )
        } ?: run {
            viewModelScope.launch(Dispatchers.IO) {
                resolveAddress(entityUI)

                savedState.set(
                    "state",
                    getState().copy(
                        selectedEntity = entityUI
                    )
                )
            }
        }


        // Details are reloaded only when the selected id changes.
        if (entityUI?.id != lastSelectedId && entityUI is StationUI) {
            loadStationDetails(entityUI)
        }

        lastSelectedId = entityUI?.id
    }

    /**
     * Retries the booking for the entity kept in bookedPickup, for example with a paymentIntentId
     * after a BookNeedPaymentAuth event. Does nothing when no booking attempt is pending.
     */
    fun bookPickup(paymentIntentId: String? = null) {
        stateFlow.value.bookedPickup?.let { bookPickup(it, paymentIntentId) }
    }

    /**
     * bookedPickup is cleared only on success, so a payment-authentication answer leaves it
     * available for the retry overload. A Failure with a null error posts no event, yet isLoading
     * is still reset afterwards for every outcome.
     */
    fun bookPickup(entityUI: EntityUI, paymentIntentId: String? = null) {
        savedState.set(
            "state",
            getState().copy(
                isLoading = true,
                bookedPickup = entityUI
            )
        )

        viewModelScope.launch(Dispatchers.IO) {
            val productType = toProductType(entityUI)
            // A vehicle is booked by its own id with no parent; a station is booked through
            // parentId with a null id.
            val vehicleId = if (productType == Pickup.ProductType.BIKE) entityUI.id else null
            val stationId = if (productType == Pickup.ProductType.FASTENER) entityUI.id else null

            when (val result = TripService.book(
                productType = productType,
                id = vehicleId,
                parentId = stationId,
                paymentIntentId = paymentIntentId
            )) {
                is TripService.BookingResponse.Success -> {
                    getEventsChannel().postValue(Event.BookSuccess(result.data, entityUI))
                    // The state write is moved to viewModelScope's default main dispatcher rather
                    // than done on IO.
                    viewModelScope.launch {
                        savedState.set(
                            "state",
                            getState().copy(bookedPickup = null)
                        )
                    }
                }

                is TripService.BookingResponse.PaymentInfoError -> {
                    getEventsChannel().postValue(Event.BookNeedPaymentAuth(result.paymentInfo))
                }

                is TripService.BookingResponse.Failure -> {
                    result.error?.let {
                        getEventsChannel().postValue(Event.BookError(it))
                    }
                }

                // The request itself failed (no network, unreadable answer).
                null -> getEventsChannel().postValue(
                    Event.ShowErrorMessage(application.getString(io.quabevan.zoov.core.R.string.error_no_internet))
                )
            }

            viewModelScope.launch {
                savedState.set(
                    "state",
                    getState().copy(
                        isLoading = false
                    )
                )
            }
        }
    }

    fun cancelBooking(bookingId: String) {
        savedState.set(
            "state",
            getState().copy(
                isLoading = true
            )
        )
        // Both outcomes reset isLoading before posting their event, so observers see the final
        // loading state when they react.
        TripService.cancel(bookingId).subscribeBy(
            onError = {
                savedState.set(
                    "state",
                    getState().copy(
                        isLoading = false
                    )
                )
                getEventsChannel().postValue(Event.CancelBookError(it))
            },
            onComplete = {
                savedState.set(
                    "state",
                    getState().copy(
                        isLoading = false
                    )
                )
                getEventsChannel().postValue(Event.CancelBookSuccess)
            }
        )
    }

    /**
     * Serializable so the SavedStateHandle can persist it. bookedPickup is the entity of the
     * booking in progress or awaiting payment authentication.
     */
    data class State(
        val selectedEntity: EntityUI? = null,
        val estimation: RoutePart?,
        val isLoading: Boolean,
        val userLocation: Point?,
        val bookedPickup: EntityUI? = null,
        val isBookedSelected: Boolean = false,
        val isBookingAvailable: Boolean,
    ) : Serializable

    /**
     * The handled flags are mutable so an observer can mark an error as dealt with.
     */
    sealed class Event  {
        class BookSuccess(val book: BookResponse, val entityUI: EntityUI) : Event()
        class BookError(
            val error: Throwable,
            var handled: Boolean = false
        ) : Event()
        class BookNeedPaymentAuth(
            val info: PaymentInfo,
            var handled: Boolean = false
        ) : Event()

        object CancelBookSuccess : Event()
        class CancelBookError(
            val error: Throwable,
            var handled: Boolean = false
        ) : Event()

        class ShowErrorMessage(val message: String) : Event()
    }

    companion object
}

/**
 * Hides the date only when rating is enabled, the vehicle is REVIEWED, and either there is no last
 * trip or the rating is strictly later. For example, a trip at 10:00 rated at 11:00 gives null,
 * and a null ratingAt keeps the trip date.
 */
fun VehicleUI.lastUseDisplayed(): Date? {
    val lastTrip = lastTrip
    val ratingAt = ratingAt

    // The last use is hidden once the vehicle was reviewed after its last trip
    val reviewedAfterLastTrip = RemoteConfigHelper.entityConfig?.enableBikeRating == true
            && ratingVehicle == RatingVehicle.REVIEWED
            && (lastTrip == null || ratingAt != null && lastTrip.time < ratingAt.time)

    return if (reviewedAfterLastTrip) {
        null
    } else {
        lastTrip
    }
}

/**
 * Maps BAD, GOOD and VERY_GOOD to 1, 2 and 3. Any other rating, or rating disabled in remote
 * config, gives null.
 */
fun VehicleUI.ratingDisplayed(): Int? {
    return if (RemoteConfigHelper.entityConfig?.enableBikeRating == true) {
        when (ratingVehicle) {
            RatingVehicle.BAD -> 1
            RatingVehicle.GOOD -> 2
            RatingVehicle.VERY_GOOD -> 3
            else -> null
        }
    } else {
        null
    }
}
