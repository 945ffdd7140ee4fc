/*
 * Books an estimate when the server asks for a pre-authorisation first. The @Before gives user-1 a
 * single default card, pm_card_3ds, and bookAQuote opens the quote, taps book and goes on past the
 * guidance dialog. StandIn.nextIntentOutcome, set before booking, decides whether the payment
 * library's confirmation passes. The tests then count the POSTs to `/book`: a confirmed
 * pre-authorisation leads to a second booking that carries the payment intent, while one that does
 * not pass leaves only the first.
 */
package io.quabevan.zoov.pay

import android.view.View
import androidx.fragment.app.DialogFragment
import com.stripe.android.StandIn
import com.stripe.android.StripeIntentResult
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.map.estimate.EstimateFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Booking an estimate when the server asks for a pre-authorisation (the default card asks for 3-D Secure): the
 * payment library confirms it, then the booking is asked again with the confirmed payment.
 */
@RunWith(RobolectricTestRunner::class)
class PreAuthorisationTest : BackendTest() {

    @Before
    fun cardAskingFor3DSecure() {
        // Cleared so that bookings() counts only this test's calls.
        backend.requests.clear()
        val account = backend.state.users.getValue("user-1")
        // The only method left is the card that asks for 3-D Secure, and it is the default.
        account.customer = JsonObject(account.customer + mapOf(
            "payment_methods" to JsonArray(listOf(buildJsonObject {
                put("id", "pm_card_3ds"); put("type", 1); put("brand", 1); put("last4", "3184")
                put("expiration_month", 12); put("expiration_year", 2030)
            })),
            "default_payment_method" to JsonPrimitive("pm_card_3ds"),
        ))
    }

    private fun bookAQuote(): MainActivity {
        val activity = MapJobs.homeWithMap(backend)
        val departure = MapJobs.place(2.3510, 48.8570, "12 Rue de Rivoli")
        val destination = MapJobs.place(2.3470, 48.8590, "1 Place du Châtelet", "75001 Paris")
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalEstimateFragment(destination, departure))
        assertTrue("quote shown", AppStart.runUntil(20_000) {
            (MapJobs.currentFragment(activity) as? EstimateFragment)?.binding?.estimatePositive?.visibility == View.VISIBLE
        })
        (MapJobs.currentFragment(activity) as EstimateFragment).binding.estimatePositive.performClick()
        // The guidance shown before the bank's check: go on.
        assertTrue("guidance", AppStart.runUntil(10_000) {
            (activity.supportFragmentManager.findFragmentByTag("AuthorizationGuidanceDialogFragment") as? DialogFragment)?.dialog?.isShowing == true
        })
        // The guidance dialog is looked up by tag on the activity's own fragment manager, not the
        // navigation host's.
        val guidance = activity.supportFragmentManager.findFragmentByTag("AuthorizationGuidanceDialogFragment") as DialogFragment
        guidance.requireDialog().findViewById<View>(R.id.primary_button).performClick()
        return activity
    }

    private fun bookings() = backend.requests.filter { it.method == "POST" && it.path.endsWith("/book") }

    @Test
    fun aBookingAskingForPreAuthorisationIsBookedOnceTheCardPassed() {
        StandIn.nextIntentOutcome = StripeIntentResult.Outcome.SUCCEEDED
        val activity = bookAQuote()

        assertTrue("booked: at ${AppStart.destinationName(activity)}", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "bookedFragment" })
        // Exactly two bookings: the first, without a payment intent, and the retry after
        // confirmation.
        assertEquals(2, bookings().size)
        assertTrue(bookings().first().body, "payment_intent_id" !in bookings().first().body)
        // The retry names the confirmed intent by an id starting with "pi_".
        assertTrue(bookings().last().body, Regex("\"payment_intent_id\":\"pi_\\w+\"").containsMatchIn(bookings().last().body))
    }

    @Test
    fun aPreAuthorisationNotPassedBooksNothing() {
        val activity = bookAQuote()
        // Nothing is expected to appear, so the test runs for a fixed time rather than waiting on
        // a condition.
        AppStart.runUntil(3_000)
        // Only the first booking was sent; the unconfirmed pre-authorisation led to no retry.
        assertEquals(1, bookings().size)
        assertTrue(AppStart.destinationName(activity) != "bookedFragment")
    }
}
