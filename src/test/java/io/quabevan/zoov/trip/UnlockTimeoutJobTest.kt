package io.quabevan.zoov.trip

import com.quabevan.fifteen.ble.FifteenBleApplication
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.map.MapJobs
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.TRIP_ENDED
import stubs.backend.tripBook
import stubs.bike.BikeStandIn
import stubs.bike.FusionBikeStandIn

/**
 * The forced end: a bike that never unlocks after START (UnlockingTimedOut) has its trip ended with
 * IMPOSSIBLE_TO_UNLOCK. Its own class (its own JVM): the app of the silent bike's test keeps reconnecting.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockTimeoutJobTest {

    companion object {
        lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AppStart.serve(Backend(TripJobs.seedWithDockedParking()))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = AppStart.stop(backend)
    }

    /** The BLE SDK's connection closed while this test's receivers are still registered (see TripJobs.closeTrip). */
    @After
    fun tearDown() {
        FifteenBleApplication.getEntityBLEManager().disconnect()
        val app = RuntimeEnvironment.getApplication()
        AppStart.runUntil(5_000) { shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.name.startsWith("com.juul.") } }
        BikeStandIn.reset()
    }

    @Test
    fun aBikeThatNeverUnlocksHasItsTripEndedByForce() {
        BikeStandIn.install(RuntimeEnvironment.getApplication())
        FusionBikeStandIn(123456).also(BikeStandIn::add).silent = true
        MapJobs.canPay(backend)
        val activity = MapJobs.homeWithMap(backend)
        TripJobs.scanAtHome(activity, 123456)

        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(60_000) { AppStart.destinationName(activity) == "tripSummaryFragment" })
        val trip = backend.tripBook.trips.values.single()
        assertEquals(TRIP_ENDED, trip.status)
        assertTrue(trip.errors.toString(), "IMPOSSIBLE_TO_UNLOCK" in trip.errors.toString())
    }
}
