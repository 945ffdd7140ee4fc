/*
 * Drives a bike trip through a state machine held in a StateFlow. Public calls such as
 * startNewTrip or pauseTrip set a transitional State, a collector reacts to each new State by
 * sending the matching socket or HTTP request, and collectors of the socket message flows move the
 * State on when replies arrive. The state changes through mutableState, while failures and one-off
 * outcomes go out on mutableEvents and mutableProductEvents, which the helper collectors in this
 * package also write. Every coroutine runs in the supplied scope, so cancelling it stops all
 * observers and timeouts.
 */
package io.quabevan.trip

import android.os.Parcelable
import com.mapbox.geojson.Point
import java.io.IOException
import io.quabevan.trip.bike.IBleBikeController
import io.quabevan.trip.bike.VehicleIds
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.Device
import io.quabevan.zoov.network.api.socket.model.EndRequest
import io.quabevan.zoov.network.api.socket.model.EndVerifyResponse
import io.quabevan.zoov.network.api.socket.model.StartRequest
import io.quabevan.zoov.network.api.socket.model.StartResponse
import io.quabevan.zoov.network.api.socket.model.TripError
import io.quabevan.zoov.network.api.trip.TripsAPI
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Trip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.parcelize.Parcelize

/**
 * Delegating CoroutineScope to scope makes each bare launch below a child of that scope.
 * initialState lets a saved Parcelable State restart the machine where it was, and tripsAPI can be
 * replaced; by default it is a Retrofit-built client.
 */
