package io.quabevan.zoov.map

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.service.map.LocationUpdate
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.map.booked.BookedFragment
import io.quabevan.zoov.view.map.estimate.EstimateFragment
import io.quabevan.zoov.view.map.estimate.EstimateFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Estimate A -> B from the home screen, and booking it: the quote, the booked screen, its cancellation. */
@RunWith(RobolectricTestRunner::class)
class EstimateJobTest : BackendTest() {

    @Before
    fun clear() = backend.requests.clear()

    private val departure = MapJobs.place(2.3510, 48.8570, "12 Rue de Rivoli")
    private val destination = MapJobs.place(2.3470, 48.8590, "1 Place du Châtelet", "75001 Paris")

    @Test
    fun quotesTheTripThenBooksItAndCancelsTheBooking() {
        MapJobs.canPay(backend)
        val activity = MapJobs.homeWithMap(backend)

        activity.findNavController().navigate(NavigationMainDirections.actionGlobalEstimateFragment(destination, departure))
        assertTrue("quote shown", AppStart.runUntil(20_000) {
            (MapJobs.currentFragment(activity) as? EstimateFragment)?.binding?.estimatePositive?.visibility == View.VISIBLE
        })
        assertTrue(MapJobs.paths(backend).toString(), "POST /trips/estimate 200" in MapJobs.paths(backend))
        val estimate = activity.findViewById<android.widget.TextView>(io.quabevan.zoov.R.id.textViewCyclingDuration)
        assertTrue("cycling time shown", estimate.text.isNotBlank())

        // Its price: the unlock fee and the price of a minute, the rules of the pricing it was computed with.
        val pricing = activity.findViewById<RecyclerView>(R.id.recyclerViewPricingItems)
        // Measured as its scroll view does (any height): the list lays out every row.
        pricing.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val rows = (0 until pricing.childCount).map { pricing.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.textViewName).text.toString() to it.findViewById<TextView>(R.id.textViewPrice).text.toString() }
        assertEquals(listOf(
            "Unlock" to MoneyAmount.prettyPrint(100, "EUR"),
            "Ride" to activity.getString(R.string.estimate_pricing_per_minute, MoneyAmount.prettyPrint(15, "EUR"), ""),
        ), rows)

        (MapJobs.currentFragment(activity) as EstimateFragment).binding.estimatePositive.performClick()
        assertTrue("booked screen", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "bookedFragment" })
        assertTrue(MapJobs.paths(backend).any { it.matches(Regex("POST /trips/estimation-\\w+/book 200")) })
        assertEquals(1, backend.state.bookings.size)

        // The booked screen counts down, then cancel -> yes cancels the booking and goes home.
        val booked = MapJobs.currentFragment(activity) as BookedFragment
        AppStart.runUntil(2_000)
        val timeout = activity.findViewById<android.widget.TextView>(io.quabevan.zoov.R.id.map_card_textViewFooterSimpleTimeout)
        assertTrue("countdown ${timeout.text}", timeout.text.matches(Regex("1[45]:\\d\\d")))
        booked.showCancelDialog()
        AppStart.runUntil(500)
        MapJobs.confirmModal()
        assertTrue("home again", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "homeFragment" })
        assertTrue(MapJobs.paths(backend).any { it.matches(Regex("POST /trips/booking-\\w+/cancel 200")) })
        assertEquals(0, backend.state.bookings.size)
    }

    @Test
    fun anArrivalOutsideTheServiceAreaOpensTheEstimateError() {
        val activity = MapJobs.homeWithMap(backend)
        val lyon = MapJobs.place(4.8357, 45.7640, "Place Bellecour", "69002 Lyon")

        activity.findNavController().navigate(NavigationMainDirections.actionGlobalEstimateFragment(lyon, departure))
        assertTrue("error screen", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "estimateErrorFragment" })
        assertTrue("POST /trips/estimate 400" in MapJobs.paths(backend))
        val title = activity.findViewById<android.widget.TextView>(io.quabevan.zoov.R.id.textViewTitle)
        assertEquals(activity.getString(io.quabevan.zoov.R.string.estimate_error_title), title.text.toString())

        // Its one action reopens the search to change the destination.
        activity.findViewById<View>(io.quabevan.zoov.R.id.button).performClick()
        assertTrue(AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "searchFragment" })
    }

    @Test
    fun anEstimateLinkOpensTheEstimateFromTheStart() {
        Session.loadCredentials()
        AppStart.signIn(backend)
        MapJobs.deviceAt()
        // A long dynamic link: the deep link is its "link" parameter.
        val deepLink = "https://links.example/?action=estimate&arrival_lat=48.8590&arrival_lng=2.3470"
        val link = Uri.parse("https://example.page.link/").buildUpon()
            .appendQueryParameter("link", deepLink).appendQueryParameter("apn", "io.quabevan.zoov").build()
        // The estimate reads the app's location feed once, as it opens. Home, which the start puts under it, starts the
        // location updates (LocationEnabler) in the same frame, and their first fix comes after: the device's fix is in
        // the feed from the activity's creation, before the start's route (its network calls) can reach the estimate.
        val fix = MapJobs.fix()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                MapJobs.mainViewModel(activity as MainActivity).liveDataLocation.value = LocationUpdate(fix, fix.elapsedRealtimeNanos)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val activity = AppStart.open(link)

        assertTrue("quote shown: at ${AppStart.destinationName(activity)}", AppStart.runUntil(30_000) {
            (MapJobs.currentFragment(activity) as? EstimateFragment)?.binding?.estimatePositive?.visibility == View.VISIBLE
        })
        val args = EstimateFragmentArgs.fromBundle(activity.findNavController().currentBackStackEntry!!.arguments!!)
        assertEquals(listOf(2.3470, 48.8590), args.selectedDestination.coordinates)
        assertTrue(MapJobs.paths(backend).toString(), "POST /trips/estimate 200" in MapJobs.paths(backend))
    }
}
