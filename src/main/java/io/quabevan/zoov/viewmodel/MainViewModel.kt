/*
 * MainViewModel keeps the trip, map and account state of the main screen in a SavedStateHandle, so
 * it survives process recreation, and ties it to a BleBikeController and a TripOrchestrator.
 * setTrip is the central write path: it stores the trip under the "trip" key that backs
 * currentTrip and currentTripFlow, overwrites the orchestrator's copy and pushes the derived
 * VehicleIds to the BLE controller. In init, the orchestrator's events, its states and the
 * authentication responses are collected and handed to TripEventCollector, TripStateCollector and
 * AuthResultCollector, which call back into this class. The handlers turn backend and BLE outcomes
 * into TripResult values on tripResults. onResume and onPause must be called as a pair: the first
 * rebuilds the socket and entity updates, the second tears them down.
 */
package io.quabevan.zoov.viewmodel

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import androidx.annotation.RequiresPermission
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.models.EntityData
import com.mapbox.geojson.Point
import io.quabevan.trip.TripOrchestrator
import io.quabevan.trip.TripOrchestrator.State
import io.quabevan.trip.bike.BleBikeController
import io.quabevan.trip.bike.VehicleIds
import io.quabevan.zoov.api.area.AreaRepository
import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.MapInsets
import io.quabevan.zoov.map.model.Area
import io.quabevan.zoov.map.model.EstimateOnMap
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.map.utils.direction.MapDataDirection
import io.quabevan.zoov.model.trip.StartRequestRetryAfter3DS
import io.quabevan.zoov.network.api.auth.AuthenticationMessagesProvider
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.Device
import io.quabevan.zoov.network.api.socket.model.EndVerifyResponse
import io.quabevan.zoov.network.api.socket.model.TripError
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.anyMidTermSubscription
import io.quabevan.zoov.network.model.pricing.anySharingSubscription
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.recovery.isMaintenance
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.quabevan.zoov.network.model.rentals.Destination
import io.quabevan.zoov.network.model.trip.Booking
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.network.model.user.Privilege
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.service.EntityService
import io.quabevan.zoov.network.service.RemoteCallException
import io.quabevan.zoov.network.service.TripsService
import io.quabevan.zoov.service.map.EntitiesRepository
import io.quabevan.zoov.service.map.LocationRepository
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class MainViewModel(
  private val application: Application,
  internal val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Logs an uncaught exception from a coroutine launched with it, so the failure does not
     * propagate through viewModelScope; in this class handleTripNewStatus is the launch that
     * installs it.
     */
    val handler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "Exception from trip orchestrator")
    }

    /**
     * The initializer writes the backing field directly and does not run the setter, so reading
     * the saved value does not touch bleBikeController. Later assignments keep three copies in
     * step: the saved state, the controller and the field.
     */
    var vehicleIds: VehicleIds? = savedStateHandle["vehicle_ids"]
        set(value) {
            savedStateHandle["vehicle_ids"] = value
            bleBikeController.vehicleIds = value
            field = value
        }

    /**
     * The controller is created on first access, which happens while the class is being
     * constructed: entitiesRepository forces tripOrchestrator, and tripOrchestrator reads this
     * controller. vehicleIds is declared above, so it already holds its saved value when it is
     * copied here.
     */
    private val bleBikeController by lazy {
        BleBikeController(
            application,
            Session,
            FifteenBleApplication.getEntityBLEManager(application)
        ).also {
            it.vehicleIds = vehicleIds
        }
    }

    val entityData: StateFlow<EntityData?> by lazy { bleBikeController.entityDataFlow }

    /**
     * The initial state is derived from the saved trip. After process recreation with a saved
     * PAUSED or STARTED trip, the orchestrator therefore starts as Paused or Ongoing rather than
     * Idle.
     */
    internal val tripOrchestrator by lazy {
        val trip: Trip? = savedStateHandle["trip"]
        val initialState = stateForTrip(trip)
        ZoovLog.TRIP.d("MainViewModel initialState: ${initialState::class.java}")
        bleBikeController.vehicleIds = vehicleIds
        TripOrchestrator(
            viewModelScope,
            Device.createAndroidDevice(application),
            bleBikeController,
            Session,
            initialState
        )
    }

    private val locationRepository = LocationRepository()
    /**
     * Passing tripOrchestrator here forces both lazy properties during construction, so the init
     * block and every later caller find them already built.
     */
    private val entitiesRepository = EntitiesRepository(locationRepository, tripOrchestrator)

    val bleMustBeEnabled by lazy { MutableLiveData<Boolean>() }

    val liveDataCurrentScreen by lazy { MutableLiveData<NavigationData?>() }

    val liveDataMapInsets by lazy { MutableLiveData<MapInsets>() }

    val liveDataLocation = locationRepository.liveDataLocation

    val liveDataCompass by lazy { MutableLiveData<Double>() }

    /**
     * Each of these four LiveData is bound to a savedStateHandle key, and the matching update*
     * method writes to the same key, so an update reaches observers and also survives recreation.
     */
    private val privileges: MutableLiveData<List<Privilege>?> =
        savedStateHandle.getLiveData("privileges")

    private val benefits: MutableLiveData<List<Benefit>?> =
        savedStateHandle.getLiveData("benefits")

    val customer: MutableLiveData<User.Customer?> =
        savedStateHandle.getLiveData("customer")

    val user: MutableLiveData<User?> =
        savedStateHandle.getLiveData("user")

    val preferredVehicleFlow: StateFlow<Vehicle?> = entitiesRepository.preferredBike
    val entitiesFlow: StateFlow<List<EntityUI>?> = entitiesRepository.entities

    /**
     * Converts the repository's loading flow to LiveData for observers that use LiveData.
     */
    val liveDataPickupsLoading = entitiesRepository.loading.asLiveData()

    val liveDataServiceAreas by lazy { MutableLiveData<List<Area>?>() }

    /**
     * This is the repository's own LiveData object, so resetTotalDistance and the repository write
     * to the same value.
     */
    val totalDistance: MutableLiveData<Int> = locationRepository.totalDistance

    /**
     * These are two separate estimate channels. onEstimate feeds currentEstimate together with its
     * pickups, and onBooked(estimate, …) feeds currentEstimationOnMap with an empty pickup list.
     */
    private val estimateLiveData by lazy { MutableLiveData<EstimateOnMap?>() }
    val currentEstimate: LiveData<EstimateOnMap?> = estimateLiveData
    private val estimationOnMapLiveData by lazy { MutableLiveData<EstimateOnMap?>() }
    val currentEstimationOnMap: LiveData<EstimateOnMap?> = estimationOnMapLiveData
    /**
     * onBooked(booking) sets the booking, and refreshBooking replaces it or clears it to null.
     */
    private val bookingFlow by lazy { MutableStateFlow<Booking?>(null) }
    val currentBooking: StateFlow<Booking?> = bookingFlow

    val liveDataDirection by lazy { MutableLiveData<MapDataDirection?>() }

    val productEvents: SharedFlow<TripOrchestrator.ProductErrorEvent> by lazy { tripOrchestrator.productEventsFlow }

    /**
     * tripResults receives the end, pause and start outcomes posted by the handlers in this class
     * and by the collectors given this instance.
     */
    val tripResults by lazy { MutableLiveData<TripResult?>() }
    val needRecovery by lazy { MutableLiveData<Boolean>() }

    /**
     * Serializes the coroutines that setTrip launches to write the saved "trip" key.
     */
    internal val tripLock = Mutex()

    /**
     * currentTrip and currentTripFlow are two views of the same saved "trip" key, so a write
     * through setTrip updates both.
     */
    @Deprecated(message = "Use currentTripFlow instead")
    val currentTrip: MutableLiveData<Trip?> =
        savedStateHandle.getLiveData<Trip?>("trip")
    val currentTripFlow = savedStateHandle.getStateFlow<Trip?>("trip", null)
    /**
     * The provider runs in its own MainScope rather than viewModelScope, which is why onCleared
     * cancels it explicitly.
     */
    private val authMessagesProvider by lazy { AuthenticationMessagesProvider(MainScope()) }

    /**
     * Reading tripStatus always returns the orchestrator's live state; there is no cached copy
     * here.
     */
    val tripStatus: StateFlow<State> get() = tripOrchestrator.stateFlow

    /**
     * The three collectors run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        ZoovLog.UI.i("MainViewModel init")

        observeAuthResponses()
        observeTripEvents()
        observeTripStatus()
    }

    /**
     * Compares the backend's active trip with the local orchestrator state. A RemoteCallException
     * while fetching ends the check without any change. A null trip, meaning no active trip, is
     * passed on like any other result.
     */
    private fun restoreActiveTrip() {
        // get new trip status after opening the app
        viewModelScope.launch {
            val trip = try {
                TripsService.getActiveTrip()
            } catch (exception: RemoteCallException) {
                return@launch
            }
            try {
                trip?.status?.name?.let { statusName ->
                    ZoovLog.TRIP.i("Trip status after app re-opening::$statusName")
                } ?: ZoovLog.TRIP.i("No active trip after app re-opening")
                handleTripNewStatus(trip)
            } catch (exception: RemoteCallException) {
                // ignored
            }
        }
    }

    // Force end of the trip with the current position
    fun forceEndOfTrip() {
        // Does nothing unless a trip is saved. The current location may be null, in which case a
        // null point is passed to the orchestrator.
        currentTrip.value?.let {
            tripOrchestrator.forceEndOfTripWithUnlockImpossible(liveDataLocation.value?.location?.toPoint())
            tripResults.postValue(TripStartResult.ForceEnd)
        }
    }

    fun cancelPauseBtwin() {
        tripOrchestrator.cancelPauseBtwin()
    }

    /**
     * Stops automatic reconnection. initReconnectionLoop turns it back on.
     */
    fun cancelReconnectionLoop() {
        bleBikeController.autoReconnection = false
    }

    // Trouve la destination de la course en cours
    fun destinationLocation(): Point? {
        // A mid-term subscriber outside maintenance gets the trip's own destination. Every other
        // user first gets the location of the loaded station matched by tripDeposit and falls back
        // to the destination only when that station is not loaded.
        val trip = currentTrip.value ?: return null
        val isMidTermSubscription = isMidTermSubscriptionAndNoMaintenance()
        return if(isMidTermSubscription) {
            trip.destination?.location
        } else {
            tripDeposit()?.location
                ?: trip.destination?.location
        }
    }

    fun disconnectBle() {
        // Disconnection suspends, so it runs in viewModelScope and is cancelled if the ViewModel
        // is cleared first.
        viewModelScope.launch {
            bleBikeController.disconnect()
        }
    }

    fun loadServiceAreas() {
        // On success, liveDataServiceAreas is replaced with the fetched areas; on error, the error
        // is only logged and the previous list stays.
        AreaRepository.getArea().subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { liveDataServiceAreas.value = it.areas }
        )
    }

    /**
     * Ends the trip at the current location, which may be null, and forwards the given errors to
     * the orchestrator.
     */
    fun endTrip(errors: List<TripError>) {
        tripOrchestrator.endCurrentTrip(liveDataLocation.value?.location?.toPoint(), errors = errors)
    }

    /**
     * Returns false until privileges are saved. For example, with saved permissions ["a","b"],
     * hasPrivilege("b") is true and hasPrivilege("c") is false.
     */
    fun hasPrivilege(permission: String): Boolean {
        val privileges = privileges.value ?: return false
        return privileges.any { it.permission == permission }
    }

    @RequiresPermission(anyOf = [ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION])
    fun initLocationListener(initWithLastLocation: Boolean) {
        // The caller must already hold fine or coarse location permission, as the annotation
        // declares.
        locationRepository.startLocationUpdate(application, initWithLastLocation)
    }

    fun initReconnectionLoop(
        askBluetoothEnable: (() -> Unit)? = null
    ) {
        // The Bluetooth prompt callback is set before reconnection is enabled, so the controller
        // has it from the moment reconnection starts.
        bleBikeController.askBluetoothEnable = askBluetoothEnable
        bleBikeController.autoReconnection = true
    }

    fun isFreeFloatingNotAllowed(): Boolean {
        // Returns true only when a loaded area both forbids free floating and has the current
        // trip's areaId. Areas that are not loaded, or no matching area, give false.
        liveDataServiceAreas.value?.firstOrNull {
            it.freeFloatingNotAllowed && it.id == currentTrip.value?.areaId
        } ?: return false
        return true
    }

    fun isMidTermSubscription(): Boolean {
        // Benefits that are not yet saved count as no subscription.
        return benefits.value?.anyMidTermSubscription ?: false
    }

    fun isMidTermSubscriptionAndNoMaintenance(): Boolean {
        // A trip that is absent or not in maintenance both count as no maintenance.
        return this.isMidTermSubscription() && currentTrip.value?.isMaintenance() != true
    }

    fun isStartSoftUnlockFrom3ds(): Boolean {
        // Reads the request that startTrip saved before its last attempt. If none is saved, the
        // result is false.
        val data = savedStateHandle.get<StartRequestRetryAfter3DS?>("start_data_3ds")
        return data?.softUnlock ?: false
    }

    fun isSubscribedToSharing(): Boolean {
        return benefits.value?.anySharingSubscription ?: false
    }

    internal fun handleAuthError(error: ServiceError.AuthServiceError) {
        // Only an invalid token triggers logout, which runs on Dispatchers.IO; every other auth
        // error code is ignored here.
        if (error.code == ErrorCode.AuthErrorCode.invalidToken) {
            viewModelScope.launch(Dispatchers.IO) {
                Session.logout()
            }
        }
    }

    private fun handleEndVerifyError(response: EndVerifyResponse) {
        // Precondition: response.error is non-null. EndingFailed events (TripEventCollector) only
        // carry responses with an error.
        val error = response.error!!
        // The OK code is a caller bug here, so it throws instead of being mapped. Both reroute
        // codes post Reroute carrying the full response.
        when (error.code) {
            ErrorCode.TripErrorCode.OK ->
                throw RuntimeException("End trip success: ok code must be handled correctly")
            ErrorCode.TripErrorCode.REROUTE_CRITICAL_ZONE ->
                tripResults.postValue(TripEndResult.Reroute(response))
            // Both stack-full codes need the current trip for the result. Without a trip, only an
            // error is logged.
            ErrorCode.TripErrorCode.STACK_IS_FULL_NO_CRITICAL_AREA,
            ErrorCode.TripErrorCode.NEED_REROUTE_STACK_FULL -> {
                currentTrip.value?.let { trip ->
                    tripResults.postValue(TripEndResult.ErrorStackFull(trip))
                } ?: ZoovLog.TRIP.e("Received stack full error but trip is null")
            }
            ErrorCode.TripErrorCode.NEED_REROUTE_FORBIDDEN_AREA ->
                tripResults.postValue(TripEndResult.Reroute(response))
            ErrorCode.TripErrorCode.BIKE_NEAR_STACK ->
                tripResults.postValue(TripEndResult.NearStack)
            ErrorCode.TripErrorCode.UNKNOWN_STACK ->
                tripResults.postValue(TripEndResult.StackedButNoInStackArea)
            ErrorCode.TripErrorCode.INVALID_TRIP_STATUS ->
                tripResults.postValue(TripEndResult.DoStateRecovery)
            else -> {
                // This branch sets tripResults.value synchronously instead of posting it, so under
                // LiveData's rules it must run on the main thread.
                ZoovLog.TRIP.e(response.error, "BLE Generic restitution error")
                tripResults.value = TripEndResult.Error(response.error)
            }
        }
    }

    internal fun handleEndTripBackendError(response: EndVerifyResponse) {
        // TRIP_HAS_UNLOCK_BIKE_STATE is logged and skipped. Every other case goes to
        // handleEndVerifyError, which, like the log line here, requires response.error to be
        // non-null.
        if (response.error?.code != ErrorCode.TripErrorCode.TRIP_HAS_UNLOCK_BIKE_STATE) {
            handleEndVerifyError(response)
            ZoovLog.TRIP.e(response.error!!.cause, "End trip backend error")
        } else {
            ZoovLog.APP_NAV.i("Skip TRIP_HAS_UNLOCK_BIKE_STATE(4062) error")
        }
    }

    internal fun handleStartTripBackendError(error: ServiceError.TripServiceError) {
        // Posts the failure for the UI first, then logs its cause.
        tripResults.postValue(TripStartResult.TripStartFailure(error))
        ZoovLog.TRIP.e(error.cause, "Start trip backend error")
    }

    private fun observeAuthResponses() {
        viewModelScope.launch {
            authMessagesProvider.authenticationResponses
                .collect { response ->
                    // A success carries only the user; a failure goes to handleAuthError.
                    AuthResultCollector(this@MainViewModel).handleResult(response)
                    (response as? AuthenticationMessagesProvider.AuthenticationResult.Success)?.let {
                        // A new AuthResultCollector is created for every response, so it keeps no
                        // state between responses.
                        updateUser(it.user)
                    }
                }
        }
    }

    /**
     * Groups the local state as in trip, paused or not active, then checks it against the backend
     * status: PAUSED requires paused, STARTED requires in trip, and any other status, including a
     * null trip, requires not active. On a mismatch it posts needRecovery true. For example,
     * backend STARTED while the local state is Paused posts recovery. A local state outside all
     * three groups counts as a mismatch for every status.
     */
    private fun handleTripNewStatus(trip: Trip?) {
        viewModelScope.launch(handler) {
            val currentStatus = tripStatus.value
            val inTrip = currentStatus is State.Ongoing || currentStatus is State.Pausing ||
                    currentStatus is State.LockingForPause || currentStatus is State.LockingForEnd ||
                    currentStatus is State.Ending
            val inPause = currentStatus is State.Paused || currentStatus is State.Resuming
            val notActive = currentStatus is State.Idle || currentStatus is State.Starting ||
                    currentStatus is State.UnlockingForStart

            when (trip?.status) {
                Trip.Status.PAUSED -> if (!inPause) {
                    ZoovLog.SOCKET.i("handleTripNewStatus Refresh in pause with status PAUSED ${tripStatus.value}")
                    needRecovery.postValue(true)
                }

                Trip.Status.STARTED -> if (!inTrip) {
                    ZoovLog.SOCKET.i("handleTripNewStatus Refresh in trip with status STARTED ${tripStatus.value}")
                    needRecovery.postValue(true)
                }

                else -> {
                    if (!notActive) {
                        ZoovLog.SOCKET.i("handleTripNewStatus Refresh inactive with status ${tripStatus.value}")
                        needRecovery.postValue(true)
                    } else {
                        ZoovLog.SOCKET.d("handleTripNewStatus with tripStatus ${tripStatus.value::class.java}")
                    }
                }
            }
        }
    }

    // Returns true when the deposits carousel must be shown,
    // otherwise the closest station becomes the trip arrival.
    suspend fun needDepositsCarousel(): Boolean {
        // Without a trip, no carousel is needed. Without a location or a nearby deposit, the
        // carousel is needed. If the closest deposit from the backend is also a loaded StationUI,
        // it becomes the arrival and no carousel is shown; otherwise the carousel is shown.
        val trip = currentTripFlow.value ?: return false
        val location = liveDataLocation.value?.location ?: return true
        val point = location.toPoint() ?: return true
        val sortedDeposits = EntityService.getSortedDeposits(
            point,
            trip.bikeSerialNumber.toString(),
            false,
            100,
            1,
        )
        val closestDeposit = sortedDeposits?.firstOrNull() ?: return true
        // Find associated entity in collected data.
        val arrival = entitiesFlow.value?.firstOrNull { it.id == closestDeposit.id }
        if (arrival == null) {
            ZoovLog.TRIP.w("hasLaunchDepositSelection arrival is null: don't find deposit in entities")
            return true
        }
        if (arrival !is StationUI) {
            ZoovLog.TRIP.w("hasLaunchDepositSelection arrival not a station")
            return true
        }
        updateArrival(arrival)
        return false
    }

    /**
     * PAUSED maps to Paused, STARTED to Ongoing, and every other status or a null trip maps to
     * Idle.
     */
    private fun stateForTrip(trip: Trip?): State {
        val initialState = when (trip?.status) {
            Trip.Status.PAUSED -> State.Paused(trip)
            Trip.Status.STARTED -> State.Ongoing(trip)
            else -> State.Idle
        }
        return initialState
    }

    /**
     * A booking has been received.
     */
    fun onBooked(estimate: Estimate?, centerCamera: Boolean) =
        estimationOnMapLiveData.postValue(
            EstimateOnMap(
                estimate,
                emptyList(),
                centerCamera
            )
        )

    /**
     * The repository, the auth provider and the BLE scope run outside viewModelScope, so each one
     * is cancelled here explicitly.
     */
    public override fun onCleared() {
        ZoovLog.UI.i("MainViewModel onCleared")
        entitiesRepository.cancel()
        super.onCleared()
        authMessagesProvider.cancel()
        bleBikeController.cancelScope()
    }

    /**
     * An estimate has been received.
     */
    fun onEstimate(estimate: Estimate?, pickups: List<EntityUI>?, centerCamera: Boolean) =
        estimateLiveData.postValue(
            EstimateOnMap(
                estimate,
                pickups,
                centerCamera
            )
        )

    /**
     * Map insets have changed.
     */
    fun onMapInsetsChanged(insets: MapInsets) {
        // Skips the post when the insets equal the current value, so observers are not woken for
        // an unchanged layout.
        if (liveDataMapInsets.value != insets) {
            liveDataMapInsets.postValue(insets)
        }
    }

    /**
     * Undoes onResume: closes the socket and stops entity updates.
     */
    fun onPause() {
        WebSocket.close()
        stopEntitiesUpdates()
    }

    /**
     * First checks the backend trip against local state, then rebuilds the socket, refreshes the
     * token off the main thread and restarts entity and area loading.
     */
    fun onResume() {
        restoreActiveTrip()
        WebSocket.build()
        // The socket serves the trip messages once it is authenticated with a fresh access token.
        viewModelScope.launch(Dispatchers.IO) { refreshTokenCoroutine() }
        startEntitiesUpdates()
    }

    private fun observeTripEvents() {
        viewModelScope.launch {
            // A single TripEventCollector instance collects the whole flow, unlike
            // observeTripStatus, which creates a collector for each state.
            tripOrchestrator.eventsFlow.collect(TripEventCollector(this@MainViewModel))
        }
    }

    private fun observeTripStatus() {
        viewModelScope.launch {
            // collectLatest drops a state still being handled when a newer one arrives.
            tripOrchestrator.stateFlow.collectLatest { state ->
                Timber.i("Update UI with new state $state")
                // A new TripStateCollector is created for each state, and handling of a state
                // stops if a newer one arrives.
                TripStateCollector(this@MainViewModel).handleState(state)
            }
        }
    }

    fun pauseTrip() {
        tripOrchestrator.pauseTrip()
    }

    /**
     * Remove the selected arrival.
     */
    fun removeArrival() {
        // Clears the destination locally at once, then tells the backend. The action is built from
        // the trip as it was before the destination was cleared.
        val trip = currentTrip.value ?: run {
            ZoovLog.TRIP.e("remove arrival: trip is null, it should not happen")
            return
        }
        setTrip(trip.copy(destination = null))
        viewModelScope.launch(Dispatchers.IO) {
            SetDestinationAction(trip).run()
        }
    }

    fun resumeTrip() {
        tripOrchestrator.resumeTrip()
    }

    fun resetTotalDistance() {
        totalDistance.postValue(0)
    }

    /**
     * Clears the destination and records the out-of-order date, both locally only; no backend call
     * is made here.
     */
    fun setOutOfOrder(date: Date) {
        val trip = currentTrip.value ?: run {
            ZoovLog.TRIP.e("setOutOfOrder trip should not be null")
            return
        }
        setTrip(trip.copy(destination = null, outOfOrderDate = date))
    }

    /**
     * Update current trip or reset trip if null.
     */
    fun setTrip(trip: Trip?) {
        // The saved-state write runs in a coroutine under tripLock, so it is ordered with other
        // holders of the lock, while the orchestrator update and vehicleIds below are applied
        // synchronously. A null trip also clears vehicleIds on the controller.
        viewModelScope.launch {
            tripLock.withLock {
                savedStateHandle["trip"] = trip
            }
        }
        tripOrchestrator.overwriteTrip(trip)
        val vehicleIds = trip?.let {
            VehicleIds(
                trip.bikeSerialNumber,
                trip.productVersionId,
            )
        }
        this.vehicleIds = vehicleIds
    }

    fun startEntitiesUpdates() {
        // Enables the repository and reloads service areas, because areas are fetched only on
        // request.
        entitiesRepository.enabled = true
        loadServiceAreas()
    }

    fun startTrip(
        bikeId: Int,
        parentId: String?,
        paymentIntentId: String?,
        softUnlock: Boolean,
        vehicleMaintenanceState: Int?,
        comesFrom3DS: Boolean? = false
    ) {
        // On a return from 3DS, the request saved before the payment step is reused, so the start
        // repeats with its original values; without a saved request, the current arguments are
        // used. For example, if an earlier attempt saved softUnlock true and the retry passes
        // false, the start still uses true. The save below then overwrites the key with the
        // current arguments.
        val startDataFromPaymentSheet = StartRequestRetryAfter3DS(bikeId, parentId, paymentIntentId, softUnlock, vehicleMaintenanceState)
        val startData = if (comesFrom3DS == true) {
            savedStateHandle.get<StartRequestRetryAfter3DS>("start_data_3ds") ?: startDataFromPaymentSheet
        } else {
            startDataFromPaymentSheet
        }
        viewModelScope.launch(Dispatchers.IO) {
            savedStateHandle["start_data_3ds"] = startDataFromPaymentSheet
            startTripCoroutine(bikeId, startData, paymentIntentId, this@MainViewModel, startDataFromPaymentSheet)
        }
    }

    fun stopEntitiesUpdates() {
        entitiesRepository.enabled = false
    }

    fun refreshBooking() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no booking there is nothing to refresh. A booking that is neither PENDING nor
            // STATUS_NOT_SET is cleared without a network call.
            val booking = bookingFlow.value ?: return@launch

            // Query only pending bookings.
            if (booking.status != Booking.Status.PENDING && booking.status != Booking.Status.STATUS_NOT_SET) {
                bookingFlow.emit(null)
                return@launch
            }

            val refreshedBooking = TripService.getBooking(booking.id)

            // Clear the booking once it no longer needs to be handled.
            if (refreshedBooking?.status != Booking.Status.PENDING &&
                refreshedBooking?.status != Booking.Status.STATUS_NOT_SET
            ) {
                bookingFlow.emit(null)
            } else {
                bookingFlow.emit(refreshedBooking)
            }
        }
    }

    /**
     * Find the deposit station associated with the current trip among loaded stations.
     */
    fun tripDeposit(): EntityUI? {
        // Returns null when there is no trip, the destination has no stationId, or the entities
        // are not loaded or do not contain that id.
        val trip = currentTrip.value ?: return null
        val stationId = trip.destination?.stationId ?: return null
        return entitiesFlow.value?.firstOrNull { it.id == stationId }
    }

    /**
     * Update arrival station.
     */
    fun updateArrival(deposit: StationUI) {
        // Sets the new destination locally at once, then sends it to the backend on IO. The
        // coroutine receives the trip as it was before the update.
        val trip = currentTrip.value ?: run {
            ZoovLog.TRIP.e("update arrival: trip is null, it should not happen")
            return
        }
        setTrip(
            trip.copy(
                destination = Destination(deposit.location, deposit.id)
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            setDestinationCoroutine(trip, deposit, this@MainViewModel)
        }
    }

    fun updateBenefits(benefits: List<Benefit>) {
        // This write also updates the benefits LiveData bound to the same key, which the
        // subscription checks read.
        savedStateHandle["benefits"] = benefits
    }

    fun updateCustomer(customer: User.Customer) {
        savedStateHandle["customer"] = customer
    }

    fun updatePrivileges(privileges: List<Privilege>) {
        savedStateHandle["privileges"] = privileges
    }

    fun updateUser(user: User) {
        savedStateHandle["user"] = user
    }

    fun endTrip() {
        // Ends the trip at the current location, which may be null, without reporting any errors.
        tripOrchestrator.endCurrentTrip(liveDataLocation.value?.location?.toPoint())
    }

    fun onBooked(booking: Booking?) {
        viewModelScope.launch {
            // currentBooking is a StateFlow, so emitting a booking equal to the current one does
            // not notify collectors again.
            bookingFlow.emit(booking)
        }
    }

    companion object {}

    /**
     * TripResult is the root type for everything posted to tripResults. Observers can branch on
     * the end, pause and start families below.
     */
    sealed class TripResult

    sealed class TripEndResult : TripResult() {
        object BikeIsMoving : TripEndResult()

        object DoStateRecovery : TripEndResult()

        /**
         * The throwable is nullable, because the generic end-trip branch passes response.error,
         * which can be null.
         */
        class Error(val throwable: Throwable?) : TripEndResult()

        class ErrorStackFull(val trip: Trip) : TripEndResult()

        object ImpossibleToLock : TripEndResult()

        object NearStack : TripEndResult()

        class Reroute(val response: EndVerifyResponse) : TripEndResult()

        object StackedButNoInStackArea : TripEndResult()

        class Success(val trip: Trip) : TripEndResult()

        object TimeOut : TripEndResult()

        object UnlockDockingFailed : TripEndResult()
    }

    sealed class TripPauseResult : TripResult() {
        class Error(val throwable: Throwable?) : TripPauseResult()

        object PauseTimeOut : TripPauseResult()

        object ResumeTimeOut : TripPauseResult()
    }

    sealed class TripStartResult : TripResult() {
        object BtwinProperRestitutionTutorial : TripStartResult()

        object ForceEnd : TripStartResult()

        class ShowUnStackTutorial(val isSoftUnlock: Boolean) : TripStartResult()

        object TimeOut : TripStartResult()

        /**
         * The error is nullable, so a start failure can be reported without a service error.
         */
        class TripStartFailure(val error: ServiceError.TripServiceError?) : TripStartResult()

        /**
         * Carries the payment details that the UI needs to show the payment failure.
         */
        class TripStartPaymentError(val paymentInfo: PaymentInfo) : TripStartResult()
    }
}
