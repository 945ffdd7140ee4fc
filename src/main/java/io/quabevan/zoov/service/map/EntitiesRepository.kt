/*
 * Keeps map entities and a recommended vehicle up to date by running two polling coroutines that
 * call PickupService and publish results through StateFlows, along with a loading flag. Setting
 * enabled starts or cancels both loops. A collector started at construction watches the trip
 * orchestrator and restarts both loops whenever the trip turns active or inactive. During a trip,
 * the map loop fetches arrival entities; otherwise it fetches departure entities. The vehicle loop
 * only refreshes while no trip is active.
 */
package io.quabevan.zoov.service.map

import io.quabevan.trip.TripOrchestrator
import io.quabevan.trip.getTrip
import io.quabevan.zoov.api.pickup.PickupService
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.removeFullVirtual
import io.quabevan.zoov.core.utils.extensions.safeCancel
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.quabevan.zoov.network.model.recovery.isMaintenance
import io.quabevan.zoov.network.model.recovery.toEntityUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Polling needs a location source for the vehicle loop and the trip orchestrator both for the
 * active check and for the current trip's data.
 */
class EntitiesRepository(
    private val locationRepository: LocationRepository,
    private val tripOrchestrator: TripOrchestrator,
) {

    /**
     * A single scope owns the collector and both loops; neither cancel nor stopUpdates cancels the
     * scope itself, so the trip-state collector outlives disabling.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val _preferredBike = MutableStateFlow<Vehicle?>(null)

    /**
     * The recommended vehicle for the current location
     */
    val preferredBike: StateFlow<Vehicle?> = _preferredBike

    /**
     * Stays null until the first fetch of either kind finishes, so observers can tell "not loaded
     * yet" from an empty list.
     */
    private val _entities: MutableStateFlow<List<EntityUI>?> = MutableStateFlow(null)
    val entities: StateFlow<List<EntityUI>?> = _entities

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    init {
        // Restart both update loops whenever the trip switches between
        // active and inactive, so the map content loop queries the matching
        // entities (arrival while a trip is active, departure otherwise).
        // A trip counts as active while the orchestrator is anything but
        // Idle / Starting / UnlockingForStart.
        scope.launch {
            tripOrchestrator.stateFlow
                .map { it.isActiveState() }
                .distinctUntilChanged()
                .collect {
                    // A StateFlow delivers its current value first, so the collector also sees the
                    // state at construction; restarts happen only when the repository is enabled.
                    if (enabled) {
                        ZoovLog.MAP.i("Entities repository trip state changed")
                        // Stopping first is required because both start functions return early
                        // while their job is still active, so the new trip state would otherwise
                        // never reach a fresh loop.
                        stopUpdates()
                        startMapContentUpdates()
                        startPreferredVehicleUpdates()
                    }
                }
        }
    }

    fun isTripActive(): Boolean = tripOrchestrator.stateFlow.value.isActiveState()

    /**
     * Declared as a member extension, so it can only be called inside this class.
     */
    fun TripOrchestrator.State.isActiveState(): Boolean =
        this !is TripOrchestrator.State.Idle &&
            this !is TripOrchestrator.State.Starting &&
            this !is TripOrchestrator.State.UnlockingForStart

    /**
     * Only the two update loops are stopped, at once, so that a start right after this call
     * launches new loops; the trip-state collector started in `init` keeps running.
     */
    fun cancel() {
        mapContentJob?.cancel()
        preferredVehicleJob?.cancel()
    }

    private var preferredVehicleJob: Job? = null

    fun startPreferredVehicleUpdates() {
        // Keeps at most one loop per job: a second start while the loop runs is ignored, but a
        // finished or cancelled job allows a new launch.
        if (preferredVehicleJob?.isActive == true) {
            ZoovLog.MAP.i("Currently unable to start periodical getPreferredVehicleJob update")
            return
        }

        ZoovLog.MAP.i("Start periodical getPreferredVehicleJob update")

        // Only a failure of launch itself lands in the outer catch; errors thrown inside the loop
        // end in the inner catch instead.
        try {
            preferredVehicleJob = scope.launch {
                try {
                    while (isActive) {
                        // Takes the latest known location on each tick rather than reacting to
                        // location changes.
                        val location = locationRepository.liveDataLocation.value
                        if (location != null) {
                            // During a trip nothing is emitted, so preferredBike keeps whatever
                            // value it last had before the trip began.
                            if (!isTripActive()) {
                                _preferredBike.emit(PickupService.getPreferredVehicle(location.location))
                            }
                        } else {
                            ZoovLog.MAP.i("Unable to update preferred vehicle: no location available")
                        }
                        // Each cycle lasts the fetch time plus 10 seconds, so updates come
                        // slightly less often than every 10 seconds.
                        delay(10_000)
                    }
                } catch (exception: Exception) {
                    // Any failure, cancellation included, quietly ends the loop
                }
            }
        } catch (throwable: Exception) {
            ZoovLog.MAP.e(Throwable("startGetPreferredVehicleContentUpdates() thrown exception", throwable))
        }
    }

    private var mapContentJob: Job? = null

    fun startMapContentUpdates() {
        if (mapContentJob?.isActive == true) {
            ZoovLog.MAP.i("Currently unable to start periodical map content update")
            return
        }

        ZoovLog.MAP.i("Start periodical map content update (area, stacks and bikes)")

        try {
            mapContentJob = scope.launch {
                try {
                    while (isActive) {
                        // The branch is re-evaluated on every tick, so even without a restart the
                        // next cycle follows the current trip state.
                        if (isTripActive()) {
                            _loading.emit(true)
                            // Active ride: query Arrival entities, narrowed to the
                            // ride's product version when we have it, and to
                            // OUT_OF_ORDER for maintenance trips, IN_ORDER otherwise.
                            val currentTrip = getTrip(tripOrchestrator.stateFlow.value)
                            val productVersionId = currentTrip?.productVersionId?.value
                            val inOrderStatus = if (currentTrip?.isMaintenance() == true) {
                                AllowedInOrderStatus.OUT_OF_ORDER
                            } else {
                                AllowedInOrderStatus.IN_ORDER
                            }
                            val arrivalEntities =
                                PickupService.getArrivalEntities(productVersionId, inOrderStatus.value)
                            val uiEntities = arrivalEntities.toEntityUI()
                            // removeFullVirtual is applied to arrival results only; departure
                            // results are published unfiltered.
                            _entities.emit(uiEntities.removeFullVirtual())
                        } else {
                            _loading.emit(true)
                            val departureEntities = PickupService.getDepartureEntities()
                            val uiEntities = departureEntities.toEntityUI()
                            _entities.emit(uiEntities)
                        }
                        _loading.emit(false)

                        // The map loop polls three times less often than the vehicle loop: fetch
                        // time plus 30 seconds per cycle.
                        delay(30_000)
                    }
                } catch (exception: Exception) {
                    // Any failure, cancellation included, quietly ends the loop
                }
            }
        } catch (throwable: Exception) {
            ZoovLog.MAP.e(Throwable("startMapContentUpdates() thrown exception", throwable))
        }
    }

    suspend fun stopPreferredVehicleUpdates() {
        ZoovLog.MAP.i("Stop periodical preferred vehicle update")
        // The job is also cleared to null, unlike in cancel(), which leaves the finished job in
        // place.
        preferredVehicleJob?.safeCancel()
        preferredVehicleJob = null
    }

    suspend fun stopMapContentUpdates() {
        ZoovLog.MAP.i("Stop periodical map content update")
        mapContentJob?.safeCancel()
        mapContentJob = null
    }

    /**
     * The map loop is stopped before the vehicle loop; the collector in init relies on both being
     * stopped before it restarts them.
     */
    suspend fun stopUpdates() {
        stopMapContentUpdates()
        stopPreferredVehicleUpdates()
    }

    var enabled: Boolean = false
        set(value) {
            // Example: setting true twice starts each loop once, because the second call hits the
            // isActive guards; setting false cancels both loops without suspending.
            field = value

            ZoovLog.MAP.i("Entities repository enabled = $enabled")
            if (enabled) {
                startMapContentUpdates()
                startPreferredVehicleUpdates()
            } else if (!enabled) {
                cancel()
            }
        }

}
