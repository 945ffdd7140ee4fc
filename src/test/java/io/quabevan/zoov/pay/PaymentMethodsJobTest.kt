/*
 * Drives PaymentActivity end to end under Robolectric. Each test signs in, waits for home, taps
 * the drawer's payment item, checks the intent that item starts, and builds PaymentActivity from
 * that intent. The screen is mostly Compose, so the ComposeScreen helpers find nodes by text, type
 * and click; only the card number, expiry and CVC are classic EditText views. The backend's
 * recorded requests and user-1's stored customer JSON confirm what was sent and kept. twoCards
 * seeds a default Visa and a Mastercard, and StandIn's fields choose the outcomes of 3-D Secure,
 * PayPal and Google Pay.
 */
package io.quabevan.zoov.pay

import android.content.Intent
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.stripe.android.StandIn
import com.stripe.android.StripeIntentResult
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paypal.PayPalPaymentMethodLauncher
import io.libraries.actions.Features
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.payment_methods.PaymentActivity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The drawer's payment item -> PaymentActivity: the payment methods with the default marked, promo codes, a card
 * added through the card form (with 3-D Secure when the card asks for it), a method's
 * details (its card, set as default, delete).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsJobTest : BackendTest() {

    @Before
    fun newProcess() {
        Session.loadCredentials()
        // Only the request log is reset here; the filters below rely on it holding this test's
        // calls alone.
        backend.requests.clear()
    }

    /**
     * The same stored-method shape as the other payment tests, expiring 12/2030.
     */
    private fun card(id: String, brand: Int, last4: String) = buildJsonObject {
        put("id", id); put("type", 1); put("brand", brand); put("last4", last4)
        put("expiration_month", 12); put("expiration_year", 2030)
    }

    /** Two cards on the seeded customer, the Visa as default. */
    private fun twoCards() {
        val account = backend.state.users.getValue("user-1")
        // Map `+` keeps the customer's other fields and replaces just these two keys.
        account.customer = JsonObject(account.customer + mapOf(
            "payment_methods" to JsonArray(listOf(card("pm_card_visa", 1, "4242"), card("pm_card_mastercard", 2, "4444"))),
            "default_payment_method" to JsonPrimitive("pm_card_visa"),
        ))
    }

    /** Signed in at home, then the drawer's payment item; the activity its intent starts. */
    private fun paymentScreen(): PaymentActivity {
        AppStart.signIn(backend)
        val main = AppStart.launch().get()
        assertTrue("home", AppStart.runUntil(20_000) {
            // getBackStackEntry throws until home is on the back stack, and runCatching turns that
            // into false for the poll.
            runCatching { main.findNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess
        })
        // Drains any activities started during launch, so the next read is the one the drawer item
        // starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Fires the menu item's action as a tap would, without opening the drawer.
        main.binding.includeDrawer.mainNavView.menu.performIdentifierAction(R.id.nav_drawer_payment, 0)
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(Features.PAYMENT.intent, intent.action)
        // Resolving through the package manager checks that the action really maps to
        // PaymentActivity, instead of assuming it.
        val resolved = main.packageManager.resolveActivity(intent, 0)!!
        assertEquals(PaymentActivity::class.java.name, resolved.activityInfo.name)
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
    }

    @Test
    fun theListShowsThePaymentMethodsWithTheDefaultMarked() {
        twoCards()
        val activity = paymentScreen()

        assertTrue("methods shown: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(20_000) {
            // The Mastercard's last four digits appearing means the list has loaded.
            ComposeScreen.nodeWithText(activity, "4444") != null
        })
        val paths = backend.requests.map { "${it.method} ${it.path}" }
        // Loading the screen fetches both the customer's methods and the benefits.
        assertTrue(paths.toString(), "GET /users/user-1/customer_info" in paths && "GET /payments/benefits" in paths)
        val visa = ComposeScreen.nodeWithText(activity, "4242")!!
        val mastercard = ComposeScreen.nodeWithText(activity, "4444")!!
        // The row text ends with the last four digits and the seeded month/year, padded as
        // MM/YYYY.
        assertTrue(ComposeScreen.texts(visa).toString(), ComposeScreen.texts(visa).any { it.endsWith("4242 - 12/2030") })
        // No badge is expected, because both seeded cards expire in 2030.
        assertTrue("nothing expired", ComposeScreen.nodeWithText(activity, activity.getString(R.string.payment_manage_methods_expired_badge_label)) == null)
        // The default row carries one image more: its check mark.
        assertEquals(ComposeScreen.imagesBeside(activity, mastercard) + 1, ComposeScreen.imagesBeside(activity, visa))
    }

    @Test
    fun aWrongPromoCodeIsRefusedAndAKnownOneAddsItsOffer() {
        // No cards are seeded here; the test only needs the promo field and its button.
        val activity = paymentScreen()
        val apply = activity.getString(R.string.payment_manage_methods_coupon_button)
        assertTrue("list shown: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(20_000) {
            // Also waits for the customer-info request, so the code is not applied before the
            // screen's data has loaded.
            ComposeScreen.nodeWithText(activity, apply) != null && backend.requests.any { it.path == "/users/user-1/customer_info" }
        })

        ComposeScreen.typeInto(activity, "NOPE")
        AppStart.runUntil(200)
        ComposeScreen.click(activity, apply)
        // The backend answers 404 for a code it does not know, and the POST body carries the code
        // as typed.
        assertTrue(AppStart.runUntil(5_000) { backend.requests.any { it.method == "POST" && it.path == "/payments/benefits" } })
        assertEquals(404, backend.requests.last { it.path == "/payments/benefits" && it.method == "POST" }.status)
        assertTrue("NOPE" in backend.requests.last { it.method == "POST" }.body)

        // Accepted, and the offer it adds appears as text on the screen.
        ComposeScreen.typeInto(activity, "welcome10")
        AppStart.runUntil(200)
        ComposeScreen.click(activity, apply)
        assertTrue("offer shown: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(10_000) {
            ComposeScreen.nodeWithText(activity, "10% off your rides") != null
        })
    }

    @Test
    fun aMethodsDetailsSetItAsDefault() {
        twoCards()
        val activity = paymentScreen()
        assertTrue("methods shown", AppStart.runUntil(20_000) { ComposeScreen.nodeWithText(activity, "4444") != null })

        // Tapping the row opens that method's details.
        ComposeScreen.click(activity, "4444")
        val setDefault = activity.getString(R.string.payment_details_set_default)
        assertTrue("details: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(10_000) {
            ComposeScreen.nodeWithText(activity, setDefault) != null
        })
        ComposeScreen.click(activity, setDefault)

        // The request is logged with the server's answer, so its status and body can be checked.
        assertTrue(AppStart.runUntil(10_000) { backend.requests.any { it.path == "/users/user-1/set_default_payment_method" } })
        val call = backend.requests.last { it.path == "/users/user-1/set_default_payment_method" }
        assertEquals(200, call.status)
        assertTrue(call.body, "pm_card_mastercard" in call.body)
        // The backend's stored default changed, not only the UI.
        assertEquals(JsonPrimitive("pm_card_mastercard"), backend.state.users.getValue("user-1").customer["default_payment_method"])
    }

    /**
     * Waits for the card form's views, then fills the number, the expiry 12/30 and the CVC; the
     * 200 ms run lets the form's listeners react.
     */
    private fun cardForm(activity: PaymentActivity, number: String) {
        assertTrue("card form", AppStart.runUntil(5_000) { activity.findViewById<EditText>(R.id.payment_method_create_et_card_number) != null })
        activity.findViewById<EditText>(R.id.payment_method_create_et_card_number).setText(number)
        activity.findViewById<EditText>(R.id.payment_method_create_et_expiry_date).setText("12/30")
        activity.findViewById<EditText>(R.id.payment_method_create_et_cvc).setText("123")
        AppStart.runUntil(200)
    }

    private fun saveEnabled(activity: PaymentActivity): Boolean {
        val save = activity.getString(R.string.payment_add_method_card_cta_save)
        // first() throws if no clickable node carries the save label.
        val button = ComposeScreen.nodes(activity).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && ComposeScreen.texts(node).any { it.contains(save) }
        }
        // Compose sets the Disabled property only on disabled nodes, so its absence means the
        // button is enabled.
        return button.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    /**
     * Each method the app saves is one POST here.
     */
    private fun methodAdded() = backend.requests.filter { it.method == "POST" && it.path == "/users/user-1/payment_method" }

    @Test
    fun aCardTypedInTheFormBecomesTheDefaultAndIsListed() {
        twoCards()
        val activity = paymentScreen()
        assertTrue("methods shown", AppStart.runUntil(20_000) { ComposeScreen.nodeWithText(activity, "4444") != null })
        ComposeScreen.click(activity, activity.getString(R.string.payment_add_card))
        cardForm(activity, "4012 8888 8888 1881")

        // A blank cardholder name: the form won't save.
        ComposeScreen.typeInto(activity, "   ")
        AppStart.runUntil(200)
        // A whitespace-only name keeps the save button disabled.
        assertFalse(saveEnabled(activity))

        ComposeScreen.typeInto(activity, "Camille Durand")
        AppStart.runUntil(200)
        assertTrue(saveEnabled(activity))
        ComposeScreen.click(activity, activity.getString(R.string.payment_add_method_card_cta_save))

        assertTrue("list again: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(10_000) { ComposeScreen.nodeWithText(activity, "1881") != null })
        // Exactly one save was sent, it succeeded, and the saved id ends in the card's last four
        // digits, 1881.
        assertEquals(1, methodAdded().size)
        assertEquals(200, methodAdded().single().status)
        assertTrue(methodAdded().single().body, "pm_card_1881" in methodAdded().single().body)
        // The form's default switch starts on: the new card is the default now.
        assertEquals(JsonPrimitive("pm_card_1881"), backend.state.users.getValue("user-1").customer["default_payment_method"])
    }

    @Test
    fun aCardThatAsksFor3DSecureIsListedOnlyOnceItIsPassed() {
        val activity = paymentScreen()
        assertTrue("list", AppStart.runUntil(20_000) { ComposeScreen.nodeWithText(activity, activity.getString(R.string.payment_add_card)) != null })
        ComposeScreen.click(activity, activity.getString(R.string.payment_add_card))
        cardForm(activity, "4000 0027 6000 3184")
        ComposeScreen.typeInto(activity, "Camille Durand")
        AppStart.runUntil(200)

        // The provider's 3-D Secure answers "not passed" unless the test says otherwise: the form shows why.
        ComposeScreen.click(activity, activity.getString(R.string.payment_add_method_card_cta_save))
        // The error text appears in the form itself, which stays open.
        assertTrue("error: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(10_000) { ComposeScreen.nodeWithText(activity, "canceled") != null })
        // The save request itself got a 200; only the confirmation after it failed.
        assertTrue(backend.requests.last { it.path == "/users/user-1/payment_method" }.status == 200)

        StandIn.nextIntentOutcome = StripeIntentResult.Outcome.SUCCEEDED
        // Tapping save again from the same form retries with a passing confirmation.
        ComposeScreen.click(activity, activity.getString(R.string.payment_add_method_card_cta_save))
        assertTrue("list again: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(10_000) {
            // The name no longer appearing means the form has left the screen.
            ComposeScreen.nodeWithText(activity, "3184") != null && ComposeScreen.nodeWithText(activity, "Camille Durand") == null
        })
    }

    @Test
    fun aMethodsDetailsShowItsCardAndDeleteIt() {
        twoCards()
        val activity = paymentScreen()
        assertTrue("methods shown", AppStart.runUntil(20_000) { ComposeScreen.nodeWithText(activity, "4444") != null })
        ComposeScreen.click(activity, "4444")
        val delete = activity.getString(R.string.payment_details_delete)
        assertTrue("details: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(10_000) { ComposeScreen.nodeWithText(activity, delete) != null })
        // The card preview: its name, and its brand's logo.
        assertTrue(ComposeScreen.allTexts(activity).toString(), ComposeScreen.allTexts(activity).any { it.endsWith("4444 - 12/2030") })
        // Unmerged nodes are searched, since the logo's description sits on a child node.
        assertTrue(ComposeScreen.nodes(activity, merged = false).any { "Mastercard Logo" in ComposeScreen.descriptions(it) })

        ComposeScreen.click(activity, delete)
        val confirm = activity.getString(R.string.payment_details_popup_delete_button)
        // Two nodes then share the confirm label: the screen's own button and the popup's.
        assertTrue(AppStart.runUntil(5_000) { ComposeScreen.allTexts(activity).count { it == confirm } == 2 })
        // The sheet's button is drawn last, over the screen's own "Delete".
        ComposeScreen.nodes(activity).last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && confirm in ComposeScreen.texts(node)
        }.config[SemanticsActions.OnClick].action!!.invoke()

        // The DELETE's path carries the id of the method being removed.
        assertTrue(AppStart.runUntil(10_000) { backend.requests.any { it.method == "DELETE" } })
        assertEquals("/users/user-1/payment_method/pm_card_mastercard", backend.requests.last { it.method == "DELETE" }.path)
        assertTrue("back on the list: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(10_000) {
            ComposeScreen.nodeWithText(activity, "4242") != null && ComposeScreen.nodeWithText(activity, "4444") == null
        })
    }

    @Test
    fun payPalApprovedIsSavedAndListedWithItsEmail() {
        val activity = paymentScreen()
        val addPayPal = activity.getString(R.string.payment_add_paypal)
        assertTrue("list: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(20_000) { ComposeScreen.nodeWithText(activity, addPayPal) != null })

        // Not approved unless the test says so: nothing is saved.
        ComposeScreen.click(activity, addPayPal)
        // With no result set, nothing is approved, and after half a second no save has been sent.
        AppStart.runUntil(500)
        assertTrue(methodAdded().isEmpty())

        // The next launch completes with this method id, which the saved request must carry.
        StandIn.nextPayPalResult = PayPalPaymentMethodLauncher.Result.Completed(PaymentMethod("pm_paypal_1"))
        ComposeScreen.click(activity, addPayPal)
        assertTrue("listed: ${ComposeScreen.allTexts(activity)}", AppStart.runUntil(10_000) {
            ComposeScreen.nodeWithText(activity, "camille.durand@example.com") != null
        })
        assertEquals(200, methodAdded().single().status)
        assertTrue(methodAdded().single().body, "pm_paypal_1" in methodAdded().single().body)
    }

    @Test
    fun googlePayIsOfferedOnlyWhenReadyAndItsMethodIsSaved() {
        twoCards()
        val activity = paymentScreen()
        val addGooglePay = activity.getString(R.string.payment_add_google_pay)
        assertTrue("list", AppStart.runUntil(20_000) { ComposeScreen.nodeWithText(activity, "4444") != null })
        // Before the flag is set, the screen offers no Google Pay button.
        assertTrue("not ready here", ComposeScreen.nodeWithText(activity, addGooglePay) == null)

        StandIn.googlePayReady = true
        try {
            // A new screen is built after setting the flag; the first one keeps its earlier state.
            val ready = paymentScreen()
            assertTrue("offered: ${ComposeScreen.allTexts(ready)}", AppStart.runUntil(20_000) { ComposeScreen.nodeWithText(ready, addGooglePay) != null })
            // Google Pay pays with a card of the wallet: the method carries its details.
            val walletCard = PaymentMethod.Card(CardBrand.MasterCard, "5100", 8, 2029)
            StandIn.nextGooglePayResult = GooglePayPaymentMethodLauncher.Result.Completed(PaymentMethod("pm_google_pay_1", card = walletCard))
            ComposeScreen.click(ready, addGooglePay)
            assertTrue("listed: ${ComposeScreen.allTexts(ready)}", AppStart.runUntil(10_000) {
                // Three rows then start with the list's card prefix: the two seeded cards and the
                // wallet card.
                ComposeScreen.allTexts(ready).count { it.startsWith("\u00b7\u00b7\u00b7\u00b7") } == 3
            })
            val row = ComposeScreen.allTexts(ready).filter { it.startsWith("\u00b7\u00b7\u00b7\u00b7") }
            // Month 8 of the wallet card is shown padded as 08.
            assertTrue(row.toString(), "\u00b7\u00b7\u00b7\u00b7 5100 - 08/2029" in row)
        } finally {
            // Reset in finally, so later tests see Google Pay as not ready even if an assertion
            // failed.
            StandIn.googlePayReady = false
        }
        assertEquals(200, methodAdded().single().status)
        assertTrue(methodAdded().single().body, "pm_google_pay_1" in methodAdded().single().body)
        // The backend stored the wallet method next to the two seeded cards.
        assertEquals(3, (backend.state.users.getValue("user-1").customer["payment_methods"] as JsonArray).size)
    }
}
