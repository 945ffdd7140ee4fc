/*
 * Checks the rules the end of a trip rests on, in the running app against the backend: the
 * minimum-price hint and the remote config's skip_payment switch, an unknown tutorial name, the
 * before-scan tutorial waiting on the scanner's result, and an end refused while the last location
 * fix is too old. Each test reloads Session and empties the request log first. The trip test
 * records its activity in tripActivity so that the @After step can close the trip whatever
 * happens.
 */
package io.quabevan.zoov.feedback

import android.app.Activity
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.libraries.actions.Features
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.pay.ComposeScreen
import io.quabevan.zoov.trip.TripJobTest
import io.quabevan.zoov.trip.TripJobs
import io.quabevan.zoov.view.map.home.HomeFragmentDirections
import io.quabevan.zoov.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.TRIP_ENDED
import stubs.backend.TRIP_STARTED
import stubs.backend.tripBook
import stubs.bike.BikeStandIn
import stubs.bike.FusionBikeStandIn

/** The rules the end of a trip rests on: the summary's price, the feedback tree's branches, the tutorial's choice. */
@RunWith(RobolectricTestRunner::class)
class TripEndRulesTest : BackendTest() {

    @Before
    fun clear() {
        Session.loadCredentials()
        backend.requests.clear()
    }

    /**
     * Reads views from the fragment of the current destination, used after navigating to a second
     * summary.
     */
    private fun view(activity: MainActivity): View = MapJobs.currentFragment(activity)!!.requireView()

    @Test
    fun theMinimumPriceHintShowsForTheMinimumAndNoPriceShowsWhenPaymentIsSkipped() {
        // An amount of 50 shows the minimum-price hint and its button.
        val activity = TripEndJobs.summary(backend, TripEndJobs.endedTrip(amount = 50))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textViewMinimumPrice).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageButtonMinimumPrice).visibility)

        val config = FirebaseRemoteConfig.getInstance()
        // The current configuration JSON; replace only changes it if it contains the exact text
        // "skip_payment": false with that spacing.
        val defaults = config.getString("configuration")
        config.setDefaultsAsync(mapOf("configuration" to defaults.replace("\"skip_payment\": false", "\"skip_payment\": true")))
        // finally restores the defaults, so tests that follow still see skip_payment false.
        try {
            // A new summary is opened so it reads the changed configuration.
            activity.findNavController().navigate(NavigationMainDirections.actionGlobalTripSummaryFragment(TripEndJobs.endedTrip(amount = 50)))
            AppStart.runUntil(1_000)
            for (id in listOf(R.id.textViewPrice, R.id.textViewMinimumPrice, R.id.imageButtonMinimumPrice)) {
                // With skip_payment true the price and both minimum-price views are gone.
                assertEquals(View.GONE, view(activity).findViewById<View>(id).visibility)
            }
        } finally {
            config.setDefaultsAsync(mapOf("configuration" to defaults))
        }
    }

    @Test
    fun anUnknownTutorialLeavesAtOnce() {
        val activity = MapJobs.homeWithMap(backend)
        // An unrecognised tutorial name sends the tutorial straight back to home.
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalTutorialFragment("ParkedOnTheMoon", TripEndJobs.endedTrip()))
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "homeFragment" })
    }

    @Test
    fun theBeforeScanTutorialWaitsForTheScannersAnswer() {
        val activity = MapJobs.homeWithMap(backend)
        // The tutorial is named by the simple class name of TutorialAvailable.ScanLastBike.
        activity.findNavController().navigate(HomeFragmentDirections.actionBeforeScanTutorial(TutorialAvailable.ScanLastBike::class.java.simpleName))
        AppStart.runUntil(500)
        // Drains every activity started so far, so the next check sees only what OK starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        ComposeScreen.click(activity, activity.getString(R.string.tutorial_end_cta_ok))
        AppStart.runUntil(500)
        // OK starts the scanner for a result with Features.SCAN's action, while the tutorial stays
        // open to receive the answer.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Features.SCAN.intent, scan.intent.action)
        assertEquals("beforeScanTutorialFragment", AppStart.destinationName(activity))

        // The rider leaves the scanner without a bike: the tutorial, which received the answer, leaves too.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "homeFragment" })
    }

    /**
     * Stays null unless a test opens a trip.
     */
    private var tripActivity: MainActivity? = null

    /**
     * Runs after every test and closes whatever trip tripActivity holds.
     */
    @After
    fun closeTrip() = TripJobs.closeTrip(tripActivity)

    @Test
    fun endingWithoutAFreshPositionKeepsTheTripUntilAFixComes() {
        // A trip on bike 123456, started at the device's position, then no fix for over 30 s.
        AppStart.forgetSnackbars()
        // The bike helper is installed before bike 123456 is added, so a scan of that serial finds
        // it.
        BikeStandIn.install(RuntimeEnvironment.getApplication())
        BikeStandIn.add(FusionBikeStandIn(123456))
        MapJobs.canPay(backend)
        val activity = MapJobs.homeWithMap(backend).also { tripActivity = it }
        // Animations off, as on a test phone: the tutorial's animation, which loops forever, stands still.
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        TripJobs.scanAtHome(activity, 123456)
        // Scanning at home starts the trip and reaches navigationFragment; the backend's tripBook
        // then holds exactly one trip.
        assertTrue(AppStart.runUntil(30_000) { AppStart.destinationName(activity) == "navigationFragment" })
        val trip = backend.tripBook.trips.values.single()
        // Taken right after the trip starts, as the time of the last fix.
        val lastFix = SystemClock.elapsedRealtime()
        // One single 31 000 ms step moves the clock past the 30 000 ms limit (31 000 > 30 000)
        // with no new fix.
        AppStart.runUntil(31_000, stepMillis = 31_000) { SystemClock.elapsedRealtime() - lastFix > 30_000 }

        // End -> the free-floating tutorial -> "I have locked the bike": no valid position, the app says so and goes back
        // to the trip's screen (not to the tutorial, which would confirm again at once); the trip stays open.
        fun end() {
            // Each end goes through the free-floating tutorial and confirms with its button.
            activity.findViewById<View>(R.id.endButton).performClick()
            assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "tutorialFragment" })
            AppStart.runUntil(500)
            ComposeScreen.click(activity, activity.getString(R.string.tutorial_end_freefloating_cta))
        }
        end()
        // The first end, with no fresh fix, shows the location error, returns to the trip's screen
        // and leaves the trip in TRIP_STARTED.
        assertTrue(AppStart.runUntil(5_000) { AppStart.snackbar(activity) == activity.getString(R.string.error_message_location_not_detected) })
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "navigationFragment" })
        assertEquals(TRIP_STARTED, trip.status)

        // A fix at the end point, End again: the trip ends and its summary shows.
        MapJobs.deviceAt(TripJobTest.CHATELET_LON, TripJobTest.CHATELET_LAT)
        // A fresh fix at the end point, then the same end steps again.
        end()
        // afterStep reports the same position after every 200 ms step, so the fix stays fresh
        // while the end goes through.
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(30_000, stepMillis = 200, afterStep = { MapJobs.deviceAt(TripJobTest.CHATELET_LON, TripJobTest.CHATELET_LAT) }) {
            AppStart.destinationName(activity) == "tripSummaryFragment"
        })
        // Only now does the backend mark the trip ended.
        assertEquals(TRIP_ENDED, trip.status)
    }
}
