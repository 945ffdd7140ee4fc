package io.quabevan.zoov.feedback

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel
import org.junit.Assert.assertTrue
import stubs.backend.Backend

/** Steps shared by the end-of-trip tests: the ended trip, its summary as the app reaches it, the screens on top. */
object TripEndJobs {

    /** A trip on the seeded bike 123456 as the server ends it: 4.50 EUR, 754 s, 2.4 km, 310 g of CO2. */
    fun endedTrip(amount: Int = 450, productType: ProductType? = null) = Trip(
        id = "trip-42",
        status = Trip.Status.ENDED,
        bikeSerialNumber = 123456,
        productVersionId = productType,
        pricing = Estimate.Pricing(MoneyAmount(amount, "EUR"), null, null),
        duration = 754,
        distance = 2400.0,
        carbon = 310.0,
        areaId = "area-paris",
    )

    /**
     * Signed in at home, then the trip's end as MainActivity receives it (the orchestrator's END_APPLIED
     * becomes MainViewModel.TripEndResult.Success): the summary of [trip].
     */
    fun summary(backend: Backend, trip: Trip = endedTrip()): MainActivity {
        val activity = MapJobs.homeWithMap(backend)
        MapJobs.mainViewModel(activity).tripResults.value = MainViewModel.TripEndResult.Success(trip)
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "tripSummaryFragment" })
        return activity
    }

    /** The summary's rating button for [which] (R.id.tripSummaryFragmentRating*Button) tapped: the feedback opens. */
    fun rate(activity: MainActivity, which: Int) {
        activity.findViewById<android.view.View>(which).performClick()
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "tripFeedbackFragment" })
    }

    /** The dialog the main navigation host shows on top, if any. */
    fun dialogOnTop(activity: MainActivity): DialogFragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
    }
}
