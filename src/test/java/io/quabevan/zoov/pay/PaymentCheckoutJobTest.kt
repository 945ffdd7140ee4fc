/*
 * Runs the app's start-up recovery of unpaid rentals under Robolectric against the in-process
 * backend. Each test seeds one or two rentals that still need payment, signs in and launches,
 * waits for the checkout sheet, picks a method in its spinner and taps Pay. Results are read both
 * from the UI, through the dialog showing on top of the navigation host, and from the backend,
 * through its recorded requests and the rental's stored status. Before each test, newProcess
 * restores the benefits snapshotted by the companion and gives user-1 the same three cards in a
 * fixed order, which the method indices passed to payWith rely on. StandIn.nextIntentOutcome
 * decides whether a 3-D Secure confirmation passes.
 */
package io.quabevan.zoov.pay

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.stripe.android.StandIn
import com.stripe.android.StripeIntentResult
import io.libraries.actions.Features
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view._modal.payment_checkout.MoreRentalsToRegularizeFragment
import io.quabevan.zoov.view._modal.payment_checkout.PaymentCheckoutFragment
import io.quabevan.zoov.view.subscription.modales.PaymentErrorDialog
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.RentalRecord

/**
 * A rental left unpaid, found by the start's recovery: the checkout sheet pays it with the method the user chose
 * (at once, or after 3-D Secure when the card asks for it).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentCheckoutJobTest : BackendTest() {

    companion object {
        /**
         * Filled once per class by keepSeededBenefits; newProcess copies it back into the backend,
         * so it must hold the seed as loaded and never a test's additions.
         */
        val seededBenefits = ArrayList<JsonObject>()

        @BeforeClass
        @JvmStatic
        fun keepSeededBenefits() {
            // Runs before the first newProcess clears the backend's list, so the snapshot is the
            // untouched seed.
            seededBenefits.addAll(backend.state.benefits)
        }
    }

    /**
     * A stored payment method as the backend keeps it; the expiry is fixed at 12/2030, so none of
     * the cards shows as expired.
     */
    private fun card(id: String, brand: Int, last4: String) = buildJsonObject {
        put("id", id); put("type", 1); put("brand", brand); put("last4", last4)
        put("expiration_month", 12); put("expiration_year", 2030)
    }

    @Before
    fun newProcess() {
        Session.loadCredentials()
        // Cleared so that methodChoices and the other request filters see only this test's calls.
        backend.requests.clear()
        // Only the rentals seeded by unpaid() in the test itself are left for the recovery to
        // find.
        backend.state.rentals.clear()
        backend.state.benefits.clear()
        backend.state.benefits.addAll(seededBenefits)
        val account = backend.state.users.getValue("user-1")
        // Map `+` replaces the two keys and keeps the customer's other fields. The list order
        // (Visa, Mastercard, 3-D Secure card) is what payWith's indices 1 and 2 pick.
        account.customer = JsonObject(account.customer + mapOf(
            "payment_methods" to JsonArray(listOf(card("pm_card_visa", 1, "4242"), card("pm_card_mastercard", 2, "4444"), card("pm_card_3ds", 1, "3184"))),
            "default_payment_method" to JsonPrimitive("pm_card_visa"),
        ))
    }

    /** A rental ended with [amount] cents left to pay, whose payment [paymentId] could not be taken. */
    private fun unpaid(id: String, amount: Int) {
        // Total and remaining are both the full amount, so all of it is due; for example, 450
        // cents reads as 4.50 EUR on the sheet.
        backend.state.rentals[id] = RentalRecord(id, "user-1", buildJsonObject {
            put("id", id); put("type", 1); put("status", 2) // NEEDS_PAYMENT
            put("bill", buildJsonObject {
                put("total", buildJsonObject { put("amount", amount); put("currency", "EUR") })
                put("remaining", buildJsonObject { put("amount", amount); put("currency", "EUR") })
            })
            // The payment id is "pi_" plus the rental id, which the checkout's POST is later
            // asserted to carry, e.g. "pi_rental-8".
            put("payment_info", buildJsonObject { put("status", 3); put("payment_id", "pi_$id") }) // CANNOT_BE_USED
        })
    }

    /**
     * Reads the status from the backend's stored JSON, so it reflects what the payment did on the
     * server side; getValue throws for an id that was never seeded.
     */
    private fun rentalStatus(id: String) = (backend.state.rentals.getValue(id).json["status"] as JsonPrimitive).content.toInt()

    private fun dialogOnTop(activity: MainActivity): DialogFragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Several dialogs can be attached at once, so this keeps the last one whose dialog is
        // showing; null, meaning nothing is showing, is how the tests detect "closed".
        return host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
    }

    /** Signed in, started: the checkout sheet the recovery opens, once it shows the customer's methods. */
    private fun checkoutAtStart(): Pair<MainActivity, PaymentCheckoutFragment> {
        AppStart.signIn(backend)
        val activity = AppStart.launch().get()
        // Polls for up to 40 000 ms until the sheet is on top and its spinner's adapter holds four
        // or more entries; if it never does, the message names the destination reached.
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(40_000) {
            ((dialogOnTop(activity) as? PaymentCheckoutFragment)?.dialog?.findViewById<Spinner>(R.id.spinnerPaymentMethods)?.adapter?.count ?: 0) >= 4
        })
        return activity to dialogOnTop(activity) as PaymentCheckoutFragment
    }

    /** Picks the [index]th method of the sheet's list, as a user does, then taps Pay. */
    private fun payWith(sheet: PaymentCheckoutFragment, index: Int) {
        val dialog = sheet.requireDialog()
        dialog.findViewById<Spinner>(R.id.spinnerPaymentMethods).setSelection(index)
        // Lets the spinner's selection take effect before the click, so Pay uses the chosen method
        // rather than the default.
        AppStart.runUntil(200)
        dialog.findViewById<View>(R.id.buttonPay).performClick()
    }

    /**
     * Each tap of Pay that reaches the server adds one of these POSTs, so their count is the
     * number of attempts.
     */
    private fun methodChoices() = backend.requests.filter { it.method == "POST" && it.path == "/users/user-1/payment_method" }

    @Test
    fun anUnpaidRentalIsPaidWithTheChosenMethod() {
        unpaid("rental-8", 450)
        val (activity, sheet) = checkoutAtStart()
        val toPay = sheet.requireDialog().findViewById<android.widget.TextView>(R.id.textViewToPay).text.toString()
        // The amount is formatted with the locale's decimal separator, so either form is accepted.
        assertTrue(toPay, "4.50" in toPay || "4,50" in toPay)

        payWith(sheet, 1) // the Mastercard, not the default Visa

        assertTrue(AppStart.runUntil(10_000) { methodChoices().isNotEmpty() })
        // single() also asserts that there was exactly one attempt; its body must name both the
        // chosen method and the rental's payment.
        val body = methodChoices().single().body
        assertTrue(body, "\"pm_card_mastercard\"" in body && "\"pi_rental-8\"" in body)
        assertTrue("closed", AppStart.runUntil(10_000) { dialogOnTop(activity) == null })
        assertEquals(3, rentalStatus("rental-8")) // ended: paid
    }

    @Test
    fun aMethodThatAsksFor3DSecurePaysOnceItIsPassed() {
        unpaid("rental-8", 450)
        val (activity, sheet) = checkoutAtStart()

        // The provider's 3-D Secure answers "not passed" unless the test says otherwise: still unpaid.
        payWith(sheet, 2)
        // The attempt reaches the server once even though the confirmation then fails.
        assertTrue(AppStart.runUntil(10_000) { methodChoices().size == 1 })
        // An extra second, so that a late close would have happened before the sheet and status
        // are checked.
        AppStart.runUntil(1_000)
        assertTrue(dialogOnTop(activity) is PaymentCheckoutFragment)
        assertEquals(2, rentalStatus("rental-8"))

        // Set before the retry; the same sheet, still open, is used again.
        StandIn.nextIntentOutcome = StripeIntentResult.Outcome.SUCCEEDED
        payWith(sheet, 2)
        assertTrue("closed", AppStart.runUntil(10_000) { dialogOnTop(activity) == null })
        assertEquals(3, rentalStatus("rental-8"))
    }

    /** Whether the sheet asks for [amount] (e.g. "4.50", in either decimal style). */
    private fun asks(sheet: PaymentCheckoutFragment, amount: String) =
        sheet.requireDialog().findViewById<TextView>(R.id.textViewToPay).text.toString().let { amount in it || amount.replace('.', ',') in it }

    @Test
    fun twoUnpaidRentalsThePaidOneLeadsToTheNext() {
        // Rental ids of their own: the provider stand-in remembers the intents confirmed by other tests.
        unpaid("rental-21", 450)
        unpaid("rental-22", 300)
        val (activity, sheet) = checkoutAtStart()
        // The order of the two rentals is not assumed: the first sheet's amount tells which one it
        // is, 4.50 being rental-21.
        val first = if (asks(sheet, "4.50")) "rental-21" else "rental-22"
        val second = if (first == "rental-21") "rental-22" else "rental-21"

        // Index 0 is the default Visa, which asks for no confirmation.
        payWith(sheet, 0)
        assertTrue("more to regularize: ${dialogOnTop(activity)}", AppStart.runUntil(10_000) { dialogOnTop(activity) is MoreRentalsToRegularizeFragment })
        assertEquals(3, rentalStatus(first))
        assertEquals(2, rentalStatus(second))

        // The primary button of the "more rentals" dialog leads to the checkout of the remaining
        // rental.
        dialogOnTop(activity)!!.requireDialog().findViewById<View>(R.id.primaryButton).performClick()
        var next: PaymentCheckoutFragment? = null
        assertTrue("checkout of the next: ${dialogOnTop(activity)}", AppStart.runUntil(10_000) {
            // `it !== sheet` skips the old sheet while it may still be attached; elvis binds
            // tighter than `>=`, so a missing adapter counts as 0.
            next = (dialogOnTop(activity) as? PaymentCheckoutFragment)?.takeIf { it !== sheet && it.dialog?.findViewById<Spinner>(R.id.spinnerPaymentMethods)?.adapter?.count ?: 0 >= 4 }
            next != null
        })
        // The second sheet must ask for the other rental's amount: rental-22's 300 cents reads as
        // 3.00.
        assertTrue(asks(next!!, if (second == "rental-22") "3.00" else "4.50"))
        payWith(next!!, 0)
        assertTrue("closed", AppStart.runUntil(10_000) { dialogOnTop(activity) == null })
        assertEquals(3, rentalStatus(second))
    }

    @Test
    fun anUnpaidSubscriptionLeftAfterTheRentalShowsThePaymentErrorWhichOpensSubscriptions() {
        unpaid("rental-23", 450)
        // Added on top of the restored seed; the next test's newProcess removes it again.
        backend.state.benefits.add(buildJsonObject {
            put("id", "benefit-unpaid"); put("offer_id", "offer-1"); put("status", 1) // NEEDS_PAYMENT
            put("type", 1); put("target", buildJsonObject { put("id", "user-1") })
        })
        val (activity, sheet) = checkoutAtStart()

        payWith(sheet, 0)
        // With the rental paid but this benefit still unpaid, the flow ends on the payment error
        // dialog rather than closing.
        assertTrue("error dialog: ${dialogOnTop(activity)}", AppStart.runUntil(10_000) { dialogOnTop(activity) is PaymentErrorDialog })
        assertEquals(3, rentalStatus("rental-23"))

        dialogOnTop(activity)!!.requireDialog().findViewById<View>(R.id.primaryButton).performClick()
        // The error dialog's button starts the subscriptions feature for a result, with request
        // code 120.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Features.SUBSCRIPTIONS.intent, started.intent.action)
        assertEquals(120, started.requestCode)
        assertTrue("all closed: ${dialogOnTop(activity)}", AppStart.runUntil(5_000) { dialogOnTop(activity) == null })
    }
}
