/*
 * Reaches the main screen's payment dialogs the way the app does: at start (remote config's
 * no-plan popup, a benefit left unpaid) and when booking an estimate (no payment method, no plan).
 * Each test shapes the backend's benefits or the remote-config defaults, launches, and waits for
 * the expected DialogFragment on top of the navigation host. It then drains the activities started
 * so far, taps the primary button and checks the action of the next activity started. Before each
 * test, newProcess restores the benefits from the companion's snapshot, so a test that clears or
 * changes them does not affect the others.
 */
package io.quabevan.zoov.pay

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.libraries.actions.Features
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.map.estimate.EstimateFragment
import io.quabevan.zoov.view.payment_method.dialog.NoPaymentMethodDialog
import io.quabevan.zoov.view.subscription.modales.NoActivePlanDialog
import io.quabevan.zoov.view.subscription.modales.PaymentErrorDialog
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's payment modals, reached as the app reaches them: the start, the recovery and the estimate. */
@RunWith(RobolectricTestRunner::class)
class PaymentModalsJobTest : BackendTest() {

    companion object {
        /** The seed's benefits (a sharing plan), put back before each test. */
        val seededBenefits = ArrayList<JsonObject>()

        @BeforeClass
        @JvmStatic
        fun keepSeededBenefits() {
            // Taken once per class, before any newProcess clears the backend's list.
            seededBenefits.addAll(backend.state.benefits)
        }
    }

    @Before
    fun newProcess() {
        Session.loadCredentials()
        // Cleared so the `/book` checks look only at this test's requests.
        backend.requests.clear()
        backend.state.benefits.clear()
        backend.state.benefits.addAll(seededBenefits)
    }

    /** The dialog the main navigation host shows on top, if any. */
    private fun dialogOnTop(activity: MainActivity): DialogFragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
    }

    private fun tapPrimary(dialog: DialogFragment) {
        dialog.requireDialog().findViewById<View>(R.id.primaryButton).performClick()
        AppStart.runUntil(300)
    }

    /**
     * Pops the next started activity and returns its action, or null when there is none; the loops
     * below use this to drain the queue.
     */
    private fun MainActivity.startedAction(): String? = shadowOf(this).nextStartedActivity?.action

    @Test
    fun noActivePlanPopupAtStartWhenRemoteConfigAsksOpensSubscriptions() {
        backend.state.benefits.clear() // no sharing plan
        val config = FirebaseRemoteConfig.getInstance()
        // The current default JSON string is kept so the finally block can put it back.
        val defaults = config.getString("configuration")
        // The text replace changes the flag only if the default contains exactly this text,
        // spacing included.
        config.setDefaultsAsync(mapOf("configuration" to defaults.replace("\"display_no_active_plan_popup\": false", "\"display_no_active_plan_popup\": true")))
        try {
            AppStart.signIn(backend)
            val activity = AppStart.launch().get()
            assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(20_000) { dialogOnTop(activity) is NoActivePlanDialog })
            val dialog = dialogOnTop(activity)!!
            assertTrue(dialog.requireDialog().isShowing)
            // Drains earlier starts, so the read after the tap is the popup's own.
            while (activity.startedAction() != null) Unit

            tapPrimary(dialog)

            assertEquals(Features.SUBSCRIPTIONS.intent, activity.startedAction())
            // After the tap the popup must be gone, though another dialog may be showing.
            assertTrue("closed", AppStart.runUntil(2_000) { dialogOnTop(activity) !is NoActivePlanDialog })
        } finally {
            config.setDefaultsAsync(mapOf("configuration" to defaults))
        }
    }

    @Test
    fun aBenefitLeftUnpaidOpensThePaymentErrorDialogAtStart() {
        // Copies the first seeded benefit with its status set to 1, and it becomes the only
        // benefit left.
        val benefit = seededBenefits.first()
        backend.state.benefits.clear()
        backend.state.benefits.add(JsonObject(benefit + ("status" to JsonPrimitive(1)))) // NEEDS_PAYMENT
        AppStart.signIn(backend)
        val activity = AppStart.launch().get()

        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(20_000) { dialogOnTop(activity) is PaymentErrorDialog })
        while (activity.startedAction() != null) Unit
        tapPrimary(dialogOnTop(activity)!!)

        assertEquals(Features.SUBSCRIPTIONS.intent, activity.startedAction())
    }

    /** Home, then a quote and its booking button, as the user taps it. */
    private fun bookAQuote(): MainActivity {
        // Opens the estimate from a fixed departure and destination, waits up to 20 s for the
        // booking button to show, then taps it.
        val activity = MapJobs.homeWithMap(backend)
        val departure = MapJobs.place(2.3510, 48.8570, "12 Rue de Rivoli")
        val destination = MapJobs.place(2.3470, 48.8590, "1 Place du Châtelet", "75001 Paris")
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalEstimateFragment(destination, departure))
        assertTrue("quote shown", AppStart.runUntil(20_000) {
            (MapJobs.currentFragment(activity) as? EstimateFragment)?.binding?.estimatePositive?.visibility == View.VISIBLE
        })

        (MapJobs.currentFragment(activity) as EstimateFragment).binding.estimatePositive.performClick()
        return activity
    }

    @Test
    fun aSubscriberWithoutPaymentMethodIsAskedForOneBeforeBooking() {
        // The seeded sharing plan, but no payment method and an empty wallet.
        MapJobs.cannotPay(backend)
        // The booking is blocked by the dialog before any request is sent.
        val activity = bookAQuote()
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { dialogOnTop(activity) is NoPaymentMethodDialog })
        while (activity.startedAction() != null) Unit
        tapPrimary(dialogOnTop(activity)!!)

        assertEquals(Features.PAYMENT.intent, activity.startedAction())
        // No booking request was sent.
        assertTrue(backend.requests.none { it.path.endsWith("/book") })
    }

    @Test
    fun withoutAPlanTheEstimateAsksForOneRatherThanForAPaymentMethod() {
        MapJobs.cannotPay(backend)
        // With no plan either, the plan dialog is expected rather than the payment-method one.
        backend.state.benefits.clear()
        val activity = bookAQuote()
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { dialogOnTop(activity) is NoActivePlanDialog })
        assertTrue(backend.requests.none { it.path.endsWith("/book") })
    }
}
