/*
 * Tracks the rider's progress along a route and drives the trip screen through LiveData. init
 * stores the MainViewModel and destination, then fetchDirections requests a route;
 * DirectionSuccessHandler posts the result into mainViewModel.liveDataDirection. Each location fix
 * goes through updateLocation to updateProgress, which matches the position to the simplified
 * polyline and publishes progression and remaining minutes. It reroutes when the rider has
 * strayed, then checks whether the rider is near the deposit station. The canRecomputeRoute flag
 * on the current MapDataDirection is false while a request is in flight, and every recompute path
 * checks it. init must run first because mainViewModel is lateinit.
 */
package io.quabevan.zoov.view.trip

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.maps.android.PolyUtil
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.api.directions.DirectionsService
import io.quabevan.zoov.map.utils.direction.MapDataDirection
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.recovery.isBikeMechanical
import io.quabevan.zoov.network.model.recovery.isMaintenance
import io.quabevan.zoov.utils.SingleLiveEvent
import io.quabevan.zoov.utils.extension.locationToLatLng
import io.quabevan.zoov.utils.extension.toAndroidLocation
import io.quabevan.zoov.utils.extension.toLocation
import io.quabevan.zoov.viewmodel.MainViewModel
import io.reactivex.rxkotlin.subscribeBy
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.Date

