/*
 * Drives the pickup screen. Navigation flags are stored in the SavedStateHandle; they decide
 * whether to load return stations (fetchDeposits) or departure stations and vehicles
 * (fetchPickups). Either path orders the results by proximity, publishes the list on
 * liveDataPickups, and then requests a route estimate for the first entry. Progress, errors and
 * the estimate go out on liveDataState, and one-shot UI commands go out on liveDataEvents. The
 * setters must be called before fetchData, because the fetch reads bike id, restitution flag,
 * product version and in-order status when the location arrives.
 */
package io.quabevan.zoov.pickup.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.utils.SingleLiveEvent
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.observeOnce
import io.quabevan.zoov.map.base.BaseMapViewModel
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.getLocation
import io.quabevan.zoov.network.model.recovery.toEntityUI
import io.quabevan.zoov.network.model.recovery.toVehicleUI
import io.quabevan.zoov.network.model.trip.RoutePart
import io.quabevan.zoov.network.service.EntityService
import io.quabevan.zoov.pickup.api.PickupService
import io.quabevan.zoov.places.utils.Geocoder
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PickupViewModel(
    private val application: Application,
    private val state: SavedStateHandle
) : BaseMapViewModel(application) {

    /**
     * Each of these LiveData is backed by a SavedStateHandle key, so it survives process
     * recreation and changes whenever the matching setter writes that key.
     */
    val isMaintenance: LiveData<Boolean?> = state.getLiveData(KEY_MAINTENANCE)

    val isTripAlreadyStarted: LiveData<Boolean?> = state.getLiveData(KEY_TRIP_ALREADY_START)
    val bikeId: LiveData<Int?> = state.getLiveData(KEY_BIKE_ID)
    val isRestitution: LiveData<Boolean?> = state.getLiveData(KEY_RESTITUTION)

    val offerId: LiveData<String?> = state.getLiveData(KEY_OFFER_ID)
    /**
     * fetchData reads these two values and hands them to fetchDeposits.
     */
    val productVersionId: LiveData<Int?> = state.getLiveData(KEY_PRODUCT_VERSION_ID)
    val inOrderStatus: LiveData<Int?> = state.getLiveData(KEY_IN_ORDER_STATUS)

    private val stateLazy = lazy { MutableLiveData<State>() }
    private val mutableState: MutableLiveData<State> by stateLazy
    val liveDataState: LiveData<State> = mutableState

    /**
     * A SingleLiveEvent is used so a TurnCard command is meant for one delivery rather than being
     * replayed like state.
     */
    private val eventsLazy = lazy { SingleLiveEvent<Event>() }
    private val events: SingleLiveEvent<Event> by eventsLazy
    val liveDataEvents: LiveData<Event> = events

    private val routeStepLazy = lazy { MutableLiveData<RoutePart>() }
    private val mutableRouteStep: MutableLiveData<RoutePart> by routeStepLazy
    val liveDataRouteStep: LiveData<RoutePart> = mutableRouteStep

    private val pickupsLazy = lazy { MutableLiveData<List<EntityUI>>() }
    private val mutablePickups: MutableLiveData<List<EntityUI>> by pickupsLazy
    val liveDataPickups: LiveData<List<EntityUI>> = mutablePickups


    //  nothing to compute on this screen
    override fun computeDistance(old: LatLng, new: LatLng) = Unit

    /**
     * This is resolved from the user's location by the first estimation and then cached, so later
     * estimations reuse the same departure even if the user has moved.
     */
    var departure: Place? = null

    /**
     * This holds the current estimate request so that a newer request, or onCleared, can dispose
     * it before its callbacks fire.
     */
    private var estimationDisposable: Disposable? = null

    override fun onCleared() {
        estimationDisposable?.dispose()
        super.onCleared()
    }

    /**
     * If there is no cached departure and no known location, the method posts Error without a
     * throwable and stops. If the pickup has no location, it posts Loading and nothing else, so
     * the state stays Loading.
     */
    private fun fetchEstimation(pickup: EntityUI) {

        if (departure == null) {
            val update = liveDataLocation.value ?: run {
                mutableState.postValue(State.Error())
                return
            }
            departure = Geocoder.getPlace(application, update.location.toPoint())
        }

        mutableState.postValue(State.Loading)

        pickup.location?.let { location ->
            estimationDisposable?.dispose()
            // The previous subscription is disposed first, so a slow reply for an earlier pickup
            // cannot overwrite the estimate for the newly chosen one.
            estimationDisposable = PickupService.estimate(departure?.getLocation()!!, location)
                .subscribeBy(
                    onError = { mutableState.postValue(State.Error(it)) },
                    onSuccess = { it ->
                        mutableRouteStep.postValue(it)
                        mutableState.postValue(State.Estimation(it))
                    }
                )
        }
    }

    /**
     * The method needs both a known location and a bike id; if either is missing it returns
     * without posting any state. The two requests run in parallel on the IO dispatcher.
     */
    fun fetchDeposits(productVersionId: Int?, inOrderStatus: Int?) {
        liveDataLocation.value?.location?.let { userPoint ->
            bikeId.value?.let { bikeId ->
                viewModelScope.launch(Dispatchers.IO) {

                    // The out-of-order flag is true only when inOrderStatus equals OUT_OF_ORDER's
                    // value; a null status counts as false.
                    val depositEntities = async {
                        EntityService.getSortedDeposits(
                            currentPoint = userPoint.toPoint(),
                            licensePlate = bikeId.toString(),
                            isOufOfOrder = inOrderStatus == AllowedInOrderStatus.OUT_OF_ORDER.value
                        )
                    }

                    val arrivalEntities = async {
                        PickupService.getArrivalEntities(
                            productVersionId = productVersionId,
                            inOrderStatus = inOrderStatus
                        )
                    }

                    val deposits = depositEntities.await()

                    // A null response or null station list becomes an empty list, which ends in
                    // NoPickups.
                    val arrivals = arrivalEntities.await()?.stations
                        ?.let {
                            it.toEntityUI()
                        } ?: emptyList()

                    // Only arrivals whose id appears among the deposits are kept, in deposit
                    // proximity order; toSet keeps first-seen order. For example, deposit ids [B,
                    // A, C] and arrivals [A, C, D] give [A, C]. If deposits is null, the arrivals
                    // are used unfiltered in server order.
                    val entities = deposits?.let {
                        //  list of station ids, sorted by proximity
                        val listOfIds = it.map { it.id }.toSet()

                        //  arrivals sorted by listOfIds
                        arrivals.filter { it.id in listOfIds }.sortedBy { entity ->
                            listOfIds.indexOf(entity.id)
                        }

                    } ?: arrivals

                    mutablePickups.postValue(entities)

                    //  fetch first route
                    entities.firstOrNull()?.let { first ->
                        fetchEstimation(first)
                    } ?: run {
                        // An empty result posts NoPickups instead of requesting an estimate.
                        mutableState.postValue(State.NoPickups)
                    }
                }
            }
        }
    }

    /**
     * Unlike fetchDeposits, this does not require a location. A null location is passed to
     * getSortedPickups as a null currentPoint, with no limit.
     */
    fun fetchPickups() {
        viewModelScope.launch(Dispatchers.IO) {

            //  fetch the sorted pickups and the departure entities in parallel
            val sortedByDistance = async {
                EntityService.getSortedPickups(
                    currentPoint = liveDataLocation.value?.location?.let { it.toPoint() },
                    limit = null
                )
            }

            val departureEntities = async {
                PickupService.getDepartureEntities()
            }

            val deposits = sortedByDistance.await()
            val departureResponse = departureEntities.await()
            // Stations come first, followed by vehicles whose isDisplayed is true; a null part
            // contributes nothing.
            val departures: List<EntityUI> =
                (departureResponse?.stations?.let { it.toEntityUI() } ?: emptyList()) +
                    (departureResponse?.vehicles?.let { it.toVehicleUI() }?.filter {
                        it.isDisplayed
                    } ?: emptyList())

            // The same proximity ordering applies: any departure entity, station or vehicle, whose
            // id is not among the sorted pickup ids is dropped.
            val entities = deposits?.let {
                //  list of station ids, sorted by proximity
                val listOfIds = it.map { it.id }.toSet()

                //  departures sorted by listOfIds
                departures.filter { it.id in listOfIds }.sortedBy { entity ->
                    listOfIds.indexOf(entity.id)
                }

            } ?: departures

            mutablePickups.postValue(entities)

            //  fetch first route
            entities.firstOrNull()?.let { first ->
                fetchEstimation(first)
            } ?: run {
                mutableState.postValue(State.NoPickups)
            }
        }
    }

    /**
     * Loading is posted at once; the branch is chosen inside the observeOnce callback, and a null
     * location makes that callback do nothing. Only isRestitution == true selects deposits; false
     * or null selects pickups. Status and product id pass through even when null.
     */
    fun fetchData() {
        mutableState.postValue(State.Loading)
        liveDataLocation.observeOnce {
            it ?: return@observeOnce
            inOrderStatus.value.let { status ->
                productVersionId.value.let { productId ->
                    if (isRestitution.value == true) {
                        //  get sorted deposits, then map pickups by deposits IDs
                        fetchDeposits(productId, status)
                    } else {

                        //  for departures, get the sorted pickups
                        fetchPickups()
                    }
                }
            }
        }
    }

    /**
     * cursor indexes the currently published pickup list. With no list or an out-of-range index,
     * only an error is logged and the state is left unchanged.
     */
    fun fetchNewEstimation(cursor: Int) {
        liveDataPickups.value?.getOrNull(cursor)?.let { pickup ->
            fetchEstimation(pickup)
        } ?: run {
            //  error
            ZoovLog.UI.e("Failed to fetch previous estimation ${cursor}")
        }
    }

     /**
      * indexOfFirst returns -1 when nothing matches, and takeIf turns that into null. A match only
      * emits TurnCard; no estimate is requested here.
      */
     fun fetchNewEstimationFromClick(pickupId: String) {

         val index = liveDataPickups.value?.indexOfFirst {
            it.id == pickupId
        }?.takeIf { it >= 0 }

        index?.let {
            ZoovLog.UI.i("fetchNewEstimationFromClick ${pickupId}")
             events.postValue(Event.TurnCard(it))
        } ?: run {
            //  error
            ZoovLog.UI.e("No pickup found for this id $pickupId")
        }
    }

    /**
     * Each setter writes its SavedStateHandle key, which updates the matching LiveData declared at
     * the top.
     */
    fun setBikeId(bikeId: Int?) {
        state.set(KEY_BIKE_ID, bikeId)
    }

    fun setTripAlreadyStarted(isTripAlreadyStarted: Boolean?) {
        state.set(KEY_TRIP_ALREADY_START, isTripAlreadyStarted)
    }

    fun setIsMaintenance(isMaintenance: Boolean?) {
        state.set(KEY_MAINTENANCE, isMaintenance)
    }

    fun setOfferId(offerId: String?) {
        state.set(KEY_OFFER_ID, offerId)
    }

    fun setProductVersionId(productVersionId: Int?) {
        state.set(KEY_PRODUCT_VERSION_ID, productVersionId)
    }

    fun setRestitution(isRestitution: Boolean?) {
        state.set(KEY_RESTITUTION, isRestitution)
    }

    fun setInOrderStatus(inOrderStatus: Int?) {
        state.set(KEY_IN_ORDER_STATUS, inOrderStatus)
    }

    /**
     * Estimation carries the same RoutePart that is also posted on liveDataRouteStep.
     */
    sealed class State {
        object Loading : State()

        object NoPickups : State()

        class Error(val error: Throwable? = null) : State()

        class Estimation(val estimation: RoutePart): State()
    }

    //  can be extended
    sealed class Event {
        /**
         * index is a position in the current liveDataPickups list.
         */
        class TurnCard(val index: Int) : Event()
    }

    /**
     * These keys are shared by getLiveData and the setters; renaming one would leave values saved
     * under the old key unread.
     */
    companion object {
        const val KEY_BIKE_ID = "bike_id"
        const val KEY_MAINTENANCE = "is_maintenance"
        const val KEY_TRIP_ALREADY_START = "trip_already_start"
        const val KEY_RESTITUTION = "is_restitution"
        const val KEY_PRODUCT_VERSION_ID = "product_version_id"
        const val KEY_IN_ORDER_STATUS = "in_order_status"
        const val KEY_OFFER_ID = "offer_id"
    }
}
