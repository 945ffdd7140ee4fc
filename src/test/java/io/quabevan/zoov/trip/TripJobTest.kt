package io.quabevan.zoov.trip

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import io.libraries.actions.Actions
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ErrorCode.TripErrorCode
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.pay.ComposeScreen
import io.quabevan.zoov.search.RealFilterShadow
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.trip.NavigationChangeDestinationFragment
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.TRIP_ENDED
import stubs.backend.TRIP_PAUSED
import stubs.backend.TRIP_STARTED
import stubs.backend.reportProductError
import stubs.backend.tripBook
import stubs.bike.BikeStandIn
import stubs.bike.FusionBikeStandIn
import veldevan.lock_state
import veldevan.trip_state

/** A whole trip from the home screen: scan a bike, unlock it, ride, pause, resume, end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealFilterShadow::class])
class TripJobTest {

    companion object {
        lateinit var backend: Backend

        /** Châtelet (station-2 of stubs/backend/seed.json), some 330 m from MapJobs' position. */
        const val CHATELET_LON = 2.347
        const val CHATELET_LAT = 48.8583

        /** Three positions north of the way from MapJobs' position to Châtelet: a detour ridden between them. */
        val RIDE = listOf(2.3550 to 48.8610, 2.3490 to 48.8630, 2.3440 to 48.8600)

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AppStart.serve(Backend(TripJobs.seedWithDockedParking()))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = AppStart.stop(backend)
    }

    private lateinit var bike: FusionBikeStandIn
    private var activity: MainActivity? = null

    @Before
    fun setUp() {
        backend.requests.clear()
        backend.tripBook.trips.clear()
        BikeStandIn.install(RuntimeEnvironment.getApplication())
        bike = FusionBikeStandIn(123456).also(BikeStandIn::add)
    }

    /** What is one per process is closed, as when the app ends: TripJobs.closeTrip. */
    @After
    fun tearDown() = TripJobs.closeTrip(activity)

    private fun at(activity: MainActivity, name: String, timeout: Long = 30_000) =
        assertTrue("at $name (now ${AppStart.destinationName(activity)})", AppStart.runUntil(timeout) { AppStart.destinationName(activity) == name })

    private fun trip() = backend.tripBook.trips.values.single()

    /** Home, scan of bike 123456 (tutorials seen), START -> the navigation screen. */
    private fun startTrip(): MainActivity {
        MapJobs.canPay(backend)
        val activity = MapJobs.homeWithMap(backend).also { this.activity = it }
        TripJobs.scanAtHome(activity, 123456)
        at(activity, "navigationFragment")
        return activity
    }

    /**
     * End with the device at [lon], [lat]: its fix there, End, confirm; the device gives its fix at each step, as its GPS
     * does, until the app reaches [destination] (the restitution listens). Whether it did.
     */
    private fun endAt(activity: MainActivity, lon: Double, lat: Double, destination: String): Boolean {
        MapJobs.deviceAt(lon, lat)
        AppStart.runUntil(1_000)
        activity.findViewById<View>(R.id.endButton).performClick()
        AppStart.runUntil(300)
        MapJobs.confirmModal()
        return AppStart.runUntil(30_000, stepMillis = 200, afterStep = { MapJobs.deviceAt(lon, lat) }) {
            AppStart.destinationName(activity) == destination
        }
    }

    @Test
    fun scannedBikeUnlocksThenTheTripPausesResumesAndEnds() {
        // Scan: the home's scan button opens the scanner, the bike's number is typed there; START on the socket,
        // the server's unlock written to the bike, START_CONFIRM -> navigation.
        val activity = startTrip()
        assertEquals(TRIP_STARTED, trip().status)
        assertEquals(lock_state.lock_state_unlocked, bike.lockState)
        assertEquals(trip_state.trip_state_in_trip, bike.tripState)

        // Navigate: the bike's speed (tenths of km/h) shows on the dashboard.
        bike.speed = 153
        bike.push(bike.speedInfo())
        val speed = activity.findViewById<TextView>(R.id.speedThumbnail)
        assertTrue("speed ${speed.text}", AppStart.runUntil(10_000) { speed.text.toString() == "15" })
        bike.speed = 0
        bike.push(bike.speedInfo())
        AppStart.runUntil(10_000) { speed.text.toString() == "0" }

        // Ride the detour, a minute (the app's clock) at each position, where the device gives its fix at each step as its
        // GPS does: the SDK's location report gets it through fused location (stubs/bike/FusedLocationStandIn), at most once
        // a minute, and sends it for the bike (PATCH entities/vehicles/123456), which the backend adds to the trip's way.
        for ((lon, lat) in RIDE) {
            val reported = AppStart.runUntil(10_000, afterStep = { MapJobs.deviceAt(lon, lat) }) { trip().positions.last() == lon to lat }
            assertTrue("reported at $lon, $lat: ${trip().positions}, ${MapJobs.paths(backend)}", reported)
            val reportedAt = SystemClock.elapsedRealtime()
            AppStart.runUntil(60_000, stepMillis = 60_000) { SystemClock.elapsedRealtime() - reportedAt >= 60_000 }
        }
        assertEquals(MapJobs.paths(backend).toString(), RIDE.size, MapJobs.paths(backend).count { it == "PATCH /entities/vehicles/123456 200" })

        // Pause: confirm, POST trips/{id}/pause, the bike locks, PAUSE -> the pause screen.
        activity.findViewById<View>(R.id.pauseButton).performClick()
        AppStart.runUntil(300)
        MapJobs.confirmModal()
        at(activity, "pauseFragment")
        assertTrue(MapJobs.paths(backend).toString(), "POST /trips/${trip().id}/pause 200" in MapJobs.paths(backend))
        assertEquals(TRIP_PAUSED, trip().status)
        assertEquals(lock_state.lock_state_locked, bike.lockState)

        // Resume: the bike is scanned again, RESUME, the bike unlocks -> navigation.
        activity.findViewById<View>(R.id.resume).performClick()
        AppStart.runUntil(500)
        TripJobs.typeInScanner(activity, 123456)
        at(activity, "navigationFragment")
        assertEquals(TRIP_STARTED, trip().status)
        assertEquals(lock_state.lock_state_unlocked, bike.lockState)

        // End (ridden to Châtelet, the device's fix there): confirm, END_VERIFY, the bike locks, END_APPLIED -> the trip
        // summary, with the way ridden (START's position, the three reported, END_VERIFY's: 1,809 m) and the CO2 it saved.
        val ended = endAt(activity, CHATELET_LON, CHATELET_LAT, "tripSummaryFragment")
        assertTrue("at tripSummaryFragment (now ${AppStart.destinationName(activity)})", ended)
        assertEquals(TRIP_ENDED, trip().status)
        assertEquals(lock_state.lock_state_locked, bike.lockState)
        assertEquals(trip_state.trip_state_available, bike.tripState)
        val distance = activity.findViewById<TextView>(R.id.textViewDistance).text.toString()
        val co2 = activity.findViewById<TextView>(R.id.textViewCo2).text.toString()
        assertEquals("1.8 km", distance)
        assertEquals("221 g", co2)
    }

    @Test
    fun aDestinationChosenDuringTheTripIsSentAndRoutedThenRemoved() {
        val activity = startTrip()
        // The navigation screen's search, a place picked -> its estimate; confirmed -> set_destination, a route drawn.
        MapJobs.currentFragment(activity)!!.requireView().findViewById<View>(R.id.search).performClick()
        at(activity, "navigationChangeDestinationFragment")
        AppStart.runUntil(500)
        (MapJobs.currentFragment(activity) as NavigationChangeDestinationFragment)
            .onPlaceSelected(MapJobs.place(CHATELET_LON, CHATELET_LAT, "Place du Châtelet", "75001 Paris"))
        at(activity, "navigationConfirmNewDestinationFragment")
        val confirm = MapJobs.currentFragment(activity)!!.requireView().findViewById<View>(R.id.estimatePositive)
        assertTrue("estimate shown", AppStart.runUntil(10_000) { confirm.isShown })
        confirm.performClick()
        at(activity, "navigationFragment")
        val setDestination = "POST /trips/${trip().id}/set_destination 200"
        assertEquals(MapJobs.paths(backend).toString(), 1, MapJobs.paths(backend).count { it == setDestination })
        assertEquals("[$CHATELET_LON,$CHATELET_LAT]", (trip().destination?.get("location") as JsonObject)["coordinates"].toString())
        assertTrue("route drawn", AppStart.runUntil(10_000) { MapJobs.mainViewModel(activity).liveDataDirection.value != null })

        // The destination's close button removes it (set_destination with no body).
        MapJobs.currentFragment(activity)!!.requireView().findViewById<View>(R.id.close).performClick()
        assertTrue(MapJobs.paths(backend).toString(), AppStart.runUntil(10_000) { MapJobs.paths(backend).count { it == setDestination } == 2 })
        assertEquals(null, trip().destination)
    }

    @Test
    fun aMovingBikeCannotEndItsTrip() {
        val activity = startTrip()
        bike.speed = 153
        bike.push(bike.speedInfo())
        val speed = activity.findViewById<TextView>(R.id.speedThumbnail)
        assertTrue("speed ${speed.text}", AppStart.runUntil(10_000) { speed.text.toString() == "15" })
        MapJobs.deviceAt()
        activity.findViewById<View>(R.id.endButton).performClick()
        AppStart.runUntil(300)
        MapJobs.confirmModal()
        AppStart.runUntil(1_000)
        assertEquals("navigationFragment", AppStart.destinationName(activity))
        assertEquals(TRIP_STARTED, trip().status)
    }

    @Test
    fun aStackFullReportDuringTheTripOpensItsScreen() {
        val activity = startTrip()
        backend.reportProductError("123456", TripErrorCode.STACK_FULL.value)
        at(activity, "errorStackFullFragment")

        // "Find another station": PickupActivity (request 111) gives back the chosen deposit, the trip's new destination.
        ComposeScreen.click(activity, "Find another station")
        val pickup = shadowOf(activity).nextStartedActivityForResult
        assertEquals(111, pickup.requestCode)
        val station = MapJobs.mainViewModel(activity).entitiesFlow.value!!.first { it.id == "station-2" }
        shadowOf(activity).receiveResult(pickup.intent, Activity.RESULT_OK, Intent().putExtra(Actions.EXTRA_PICKUP, station))
        at(activity, "navigationFragment")
        assertTrue(MapJobs.paths(backend).toString(), AppStart.runUntil(10_000) { trip().destination?.get("station_id") == JsonPrimitive("station-2") })
    }

    @Test
    fun anEndOutsideTheServiceAreaIsReroutedAndTheTripGoesOn() {
        val activity = startTrip()
        // West of the seed's area (longitudes 2.335 to 2.37): END_VERIFY refused, a reroute to the nearest station.
        val rerouted = endAt(activity, 2.330, 48.858, "restitutionRerouteFragment")
        assertTrue("at restitutionRerouteFragment (now ${AppStart.destinationName(activity)})", rerouted)
        val description = activity.findViewById<TextView>(R.id.restitutionReroute_textViewErrorDescription)
        assertEquals(activity.getString(R.string.error_trip_end_forbidden_area), description.text.toString())
        assertEquals(TRIP_STARTED, trip().status)

        // Its action goes back to the trip's screen.
        activity.findViewById<View>(R.id.restitutionReroute_buttonAction).performClick()
        at(activity, "navigationFragment")
    }

    @Test
    fun anUnknownStackedErrorDuringTheTripShowsItsMessage() {
        AppStart.forgetSnackbars()
        val activity = startTrip()
        backend.reportProductError("123456", TripErrorCode.STACKED_UNKNOWN_ERROR.value)
        assertTrue(AppStart.runUntil(10_000) { AppStart.snackbar(activity) == activity.getString(R.string.error_code_trip_stacked_unknown_error) })
        assertEquals("navigationFragment", AppStart.destinationName(activity))
    }
}