class TripOrchestrator(
    private val scope: CoroutineScope,
    private val device: Device,
    private var bleBikeController: IBleBikeController,
    private val session: Session,
    initialState: State = State.Idle,
    private val tripsAPI: TripsAPI = RetrofitClientFactory.base.create(TripsAPI::class.java)
) : CoroutineScope by scope {
    /**
     * One-off outcomes, each carrying the response or trip needed to act on it;
     * StartResultCollector emits its failure events right after returning the state to Idle.
     */
    sealed class Event {
        data class StartingFailed(val response: StartResponse) : Event()
        data class StartingPaymentFailed(
            val paymentInfo: PaymentInfo,
            val serialNumber: Int?
        ) : Event()

        data class EndingFailed(val response: EndVerifyResponse) : Event()
        data class EndingApplySuccess(val trip: Trip) : Event()

        data class ResumingFailed(val error: ServiceError.TripServiceError) : Event()
        data class PausingFailed(val error: ServiceError.TripServiceError) : Event()

        object StartingTimedOut : Event()
        object UnlockingTimedOut : Event()
        object LockingTimedOut : Event()
        object EndingTimedOut : Event()
        object ResumingTimedOut : Event()
        object PausingTimedOut : Event()

        object BtwinProperRestitutionTutorial : Event()
        data class UnstackTutorial(val isSoftUnlock: Boolean) : Event()

        object IncoherentState : Event()
        object LeasingRevoked : Event()

        data class EndAfterUnlockDockingFailed(val trip: Trip) : Event()
    }

    /**
     * Parcelable so the current state can be saved and passed back as initialState. Idle and
     * Starting are the only states without a Trip, which is why getTrip returns null for both.
     */
    sealed class State : Parcelable {
        @Parcelize
        object Idle : State()

        /**
         * Carries every argument of sendStartRequest, so TripStateCollector can rebuild the
         * request from the state alone; bikeId is already resolved here.
         */
        @Parcelize
        data class Starting(
            val bikeId: Int,
            val location: Point?,
            val paymentInfo: PaymentInfo? = null,
            val parentId: String? = null,
            val paymentIntentId: String? = null,
            val softUnlock: Boolean? = null,
            val maintenanceStateVehicle: Int? = null
        ) : State()

        @Parcelize
        data class UnlockingForStart(val trip: Trip) : State()

        /**
         * fromRecovery is true only when overwriteTrip builds the state from a STARTED trip; since
         * states compare by equality, Ongoing(trip, true) and Ongoing(trip) are different values.
         */
        @Parcelize
        data class Ongoing(val trip: Trip, val fromRecovery: Boolean = false) : State()

        @Parcelize
        data class Pausing(val trip: Trip) : State()

        @Parcelize
        data class Resuming(val trip: Trip) : State()

        @Parcelize
        data class LockingForPause(val trip: Trip) : State()

        @Parcelize
        data class Paused(val trip: Trip) : State()

        /**
         * Holds what launchEndRequest needs beyond live bike data: where the trip ends, the errors
         * to report (empty for a normal end) and the revokeLeasing flag.
         */
        @Parcelize
        data class Ending(
            val trip: Trip,
            val location: Point? = null,
            val errors: List<TripError> = listOf(),
            val revokeLeasing: Boolean = false
        ) : State()

        @Parcelize
        data class LockingForEnd(val trip: Trip) : State()
    }

    /**
     * Socket replies reach the orchestrator through this provider, whose flows the observe*
     * coroutines below collect.
     */
    private val messagesProvider = TripMessagesProvider(scope)

    /**
     * Single source of truth for the trip; a StateFlow drops a value equal to the current one, so
     * re-emitting an equal data-class State re-runs neither TripStateCollector nor the timeout
     * handler.
     */
    internal val mutableState = MutableStateFlow<State>(initialState)
    val stateFlow: StateFlow<State> = this.mutableState.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber has
     * taken the event, and an event sent with no subscriber is lost.
     */
    internal val mutableEvents = MutableSharedFlow<Event>()
    val eventsFlow: SharedFlow<Event> = mutableEvents.asSharedFlow()

    /**
     * Same no-replay delivery as mutableEvents; it is internal so collectors in this package can
     * emit into it.
     */
    internal val mutableProductEvents = MutableSharedFlow<ProductErrorEvent>()
    val productEventsFlow: SharedFlow<ProductErrorEvent> = mutableProductEvents.asSharedFlow()

    sealed class ProductErrorEvent {
        class Error(val throwable: Throwable?) : ProductErrorEvent()
        class ErrorMaintenanceStack(val trip: Trip) : ProductErrorEvent()
        class ErrorStackFull(val trip: Trip) : ProductErrorEvent()
        object ErrorStackBikeAlone : ProductErrorEvent()
        class ErrorInOrderStack(val trip: Trip) : ProductErrorEvent()
    }

    /**
     * The message observers are launched before the state observer; each launch only schedules a
     * coroutine, so construction returns without waiting for any of them.
     */
    init {
        initCollectors()
        observeStates()
        handleStateTimeouts()
    }

    /**
     * Replaces the state directly from a trip obtained elsewhere, discarding any transitional
     * state after only a warning. Example: a PAUSED trip gives Paused(trip), a STARTED one gives
     * Ongoing(trip, true), and null or any other status gives Idle. TripStateCollector ignores all
     * three results, so no request is sent.
     */
    fun overwriteTrip(trip: Trip?) {
        ZoovLog.TRIP.i("Overwriting trip: $trip")
        if (stateFlow.value is State.LockingForPause || stateFlow.value is State.Pausing || stateFlow.value is State.Resuming || stateFlow.value is State.Starting) {
            ZoovLog.TRIP.w("Overwriting trip from: ${stateFlow.value::class}")
        }
        mutableState.value = when {
            trip == null -> State.Idle
            trip.status == Trip.Status.PAUSED -> State.Paused(trip)
            trip.status == Trip.Status.STARTED -> State.Ongoing(trip, true)
            else -> {
                // Any other status is treated as no active trip
                State.Idle
            }
        }
    }

    /**
     * Sets Starting synchronously, and TripStateCollector then sends the start request. The guard
     * rejects only states that hold a trip, so a call from Idle or Starting goes through.
     */
    fun startNewTrip(
        bikeId: Int? = null,
        productVersionId: ProductType? = null,
        currentLocation: Point?,
        parentId: String? = null,
        paymentIntentId: String? = null,
        softUnlock: Boolean? = null,
        maintenanceState: Int? = null,
    ) {
        ZoovLog.TRIP.i("Starting new trip")

        // Avoid creating a trip if there is already one
        getCurrentTrip(this)?.let {
            ZoovLog.TRIP.e("A trip is already started (tripId = ${it.id}). Request ignored.")

            return
        }

        // A null bikeId clears any earlier vehicleIds, and Starting then takes its bike id from
        // session.requireBikeId().
        bleBikeController.vehicleIds = bikeId?.let { VehicleIds(it, productVersionId) }

        mutableState.value = State.Starting(
            bikeId ?: session.requireBikeId(),
            currentLocation, parentId = parentId,
            paymentIntentId = paymentIntentId,
            softUnlock = softUnlock,
            maintenanceStateVehicle = maintenanceState
        )
    }

    /**
     * Unlike startNewTrip, this emits Ending from a launched coroutine, so the state is still the
     * old one when the call returns. The trip used is the one that was current at call time.
     */
    fun endCurrentTrip(
        location: Point?,
        revokeLeasing: Boolean = false,
        errors: List<TripError> = listOf()
    ) {
        ZoovLog.TRIP.i("Ending current trip")

        getCurrentTrip(this)?.let {
            launch { mutableState.emit(State.Ending(it, location, errors, revokeLeasing)) }
        } ?: ZoovLog.TRIP.e("No active trip to end, ignoring request")
    }

    /**
     * Ends the trip with a single TripError built from the code's value and name, so the end
     * request carries the reason; IMPOSSIBLE_TO_END_TRIP is the default.
     */
    fun forceEndOfTrip(location: Point?, error: ErrorCode.TripErrorCode = ErrorCode.TripErrorCode.IMPOSSIBLE_TO_END_TRIP) {
        endCurrentTrip(location, errors = listOf(TripError(error.value, error.name)))
    }

    fun forceEndOfTripWithUnlockImpossible(location: Point?) {
        forceEndOfTrip(location, ErrorCode.TripErrorCode.IMPOSSIBLE_TO_UNLOCK)
    }

    /**
     * Pausing makes TripStateCollector call launchPauseRequest. The only check is getCurrentTrip,
     * so this also runs from any other state that holds a trip, such as Ending or Paused.
     */
    fun pauseTrip() {
        ZoovLog.TRIP.i("Pausing current trip")

        getCurrentTrip(this)?.let {
            launch { mutableState.emit(State.Pausing(it)) }
        } ?: ZoovLog.TRIP.e("No active trip to pause, ignoring request")
    }

    fun resumeTrip() {
        ZoovLog.TRIP.i("Resuming current trip")

        getCurrentTrip(this)?.let {
            launch { mutableState.emit(State.Resuming(it)) }
        } ?: ZoovLog.TRIP.e("No active trip to resume, ignoring request")
    }

    /**
     * Goes straight back to Ongoing with fromRecovery false and sends no request, because
     * TripStateCollector ignores Ongoing.
     */
    fun cancelPauseBtwin() {
        ZoovLog.TRIP.i("Cancel pause current trip")

        getCurrentTrip(this)?.let {
            launch { mutableState.emit(State.Ongoing(it)) }
        } ?: ZoovLog.TRIP.e("No active trip to cancel pause, ignoring request")
    }

    /**
     * Uses collect, not collectLatest, so a newer state never cancels the handling of an earlier
     * one; states are handled one at a time, in order.
     */
    private fun observeStates() = launch {
        stateFlow.collect(TripStateCollector(this@TripOrchestrator))
    }

    /**
     * collectLatest cancels the TripTimeoutHandler.handle call for the previous state whenever a
     * new state arrives, so that handler only runs while its state is current. The returned Job
     * lets a caller cancel timeout handling.
     */
    fun handleStateTimeouts(): Job = launch {
        stateFlow.collectLatest(TripTimeoutHandler(this@TripOrchestrator)::handle)
    }

    private fun initCollectors() {
        observeStartResponses()
        observeEndVerify()
        observeStartConfirm()
        observeEndApplied()
        observePauseResponses()
        observeResumeResponses()
        observeProductErrors()
    }

    /**
     * Only sends the query; the State moves on when StartResultCollector receives a StartResult
     * from messagesProvider.startResponses.
     */
    internal fun sendStartRequest(
        bikeId: Int,
        location: Point?,
        parentId: String? = null,
        paymentIntentId: String? = null,
        softUnlock: Boolean? = null,
        maintenanceStateVehicle: Int? = null
    ) {
        WebSocket.startQuery(
            StartRequest(
                bikeId,
                device,
                location,
                parentId,
                paymentIntentId,
                softUnlock,
                maintenanceStateVehicle
            )
        )
    }

    /**
     * Launched because isStacked is a suspend call; the stacked and connection status are read
     * when the request is sent, not when Ending was set.
     */
    internal fun launchEndRequest(state: State.Ending) = launch {
        WebSocket.endQuery(
            EndRequest(
                bleBikeController.isStacked(),
                device,
                state.location,
                bleBikeController.isBikeConnected(),
                state.trip.id,
                state.errors,
                state.revokeLeasing
            )
        )
    }

    /**
     * Runs the HTTP pause on the IO dispatcher. A body with a trip moves the state to
     * LockingForPause with the server's copy. An IOException, a null body (Retrofit returns one
     * for non-2xx replies) or a missing trip reverts to Ongoing with the old trip. Other
     * exceptions are not caught here.
     */
    internal fun launchPauseRequest(state: State.Pausing) = launch(Dispatchers.IO) {
        val response = try {
            tripsAPI.pauseTrip(state.trip.id).body()
        } catch (e: IOException) {
            ZoovLog.TRIP.e("Pause request failed: $e")
            null
        }

        response?.trip?.let { trip ->
            mutableState.emit(State.LockingForPause(trip))
        } ?: mutableState.emit(State.Ongoing(state.trip))
    }

    /**
     * Resume goes over the socket through resumeQueryCoroutine; its reply is handled in
     * observeResumeResponses.
     */
    internal fun launchResume(state: State.Resuming) = launch(block = resumeQueryCoroutine(state))

    // region Coroutine - Observers

    private fun observeStartResponses() = launch {
        // Each observer runs for the scope's lifetime and hands the orchestrator to its collector,
        // which writes the state and event flows directly.
        messagesProvider.startResponses.collect(
            StartResultCollector(this@TripOrchestrator)
        )
    }

    private fun observeStartConfirm() = launch {
        messagesProvider.startConfirmResponses.collect(
            StartConfirmCollector(this@TripOrchestrator)
        )
    }

    private fun observeEndVerify() = launch {
        messagesProvider.endVerifyResponses.collect(
            EndVerifyCollector(this@TripOrchestrator)
        )
    }


    private fun observePauseResponses() = launch {
        messagesProvider.pauseResponses.collect(
            PauseResultCollector(this@TripOrchestrator)
        )
    }

    private fun observeResumeResponses() = launch {
        // Unlike the other observers, this uses collectLatest, so handling of a resume response is
        // cancelled when the next one arrives.
        messagesProvider.resumeResponses.collectLatest(ResumeResultHandler(this@TripOrchestrator)::invoke)
    }

    private fun observeEndApplied() = launch {
        messagesProvider.endAppliedResponses.collect(EndAppliedCollector(this@TripOrchestrator))
    }

    private fun observeProductErrors() = launch {
        // The second argument is this observer coroutine's own scope, not the orchestrator's, so
        // it ends with this collection.
        messagesProvider.productErrorResponses.collect(
            ProductErrorCollector(this@TripOrchestrator, this)
        )
    }

    // endregion

    companion object {
        /**
         * Kept as deprecated constants; STARTING_TIMEOUT is half the others, 10000 against 20000.
         */
        @Deprecated("") const val PAUSING_TIMEOUT = 20000L
        @Deprecated("") const val ENDING_TIMEOUT = 20000L
        @Deprecated("") const val LOCKING_TIMEOUT = 20000L
        @Deprecated("") const val RESUMING_TIMEOUT = 20000L
        @Deprecated("") const val UNLOCKING_TIMEOUT = 20000L
        @Deprecated("") const val STARTING_TIMEOUT = 10000L
    }
}

/**
 * Reads the current value without suspending, so the result can be stale while a launched emit is
 * still pending, as just after endCurrentTrip.
 */
internal fun getCurrentTrip(orchestrator: TripOrchestrator): Trip? {
    return getTrip(orchestrator.stateFlow.value)
}

/**
 * An exhaustive when over the sealed State, so adding a State breaks compilation until it is
 * mapped here.
 */
fun getTrip(state: TripOrchestrator.State): Trip? =
    when (state) {
        is TripOrchestrator.State.Idle -> null
        is TripOrchestrator.State.Starting -> null
        is TripOrchestrator.State.UnlockingForStart -> state.trip
        is TripOrchestrator.State.Ongoing -> state.trip
        is TripOrchestrator.State.Ending -> state.trip
        is TripOrchestrator.State.LockingForEnd -> state.trip
        is TripOrchestrator.State.Paused -> state.trip
        is TripOrchestrator.State.Pausing -> state.trip
        is TripOrchestrator.State.Resuming -> state.trip
        is TripOrchestrator.State.LockingForPause -> state.trip
    }
