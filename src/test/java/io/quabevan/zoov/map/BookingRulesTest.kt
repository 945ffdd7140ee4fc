/*
 * Checks booking rules from the estimate screen against BackendTest's backend. A customer who
 * cannot pay gets a plan or payment-method dialog and no /book request. A booking left to run out
 * on the main looper's clock returns to home. A refused booking is not sent again when the
 * estimate's view comes back. quoted() is the shared first step: it opens home with the map,
 * navigates to the estimate for a fixed route and waits up to 20 s for its confirm button.
 */
package io.quabevan.zoov.map

import android.os.Looper
import android.view.View
import android.widget.TextView
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.view.map.estimate.EstimateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BOOKING_MINUTES
import java.time.Duration

/** The rules booking rests on: who may book, and what happens when a booking runs out. */
@RunWith(RobolectricTestRunner::class)
class BookingRulesTest : BackendTest() {

    /**
     * Cleared so each test counts only its own requests.
     */
    @Before
    fun clear() = backend.requests.clear()

    private val departure = MapJobs.place(2.3510, 48.8570, "12 Rue de Rivoli")
    private val destination = MapJobs.place(2.3470, 48.8590, "1 Place du Châtelet", "75001 Paris")

    /**
     * Returns the activity and the shown estimate fragment; the cast fails if another screen is on
     * top.
     */
    private fun quoted(): Pair<io.quabevan.zoov.view.MainActivity, EstimateFragment> {
        val activity = MapJobs.homeWithMap(backend)
        // The action takes the destination first, then the departure.
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalEstimateFragment(destination, departure))
        assertTrue("quote shown", AppStart.runUntil(20_000) {
            (MapJobs.currentFragment(activity) as? EstimateFragment)?.binding?.estimatePositive?.visibility == View.VISIBLE
        })
        return activity to MapJobs.currentFragment(activity) as EstimateFragment
    }

    @Test
    fun aCustomerWhoCannotPayIsSentToAPlanOrPaymentMethodInsteadOfBooking() {
        // No payment method, an empty wallet, and no sharing plan.
        MapJobs.cannotPay(backend)
        val (activity, estimate) = quoted()

        estimate.binding.estimatePositive.performClick()
        // Either dialog counts, since the check only needs booking to be turned away.
        val dialogs = setOf("noActivePlanDialog", "noPaymentMethodDialog")
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { AppStart.destinationName(activity) in dialogs })
        // Any path ending in /book would count as a booking attempt.
        assertFalse("no booking asked", backend.requests.any { it.path.endsWith("/book") })
    }

    @Test
    fun aBookingThatRunsOutLeavesTheBookedScreenForHome() {
        MapJobs.canPay(backend)
        val (activity, estimate) = quoted()
        estimate.binding.estimatePositive.performClick()
        assertTrue("booked", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "bookedFragment" })

        // The countdown runs on the main looper's clock: move it past the booking's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(BOOKING_MINUTES - 1L))
        val timeout = activity.findViewById<TextView>(R.id.map_card_textViewFooterSimpleTimeout)
        assertTrue("last minute shown: ${timeout.text}", timeout.text.startsWith("00:"))
        // Two more minutes carry the clock one minute past the booking's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "homeFragment" })
    }

    @Test
    fun aRefusedBookingIsNotSentAgainWhenTheQuoteComesBack() {
        MapJobs.canPay(backend)
        val (activity, estimate) = quoted()
        // The quote is gone from the server: the booking is refused.
        backend.state.estimations.clear()
        estimate.binding.estimatePositive.performClick()
        val booked = { backend.requests.count { it.path.endsWith("/book") } }
        assertTrue(AppStart.runUntil(10_000) { booked() == 1 })

        // Another screen over the quote, then back to it: its view and observers come back.
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalListRfidFragment())
        assertTrue(AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "listRfidFragment" })
        activity.findNavController().popBackStack()
        // Waits until the fragment's view is recreated and it is resumed, so its observers are
        // active again.
        assertTrue(AppStart.runUntil(5_000) { estimate.view != null && estimate.isResumed })
        // A second more, so any re-sent booking would have been recorded before counting.
        AppStart.runUntil(1_000)
        assertEquals(1, booked())
    }
}
