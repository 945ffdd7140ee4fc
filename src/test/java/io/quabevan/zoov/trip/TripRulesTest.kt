package io.quabevan.zoov.trip

import android.view.View
import androidx.lifecycle.SavedStateHandle
import io.quabevan.trip.TripOrchestrator
import io.quabevan.trip.TripOrchestrator.Event
import io.quabevan.trip.TripOrchestrator.State
import io.quabevan.trip.bike.BleBikeController
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ErrorCode.TripErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.network.api.socket.model.Device
import io.quabevan.zoov.network.api.socket.model.EndVerifyResponse
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel
import com.quabevan.fifteen.ble.FifteenBleApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import stubs.backend.Backend
import stubs.backend.TRIP_ENDED
import stubs.backend.TRIP_STARTED
import stubs.backend.reportProductError
import stubs.backend.tripBook
import stubs.bike.BikeStandIn
import stubs.bike.FusionBikeStandIn
import veldevan.lock_state

/** The rules a trip rests on: the mapping of the server's end refusals, the orchestrator's timeouts and fall-backs. */
@RunWith(RobolectricTestRunner::class)
class TripRulesTest {

    /**
     * Started once before any test of the class and stopped after the last one, so both tests
     * share it.
     */
    companion object {
        lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The seed whose service areas forbid free-floating parking, the same one the trip job
            // tests serve.
            backend = AppStart.serve(Backend(TripJobs.seedWithDockedParking()))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = AppStart.stop(backend)
    }

    private lateinit var bike: FusionBikeStandIn

    @Before
    fun setUp() {
        // Cleared before each test so that it starts with no recorded requests and no trip.
        backend.requests.clear()
        backend.tripBook.trips.clear()
        BikeStandIn.install(RuntimeEnvironment.getApplication())
        // The bike's serial matches the bikeSerialNumber of the Trip objects both tests build.
        bike = FusionBikeStandIn(123456).also(BikeStandIn::add)
    }

    /**
     * No activity is opened here, so unlike TripJobs.closeTrip only the bike registry is reset.
     */
    @After
    fun tearDown() = BikeStandIn.reset()

    @Test
    fun endRefusalsMapToTheirResults() = runBlocking {
        // Built directly with an empty SavedStateHandle; no activity or ViewModelStore owns it.
        val model = MainViewModel(RuntimeEnvironment.getApplication(), SavedStateHandle())
        val trip = Trip(id = "trip-x", status = Trip.Status.STARTED, bikeSerialNumber = 123456)
        model.setTrip(trip)
        // Runs whatever setTrip posted to the main thread before the observer is attached, so the
        // result list holds only the refusals' results.
        ShadowLooper.idleMainLooper()
        val results = mutableListOf<MainViewModel.TripResult?>()
        // observeForever needs no lifecycle owner, and every value is appended, null included.
        model.tripResults.observeForever { results += it }
        // Clears the list, emits a refusal carrying a TripServiceError with the code's name,
        // status 400 and the code, then idles the main looper so the observer runs. It returns the
        // last result, or null when nothing was published, which cannot be told apart from a
        // published null.
        fun refused(code: TripErrorCode): MainViewModel.TripResult? {
            results.clear()
            val response = EndVerifyResponse(trip, error = ServiceError.TripServiceError(code.name, 400, code))
            runBlocking { model.tripOrchestrator.mutableEvents.emit(Event.EndingFailed(response)) }
            ShadowLooper.idleMainLooper()
            return results.lastOrNull()
        }
        // Reroute and ErrorStackFull carry data, so they are checked by type; NearStack and the
        // other objects are checked by equality.
        assertTrue(refused(TripErrorCode.REROUTE_CRITICAL_ZONE) is MainViewModel.TripEndResult.Reroute)
        assertTrue(refused(TripErrorCode.NEED_REROUTE_FORBIDDEN_AREA) is MainViewModel.TripEndResult.Reroute)
        assertTrue(refused(TripErrorCode.NEED_REROUTE_STACK_FULL) is MainViewModel.TripEndResult.ErrorStackFull)
        assertTrue(refused(TripErrorCode.STACK_IS_FULL_NO_CRITICAL_AREA) is MainViewModel.TripEndResult.ErrorStackFull)
        assertEquals(MainViewModel.TripEndResult.NearStack, refused(TripErrorCode.BIKE_NEAR_STACK))
        assertEquals(MainViewModel.TripEndResult.StackedButNoInStackArea, refused(TripErrorCode.UNKNOWN_STACK))
        assertEquals(MainViewModel.TripEndResult.DoStateRecovery, refused(TripErrorCode.INVALID_TRIP_STATUS))
        // STACK_FULL as an end refusal gives the generic Error, unlike NEED_REROUTE_STACK_FULL
        // above.
        assertTrue(refused(TripErrorCode.STACK_FULL) is MainViewModel.TripEndResult.Error)
        // This code publishes no end result at all.
        assertEquals(null, refused(TripErrorCode.TRIP_HAS_UNLOCK_BIKE_STATE))
        // Called by hand because no ViewModelStore will clear this model.
        model.onCleared()
    }

    @Test
    fun transitionalStatesTimeOutAndFallBack() {
        val app = RuntimeEnvironment.getApplication()
        // One real BleBikeController on the process-wide BLE manager serves every case and has its
        // scope cancelled after the loop.
        val ble = BleBikeController(app, Session, FifteenBleApplication.getEntityBLEManager(app))
        val trip = Trip(id = "trip-x", status = Trip.Status.STARTED, bikeSerialNumber = 123456)
        // state -> (event after its timeout, state it falls back to)
        val cases = listOf(
            State.UnlockingForStart(trip) to (Event.UnlockingTimedOut to State.UnlockingForStart(trip)),
            State.LockingForPause(trip) to (Event.PausingTimedOut to State.Ongoing(trip)),
            State.LockingForEnd(trip) to (Event.LockingTimedOut to State.Ongoing(trip)),
        )
        // On the main looper, whose clock the test moves on.
        val looper = ShadowLooper.shadowMainLooper()
        // Each case pairs a start state with the event expected after the timeout and the state it
        // falls back to; UnlockingForStart falls back to itself.
        for ((start, expected) in cases) {
            // A fresh scope per case, so cancelling it stops that case's orchestrator and
            // collector without touching the next case.
            val scope = CoroutineScope(Dispatchers.Main + Job())
            val orchestrator = TripOrchestrator(scope, Device.createAndroidDevice(app), ble, Session, start)
            val events = mutableListOf<Event>()
            // Launched on the main dispatcher, so the collector runs only while the looper is
            // idled.
            scope.launch { orchestrator.eventsFlow.toList(events) }
            // 19,900 ms here and 200 more below bracket the timeout: no event at 19,900 ms,
            // exactly one by 20,100 ms.
            looper.idleFor(Duration.ofMillis(19_900))
            assertEquals("$start before its timeout", listOf<Event>(), events)
            assertEquals(start, orchestrator.stateFlow.value)
            looper.idleFor(Duration.ofMillis(200))
            // For example LockingForPause gives PausingTimedOut and falls back to Ongoing.
            assertEquals("$start", listOf(expected.first), events)
            assertEquals("$start", expected.second, orchestrator.stateFlow.value)
            scope.cancel()
        }
        // Cancels the shared controller's scope after all cases.
        ble.cancelScope()
    }
}