class NavigationViewModel(
    application: Application,
    private val state: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Backing source for one-off UI events; outside code sees it only as read-only LiveData.
     */
    private val singleEvent = SingleLiveEvent<Event>()
    val eventsLiveData: LiveData<Event> = singleEvent

    /**
     * Logs a coroutine failure and then rethrows it, so the exception is not swallowed.
     */
    val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ZoovLog.TRIP.e(exception)
            throw exception
        }

    }

    /**
     * stateLiveData() gives internal code mutable access, while liveDataState exposes the same
     * instance read-only.
     */
    private val stateSource: MutableLiveData<State> by lazy { MutableLiveData() }
    private fun stateLiveData(): MutableLiveData<State> = stateSource
    var liveDataState: LiveData<State> = stateLiveData()
        private set

    val liveDataRemainingTime: MutableLiveData<Int?> by lazy { MutableLiveData() }
    val liveDataProgression: MutableLiveData<Progression?> by lazy { MutableLiveData() }

    lateinit var mainViewModel: MainViewModel

    /**
     * Total distance of the first route, read back from SavedStateHandle so it survives process
     * recreation; 0 means not yet recorded.
     */
    var firstTotal: Float = state["firstTotal"] ?: 0f

    /**
     * Set by init and used as the target when a route is recomputed.
     */
    private var destinationPoint: Point? = null

    /**
     * Position at the last reroute attempt; later attempts within 30 m of it are skipped.
     */
    private var lastLocation: Location? = null

    private var traveledDistance = 0f
    /**
     * Added to both the traveled and the total distance in each Progression.
     */
    private var traveledOffset = 0f

    /**
     * One-off events posted by notifyStationProximity, one for each parking situation.
     */
    sealed class Event {
        class FreeFloating(val trip: Trip) : Event()

        object NearVirtualStation : Event()

        object NearVirtualStationMaintenance : Event()

        object BtwinNearVirtualStation : Event()

        object BtwinNearVirtualStationMaintenance : Event()

        object NearStack : Event()

        object NearDock : Event()

        object NearDockMaintenance : Event()

        object NearStackMaintenance : Event()
    }

    /**
     * Screen mode; OnSoftUnlock takes precedence over the map and dashboard in init.
     */
    sealed class State {

        object OnDashboard : State()

        object OnMap : State()

        object OnSoftUnlock : State()
    }

    /**
     * firstTotal keeps the first route's total, so progress can be shown against it after reroutes
     * change totalDistance.
     */
    data class Progression(val traveledDistance: Float, val totalDistance: Float, val firstTotal: Float)

    fun notifyStationProximity(location: Location, station: StationUI) {
        val currentTrip = mainViewModel.currentTrip.value ?: return
        val stationPoint = station.location ?: return
        // Only notify when moving at 5 km/h or slower
        if (location.speed > 5 / 3.6f) return
        if (location.distanceTo(stationPoint.toAndroidLocation()) < 25) {
            // Stores the trip id after an event is posted, so each trip gets at most one proximity
            // event.
            val sp = getApplication<Application>()
                .getSharedPreferences("trip_notification", Context.MODE_PRIVATE)
            val spValue = sp.getString("in-app_end_stack_tutorial", null)
            if (spValue != null && spValue.contentEquals(currentTrip.id)) return
            // Order decides the event: maintenance cases come first, and DOCK beats STACK, which
            // beats VIRTUAL. A maintenance trip at a station with DOCK and VIRTUAL on a
            // non-mechanical bike gives NearDockMaintenance. Null or unmatched types give
            // FreeFloating.
            val parkings = station.parkingsType
            if (parkings?.contains(ParkingType.VIRTUAL) == true && currentTrip.isMaintenance() && currentTrip.isBikeMechanical()) {
                singleEvent.postValue(Event.BtwinNearVirtualStationMaintenance)
            } else if (parkings?.contains(ParkingType.DOCK) == true && currentTrip.isMaintenance()) {
                singleEvent.postValue(Event.NearDockMaintenance)
            } else if (parkings?.contains(ParkingType.STACK) == true && currentTrip.isMaintenance()) {
                singleEvent.postValue(Event.NearStackMaintenance)
            } else if (parkings?.contains(ParkingType.VIRTUAL) == true && currentTrip.isMaintenance()) {
                singleEvent.postValue(Event.NearVirtualStationMaintenance)
            } else if (parkings?.contains(ParkingType.VIRTUAL) == true && currentTrip.isBikeMechanical()) {
                singleEvent.postValue(Event.BtwinNearVirtualStation)
            } else if (parkings?.contains(ParkingType.DOCK) == true) {
                singleEvent.postValue(Event.NearDock)
            } else if (parkings?.contains(ParkingType.STACK) == true) {
                singleEvent.postValue(Event.NearStack)
            } else if (parkings?.contains(ParkingType.VIRTUAL) == true) {
                singleEvent.postValue(Event.NearVirtualStation)
            } else {
                singleEvent.postValue(Event.FreeFloating(currentTrip))
            }
            sp.edit().putString("in-app_end_stack_tutorial", currentTrip.id).apply()
        }
    }

    /**
     * Any value other than OnMap, including OnSoftUnlock or no value yet, switches to OnMap.
     */
    fun changeState() {
        stateLiveData().postValue(
            if (stateLiveData().value is State.OnMap) State.OnDashboard else State.OnMap
        )
    }

    /**
     * Computes progress first, then checks the deposit station if the main view model has one.
     */
    fun updateLocation(location: Location) {
        if (!this::mainViewModel.isInitialized) {
            ZoovLog.APP_NAV.e("updateLocation: mainViewModel is not yet initialized")
            return
        }
        updateProgress(location)
        val tripDeposit = mainViewModel.tripDeposit()
        if (tripDeposit != null) {
            notifyStationProximity(location, tripDeposit as StationUI)
        }
    }

    fun updateProgress(location: Location) {
        val destination = mainViewModel.currentTrip.value?.destination?.location ?: return

        // With no route yet, init is run again with the stored destination, which fetches
        // directions if a destination is set.
        val directionMap = mainViewModel.liveDataDirection.value
        if (directionMap == null) {
            init(mainViewModel, destinationPoint)
            return
        }

        val simplifiedPolyline = directionMap.polylineSimplified ?: return
        val polylineDistance = directionMap.polylineDistance ?: return

        val locationLatLng = location.locationToLatLng()
        // Find the polyline segment closest to the current location
        var distanceToLine: Double? = null
        var nearestPointIndex = 0
        // Segment i runs from vertex i to i+1; with fewer than two vertices the loop is skipped,
        // distanceToLine stays null and the index stays 0.
        for (i in 0 until simplifiedPolyline.size - 1) {
            val d = PolyUtil.distanceToLine(
                locationLatLng,
                simplifiedPolyline[i],
                simplifiedPolyline[i + 1]
            )
            if (distanceToLine == null || d < distanceToLine) {
                nearestPointIndex = i
                distanceToLine = d
            }
        }

        // Traveled distance is the polylineDistance entries before the nearest segment plus the
        // straight distance from that segment's start vertex. Entries 100 and 50 with the rider 20
        // m past vertex 2 give 170.
        var traveledDistance = 0f
        for (i in 0 until nearestPointIndex) {
            traveledDistance += polylineDistance[i]
        }
        traveledDistance += simplifiedPolyline[nearestPointIndex].toLocation().distanceTo(location) + traveledOffset
        // The field is only updated while no directions request is pending.
        if (directionMap.canRecomputeRoute) {
            this@NavigationViewModel.traveledDistance = traveledDistance
        }

        ZoovLog.ROUTE.i("new location - distance to polyline: ${distanceToLine}m ; traveled distance: ${traveledDistance}m ; $location")

        val progression = directionMap.polylineTotalDistance
            ?.toFloat()
            ?.let { totalDistance ->
                if (this@NavigationViewModel.firstTotal == 0f) {
                    this@NavigationViewModel.firstTotal = totalDistance
                    state["firstTotal"] = this@NavigationViewModel.firstTotal
                }
                Progression(traveledDistance, totalDistance + traveledOffset, this@NavigationViewModel.firstTotal)
            }
        liveDataProgression.postValue(progression)

        val currentTime = Date().time
        val destinationTime = directionMap.estimatedArrivalTime?.time
        // Whole minutes, truncated: an arrival 150 s away gives 2, a passed arrival gives a
        // negative value, and no arrival time gives null.
        val remainingTime = destinationTime?.let { ((it - currentTime) / (60 * 1000)).toInt() }
        liveDataRemainingTime.postValue(remainingTime)
        // Reroutes only when more than 30 m from the nearest segment and no request is pending.
        if (distanceToLine != null
            && directionMap.canRecomputeRoute
            && distanceToLine > 30.0
        ) {
            recomputeRoute(directionMap, location)
        }
    }

    /**
     * Clears the destination first, then, with a deposit location, fetches a route from the last
     * known position and shows the map. Without one, it clears the route and shows the dashboard.
     */
    fun init(mainViewModel: MainViewModel, depositLocation: Point?) {
        this.mainViewModel = mainViewModel
        this.destinationPoint = null
        val trip = mainViewModel.currentTrip.value

        if (depositLocation != null) {
            this.destinationPoint = depositLocation
            val start = mainViewModel.liveDataLocation.value?.location?.toPoint()
            if (start != null) {
                fetchDirections(mainViewModel.liveDataDirection.value, start, depositLocation)
            } else {
                ZoovLog.MAP.i("Unable to get direction, start or end is empty")
            }

            if (trip?.softUnlock == true) {
                stateLiveData().postValue(State.OnSoftUnlock)
            } else {
                stateLiveData().postValue(State.OnMap)
            }
        } else {
            if (trip?.softUnlock == true) {
                stateLiveData().postValue(State.OnSoftUnlock)
            } else {
                stateLiveData().postValue(State.OnDashboard)
            }

            mainViewModel.liveDataDirection.postValue(null)
        }
    }

    /**
     * lastLocation is updated on every attempt that passes the 30 m check, even when there is no
     * destination to fetch.
     */
    private fun recomputeRoute(direction: MapDataDirection?, currentLocation: Location) {
        ZoovLog.ROUTE.i("Recompute direction path")
        val lastLocation = this.lastLocation
        if (lastLocation != null && lastLocation.distanceTo(currentLocation) < 30) {
            return
        }

        val destinationLocation = this.destinationPoint
        if (destinationLocation != null) {
            fetchDirections(direction, currentLocation.toPoint(), destinationLocation)
        }
        this.lastLocation = currentLocation
    }

    /**
     * Turns off canRecomputeRoute on the current direction before the request; both handlers turn
     * it back on, so at most one reroute from that direction runs at a time.
     */
    private fun fetchDirections(m: MapDataDirection?, departure: Point, arrival: Point, waypoints: String? = null) {
        m?.canRecomputeRoute = false
        DirectionsService.getDirections(departure, arrival, waypoints).subscribeBy(
            onError = DirectionErrorHandler(m),
            onSuccess = DirectionSuccessHandler(m, this)
        )
    }
}
