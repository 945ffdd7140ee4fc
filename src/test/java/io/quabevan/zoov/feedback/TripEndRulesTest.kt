package io.quabevan.zoov.feedback

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import io.quabevan.zoov.view.map.home.HomeFragmentDirections
import io.quabevan.zoov.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the end of a trip rests on: the summary's price, the feedback tree's branches, the tutorial's choice. */
@RunWith(RobolectricTestRunner::class)
class TripEndRulesTest : BackendTest() {

    @Before
    fun clear() {
        Session.loadCredentials()
        backend.requests.clear()
    }

    private fun view(activity: MainActivity): View = MapJobs.currentFragment(activity)!!.requireView()

    @Test
    fun theMinimumPriceHintShowsForTheMinimumAndNoPriceShowsWhenPaymentIsSkipped() {
        val activity = TripEndJobs.summary(backend, TripEndJobs.endedTrip(amount = 50))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textViewMinimumPrice).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageButtonMinimumPrice).visibility)

        val config = FirebaseRemoteConfig.getInstance()
        val defaults = config.getString("configuration")
        config.setDefaultsAsync(mapOf("configuration" to defaults.replace("\"skip_payment\": false", "\"skip_payment\": true")))
        try {
            activity.findNavController().navigate(NavigationMainDirections.actionGlobalTripSummaryFragment(TripEndJobs.endedTrip(amount = 50)))
            AppStart.runUntil(1_000)
            for (id in listOf(R.id.textViewPrice, R.id.textViewMinimumPrice, R.id.imageButtonMinimumPrice)) {
                assertEquals(View.GONE, view(activity).findViewById<View>(id).visibility)
            }
        } finally {
            config.setDefaultsAsync(mapOf("configuration" to defaults))
        }
    }

    @Test
    fun anUnknownTutorialLeavesAtOnce() {
        val activity = MapJobs.homeWithMap(backend)
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalTutorialFragment("ParkedOnTheMoon", TripEndJobs.endedTrip()))
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "homeFragment" })
    }

    @Test
    fun theBeforeScanTutorialWaitsForTheScannersAnswer() {
        val activity = MapJobs.homeWithMap(backend)
        activity.findNavController().navigate(HomeFragmentDirections.actionBeforeScanTutorial(TutorialAvailable.ScanLastBike::class.java.simpleName))
        AppStart.runUntil(500)
        while (shadowOf(activity).nextStartedActivity != null) Unit

        ComposeScreen.click(activity, activity.getString(R.string.tutorial_end_cta_ok))
        AppStart.runUntil(500)
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Features.SCAN.intent, scan.intent.action)
        assertEquals("beforeScanTutorialFragment", AppStart.destinationName(activity))

        // The rider leaves the scanner without a bike: the tutorial, which received the answer, leaves too.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "homeFragment" })
    }
}
