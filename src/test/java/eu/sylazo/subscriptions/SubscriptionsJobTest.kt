/*
 * Exercises SubscriptionsActivity under Robolectric against a local backend whose benefits and
 * customer are copied once per class and restored before each test. Each test opens the activity
 * through AccountJobs, either from an Actions intent or from the main screen's drawer, and waits
 * until the list fragment shows cards. It then drives card buttons, the details fragment, its
 * dialogs and results returned to it. Assertions read the widgets as the real adapters bind them,
 * the activity's result and started intents, and the backend's request log and state. Loading and
 * payments run asynchronously, so each check first waits through AccountJobs.waitFor or
 * AppStart.runUntil.
 */
package eu.sylazo.subscriptions

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.stripe.android.StandIn
import com.stripe.android.StripeIntentResult
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import eu.sylazo.subscriptions.ui.details.DetailsSubscriptionFragment
import eu.sylazo.subscriptions.ui.details.photo.Photo
import eu.sylazo.subscriptions.ui.list.ListSubscriptionFragment
import eu.sylazo.subscriptions.ui.view.SubscriptionView
import io.libraries.actions.Actions
import io.libraries.actions.Features
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.user.PaymentMethod
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.payment.view.PaymentMethodSpinner
import io.quabevan.zoov.user.AccountJobs
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.confirmPayment
import java.io.File
import io.quabevan.zoov.R as AppR

/**
 * SubscriptionsActivity (Features.SUBSCRIPTIONS) against the backend stand-in: its jobs entered from its intent
 * (the drawer's, or a caller's that only lets the user choose an offer), then the rules of its list and of the
 * details screen's buttons.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsJobTest : BackendTest() {

    companion object {
        /**
         * Copies of the seeded benefits and customer are kept for the whole class. Every test can
         * then undo what an earlier one created, cancelled or removed.
         */
        private val seededBenefits = ArrayList<JsonObject>()
        private lateinit var seededCustomer: JsonObject

        @BeforeClass
        @JvmStatic
        fun keepSeed() {
            // @BeforeClass runs before any test touches the backend state, so these copies are the
            // seed itself.
            seededBenefits.addAll(backend.state.benefits)
            // Only the reference is kept. That is enough because JsonObject cannot be changed and
            // tests replace the customer rather than edit it.
            seededCustomer = backend.state.users.getValue("user-1").customer
        }
    }

    @Before
    fun signedIn() {
        AppStart.forgetSnackbars()
        // The seed is restored before signing in, so the session starts from the seeded plans and
        // customer.
        backend.state.benefits.clear()
        backend.state.benefits.addAll(seededBenefits)
        backend.state.users.getValue("user-1").customer = seededCustomer
        // Each Photo entry keeps its uri across tests. Clearing them stops a proof tile from
        // starting with an earlier test's picture.
        Photo.values().forEach { it.uri = null }
        Session.loadCredentials()
        AppStart.signIn(backend)
        // The log is cleared after sign-in, so request assertions see only calls made by the test
        // body. For example, the no-payment-method test requires that no POST was sent at all.
        backend.requests.clear()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * productRetrieval and canSubscribe travel in the intent. Only the caller test passes a
     * product and false.
     */
    private fun open(productRetrieval: String? = null, canSubscribe: Boolean = true): SubscriptionsActivity =
        loaded(AccountJobs.open(Actions.openSubscriptionsIntent(app, productRetrieval, canSubscribe)))

    /** The list shown, once its offers and plans came. */
    private fun loaded(activity: SubscriptionsActivity): SubscriptionsActivity = activity.also {
        // The list counts as loaded when its fragment has a view, the loader is GONE and at least
        // one card binds in either list. waitFor's answer is asserted, so a timeout fails here
        // instead of on a later cast.
        assertTrue("loaded", AccountJobs.waitFor {
            val list = screen(activity) as? ListSubscriptionFragment
            list?.view != null && list.binding.layoutLoader.root.visibility == View.GONE &&
                (cards(list.binding.recyclerViewAvailable) + cards(list.binding.recyclerViewSelected)).isNotEmpty()
        })
    }

    /** Waits for the plans listed to be [expected]. */
    private fun assertPlans(activity: SubscriptionsActivity, expected: List<String>) {
        // The list reloads after a payment, so this polls. runCatching absorbs the cast failure
        // while details is still on screen, and the second read then reports the real difference.
        AccountJobs.waitFor { runCatching { titles(list(activity).binding.recyclerViewSelected) == expected }.getOrDefault(false) }
        assertEquals(expected, titles(list(activity).binding.recyclerViewSelected))
    }

    /**
     * An activity started from the activity and one started from the application context are
     * recorded on different shadows, so both are checked.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    private fun screen(activity: SubscriptionsActivity) = AccountJobs.currentFragment(activity, AppR.id.nav_host_fragment)

    private fun list(activity: SubscriptionsActivity) = screen(activity) as ListSubscriptionFragment

    private fun details(activity: SubscriptionsActivity) = screen(activity) as DetailsSubscriptionFragment

    /** Every card of [list], each bound as the list binds it. */
    private fun cards(list: RecyclerView): List<SubscriptionView> {
        // The cast is unchecked so that createViewHolder and bindViewHolder can take any holder. A
        // list whose adapter is not set yet yields no cards.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return emptyList()
        // A fresh holder is created and bound for each position instead of reading laid-out
        // children, so cards outside the visible area count too.
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
                .itemView.findViewById(R.id.subscriptionItem)
        }
    }

    private fun titles(list: RecyclerView) = cards(list).map { it.binding.subscriptionName.text.toString() }

    /**
     * Selected cards are searched before available ones. first() throws when no card has that
     * title.
     */
    private fun card(activity: SubscriptionsActivity, title: String): SubscriptionView =
        (cards(list(activity).binding.recyclerViewSelected) + cards(list(activity).binding.recyclerViewAvailable))
            .first { it.binding.subscriptionName.text.toString() == title }

    /** Taps the card's visible button (subscribe, choose, manage...) and waits for the details screen. */
    private fun openDetails(activity: SubscriptionsActivity, title: String): DetailsSubscriptionFragment {
        // The CTA is clicked when it is visible, otherwise the edit button, so the same helper
        // opens both offers and current plans.
        val card = card(activity, title).binding
        (if (card.subscriptionCTA.visibility == View.VISIBLE) card.subscriptionCTA else card.subscriptionEdit).performClick()
        assertTrue("details of $title", AccountJobs.waitFor { (screen(activity) as? DetailsSubscriptionFragment)?.view != null })
        AppStart.runUntil(500)
        return details(activity)
    }

    private fun <T : View> DetailsSubscriptionFragment.find(id: Int): T = requireView().findViewById(id)

    /**
     * Finds a DialogFragment by tag in the details fragment's manager. The answer is null when
     * none is shown or its dialog is not an AlertDialog.
     */
    private fun dialog(activity: SubscriptionsActivity, tag: String): AlertDialog? =
        (details(activity).parentFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? AlertDialog

    private fun backToList(activity: SubscriptionsActivity) =
        assertTrue("back on the list", AccountJobs.waitFor { (screen(activity) as? ListSubscriptionFragment)?.view != null })

    /** A card on the seeded customer, as its default. */
    private fun cardOnFile() {
        // A Visa test card is added and made the default on a new JsonObject, which leaves the
        // kept seed unchanged for the next restore.
        val account = backend.state.users.getValue("user-1")
        account.customer = JsonObject(account.customer + mapOf(
            "payment_methods" to JsonArray(listOf(buildJsonObject {
                put("id", "pm_card_visa"); put("type", 1); put("brand", 1); put("last4", "4242")
                put("expiration_month", 12); put("expiration_year", 2030)
            })),
            "default_payment_method" to JsonPrimitive("pm_card_visa"),
        ))
    }

    /** The app started as a user starts it (which also names the user to support), then the drawer's item. */
    private fun fromDrawer(): SubscriptionsActivity {
        val main = AppStart.launch().get()
        // getBackStackEntry throws until home is on the back stack, so success means the main
        // screen has settled.
        assertTrue("home", AppStart.runUntil(20_000) { runCatching { main.findNavController().getBackStackEntry(AppR.id.homeFragment) }.isSuccess })
        // Drains every activity the launch started, so the next one read is the drawer's.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.binding.includeDrawer.mainNavView.menu.performIdentifierAction(AppR.id.nav_drawer_subscription, 0)
        val intent = shadowOf(main).nextStartedActivity
        // The drawer opens the screen through the feature's action, not a class.
        assertEquals(Features.SUBSCRIPTIONS.intent, intent.action)
        return loaded(AccountJobs.open(intent))
    }

    @Test
    fun drawerOpensTheOffersAndThePlanAndAMoreInfoLink() {
        val activity = fromDrawer()

        assertEquals(listOf("Monthly pass"), titles(list(activity).binding.recyclerViewSelected))
        assertEquals(listOf("Weekly plan", "Student plan", "Business plan", "Day pass", "Pay as you go"), titles(list(activity).binding.recyclerViewAvailable))
        // No query parameter means the unfiltered offers were asked for.
        assertTrue(backend.requests.any { it.path == "/payments/offers/available" && it.query["query"] == null })
        assertTrue(card(activity, "Weekly plan").binding.subscriptionPriceDescription.text.startsWith("Beyond 4 weeks: "))

        val business = card(activity, "Business plan").binding
        assertEquals("More info", business.subscriptionCTA.text.toString())
        // This offer's CTA only opens an external page; the screen stays on the list.
        business.subscriptionCTA.performClick()
        val link = started(activity)
        assertEquals(Uri.parse("https://bikeshare.example/business"), link.data)
        assertTrue("still on the list", screen(activity) is ListSubscriptionFragment)

        // Back hands the plans and the customer to the caller.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(listOf("benefit-1"), (result.getSerializableExtra("extra_benefits") as Array<*>).map { (it as Benefit).id })
        assertEquals("camille.durand@example.com", (result.getSerializableExtra("extra_customer") as User.Customer).email)
    }

    @Test
    fun aCallerThatCannotSubscribeHereGetsTheChosenOffer() {
        // With canSubscribe false, tapping an offer returns it to the caller instead of opening
        // details. The product string narrows the offers.
        val activity = open(productRetrieval = "ebike", canSubscribe = false)

        assertEquals(listOf("E-bike lease"), titles(list(activity).binding.recyclerViewAvailable))
        // The product reaches the server as a type filter inside the query parameter, here type 3.
        assertTrue(backend.requests.any { it.path == "/payments/offers/available" && it.query["query"]?.contains("\"type\":3") == true })
        card(activity, "E-bike lease").binding.subscriptionCTA.performClick()

        // The activity finishes with the custom result code and the chosen offer's id.
        assertEquals(Actions.RESULT_CHOOSE_SUBSCRIPTION, shadowOf(activity).resultCode)
        assertEquals("offer-lease-ebike", shadowOf(activity).resultIntent.getStringExtra(Actions.EXTRA_OFFER_ID))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun subscribingWithoutAPaymentMethodIsNotOffered() {
        val activity = open()
        val details = openDetails(activity, "Weekly plan")

        val subscribe = details.find<View>(R.id.subscriptionDetailsSubscribe)
        assertEquals(View.VISIBLE, subscribe.visibility)
        // The seeded customer has no default payment method, so subscribe is shown but disabled
        // and the picker stays visible.
        assertFalse(subscribe.isEnabled)
        assertEquals(View.VISIBLE, details.find<View>(R.id.paymentMethodSpinner).visibility)
        // No POST means no benefit was created.
        assertTrue(backend.requests.none { it.method == "POST" })
    }

    @Test
    fun aCardAddedFromTheDetailsIsTheOneToPayWith() {
        val activity = open()
        val details = openDetails(activity, "Weekly plan")

        details.find<View>(R.id.addPaymentButton).performClick()
        // The add button asks the payment feature, by its action and the add flag, for a result.
        val add = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Features.PAYMENT.intent, add.intent.action)
        assertTrue(add.intent.getBooleanExtra(Actions.EXTRA_ADD_PAYMENT, false))
        val card = PaymentMethod("pm_new", PaymentMethod.PaymentMethodType.CARD, last4 = "4444")
        // Plays back the payment screen returning a customer whose default is the new card.
        // Details must select it and enable subscribing.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK,
            Intent().putExtra("customer", User.Customer(defaultPaymentMethod = "pm_new", paymentMethods = listOf(card))))

        assertTrue("enabled", AccountJobs.waitFor { details.find<View>(R.id.subscriptionDetailsSubscribe).isEnabled })
        assertEquals("pm_new", details.find<PaymentMethodSpinner>(R.id.paymentMethodSpinner).selectedPaymentMethodId)
    }

    @Test
    fun subscribingIsPaidOnlyOnceThePaymentIsConfirmed() {
        cardOnFile()
        val activity = open()
        val details = openDetails(activity, "Weekly plan")
        val subscribe = details.find<TextView>(R.id.subscriptionDetailsSubscribe)
        assertTrue(subscribe.isEnabled)

        // The billing stand-in answers unpaid: the benefit waits for its first payment.
        subscribe.performClick()
        // With the card on file, the first click creates the benefit, but the payment ends
        // cancelled.
        assertTrue("canceled", AccountJobs.waitFor { AppStart.snackbar(activity) == "The payment was cancelled." })
        val created = backend.requests.single { it.method == "POST" && it.path == "/payments/benefits" }
        // The body is the failure message. It must name the weekly offer and the default card.
        assertTrue(created.body, created.body.contains("\"offer_id\":\"offer-weekly\"") && created.body.contains("\"payment_method_id\":\"pm_card_visa\""))
        val benefit = backend.state.benefits.single { it["offer_id"] == JsonPrimitive("offer-weekly") }
        // Status 2 with the button now reading Pay marks a benefit waiting for its first payment.
        assertEquals(JsonPrimitive(2), benefit["status"])
        assertEquals("Pay", subscribe.text.toString())

        // Once the payment is confirmed, paying settles the same benefit.
        backend.confirmPayment((benefit["payment_info"] as JsonObject)["payment_id"]!!.toString().trim('"'))
        // The second click settles the existing benefit through its regularize call instead of
        // posting a new one, and its status becomes 0.
        subscribe.performClick()
        backToList(activity)

        assertTrue(backend.requests.any { it.path.matches(Regex("/payments/benefits/benefit-.*/regularize")) })
        assertPlans(activity, listOf("Monthly pass", "Weekly plan"))
        assertEquals(JsonPrimitive(0), backend.state.benefits.single { it["offer_id"] == JsonPrimitive("offer-weekly") }["status"])
    }

    @Test
    fun aSubscriptionTheServerRefusesStaysOnTheDetailsWithAPaymentError() {
        cardOnFile()
        val activity = open()
        val details = openDetails(activity, "Weekly plan")
        // The card was removed elsewhere meanwhile: the server refuses it.
        backend.state.users.getValue("user-1").customer = seededCustomer

        details.find<View>(R.id.subscriptionDetailsSubscribe).performClick()

        assertTrue("error", AccountJobs.waitFor { AppStart.snackbar(activity) == "A payment error occurred. Please check your payment method." })
        // The POST was answered 400 and nothing was stored. The screen stays on details with the
        // loader hidden, so the user can retry.
        assertTrue(backend.requests.any { it.method == "POST" && it.path == "/payments/benefits" && it.status == 400 })
        assertTrue(backend.state.benefits.none { it["offer_id"] == JsonPrimitive("offer-weekly") })
        assertTrue(screen(activity) is DetailsSubscriptionFragment)
        assertEquals(View.GONE, details.find<View>(R.id.layoutLoader).visibility)
    }

    @Test
    fun aPaymentConfirmedWithThreeDSecureActivatesThePlan() {
        cardOnFile()
        // Set before opening, so the payment confirmation step succeeds and one click activates
        // the plan.
        StandIn.nextIntentOutcome = StripeIntentResult.Outcome.SUCCEEDED
        val activity = open()
        val details = openDetails(activity, "Weekly plan")

        details.find<View>(R.id.subscriptionDetailsSubscribe).performClick()
        backToList(activity)

        assertTrue(backend.requests.any { it.path.matches(Regex("/payments/benefits/benefit-.*/regularize")) })
        assertPlans(activity, listOf("Monthly pass", "Weekly plan"))
        assertEquals(JsonPrimitive(0), backend.state.benefits.single { it["offer_id"] == JsonPrimitive("offer-weekly") }["status"])
    }

    @Test
    fun unsubscribingAsksThenConfirms() {
        val activity = open()
        val details = openDetails(activity, "Monthly pass")
        // A current plan hides subscribe and offers unsubscribe.
        assertEquals(View.GONE, details.find<View>(R.id.subscriptionDetailsSubscribe).visibility)

        details.find<View>(R.id.subscriptionDetailsUnsubscribe).performClick()
        assertTrue("asked", AccountJobs.waitFor { dialog(activity, "unsubscribe")?.isShowing == true })
        dialog(activity, "unsubscribe")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("confirmed", AccountJobs.waitFor { dialog(activity, "unsubscribe_confirm")?.isShowing == true })
        // The cancel call goes out after the first confirmation and before the second dialog is
        // acknowledged. It asks for cancellation at the period's end.
        val cancel = backend.requests.single { it.path == "/payments/benefits/benefit-1/cancel" }
        assertEquals("{\"at_end\":true}", cancel.body)

        dialog(activity, "unsubscribe_confirm")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backToList(activity)
        // The label changes only after the list reloads. This poll is not asserted; the next line
        // reports any mismatch.
        AccountJobs.waitFor { runCatching { card(activity, "Monthly pass").binding.subStatusText.text == "CANCELED" }.getOrDefault(false) }
        assertEquals("CANCELED", card(activity, "Monthly pass").binding.subStatusText.text.toString())
    }

    @Test
    fun aProofPhotoIsShownOnItsTileBeforeSubscribing() {
        // The camera grant lets the tile open the chooser at once. The refused-camera test omits
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = fromDrawer()
        val details = openDetails(activity, "Student plan")
        assertEquals(View.VISIBLE, details.find<View>(R.id.proofGroup).visibility)
        // The Student plan needs one proof, shown as one tile.
        val tiles = AccountJobs.laidOut(details.find(R.id.proofCard))
        assertEquals(1, tiles.childCount)
        assertEquals("Identity card", tiles.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())

        tiles.getChildAt(0).findViewById<View>(R.id.images_list_imageView).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // A real 64-byte file in the cache directory, so the returned URI can be read. Its size is
        // checked again on the ticket.
        val photo = File(app.cacheDir, "id.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue("photo shown", AccountJobs.waitFor {
            // A hidden placeholder means the picture was read into the tile.
            AccountJobs.laidOut(details.find(R.id.proofCard)).getChildAt(0).findViewById<View>(R.id.placeholder).visibility == View.GONE
        })

        details.find<View>(R.id.subscriptionDetailsSubscribe).performClick()
        backToList(activity)
        assertPlans(activity, listOf("Monthly pass", "Student plan"))

        // A plan subscribed with a proof starts PENDING.
        assertEquals("PENDING", card(activity, "Student plan").binding.subStatusText.text.toString())
        // The photo goes with the new benefit as one support ticket.
        assertTrue("ticket", AccountJobs.waitFor { backend.zendesk.tickets.any { "subscription_proof" in it.tags } })
        // A single ticket tagged subscription_proof must carry the one 64-byte photo, name the
        // offer in its description and be filed for the seeded user's email.
        val ticket = backend.zendesk.tickets.single { "subscription_proof" in it.tags }
        assertEquals(listOf(64), ticket.uploads.map { it.bytes.size })
        assertTrue(ticket.description, "offer-student" in ticket.description)
        assertEquals("camille.durand@example.com", ticket.requesterEmail)
    }

    @Test
    fun aProofPhotoWithTheCameraRefusedExplainsWhy() {
        val activity = open()
        val details = openDetails(activity, "Student plan")
        AccountJobs.laidOut(details.find(R.id.proofCard)).getChildAt(0).findViewById<View>(R.id.images_list_imageView).performClick()
        // Without the grant, the click requests the camera permission instead of opening a
        // chooser.
        AccountJobs.waitFor { shadowOf(activity).lastRequestedPermission != null }

        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The denial is delivered straight to the activity, as the system would after the prompt.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertTrue("explained", AccountJobs.waitFor { AppStart.snackbar(activity) == "Allow the camera to take a picture." })
        // Drains every activity started for a result and checks that none was a chooser.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivityForResult }.none { it.intent.action == Intent.ACTION_CHOOSER })
    }

    @Test
    fun aProofPhotoThatCannotBeReadLeavesItsTileEmpty() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = open()
        val details = openDetails(activity, "Student plan")
        AccountJobs.laidOut(details.find(R.id.proofCard)).getChildAt(0).findViewById<View>(R.id.images_list_imageView).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult

        // gone.jpg is never written, so the chosen URI points at a missing file.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.jpg"))))

        assertTrue("error", AccountJobs.waitFor { AppStart.snackbar(activity) == "The picture could not be read." })
        // The tile keeps its placeholder after the failed read.
        assertEquals(View.VISIBLE, AccountJobs.laidOut(details.find(R.id.proofCard)).getChildAt(0).findViewById<View>(R.id.placeholder).visibility)
    }

    @Test
    fun aPassExplainsItsPreAuthorisationInAHelpArticle() {
        val activity = open()
        val details = openDetails(activity, "Day pass")
        val card = details.find<SubscriptionView>(R.id.subscriptionItem).binding
        assertEquals(View.VISIBLE, card.subscriptionAuthorizationGuidance.visibility)

        card.subscriptionAuthorizationMore.performClick()

        val article = started(activity)
        // The help link opens an article viewer with this id; a 0 result would mean the extra is
        // missing.
        assertEquals(360034645573L, article.getLongExtra(zendesk.support.guide.ViewArticleActivity.EXTRA_ARTICLE_ID, 0))
    }

    @Test
    fun anUnsubscriptionTheServerRefusesShowsAnError() {
        val activity = open()
        val details = openDetails(activity, "Monthly pass")
        details.find<View>(R.id.subscriptionDetailsUnsubscribe).performClick()
        AccountJobs.waitFor { dialog(activity, "unsubscribe")?.isShowing == true }
        // Already gone on the server.
        backend.state.benefits.removeIf { it["id"] == JsonPrimitive("benefit-1") }

        dialog(activity, "unsubscribe")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue("error", AccountJobs.waitFor { AppStart.snackbar(activity) == "An error occurred. Please try again." })
        // The cancel call for the removed benefit got 404. No confirmation dialog follows, only
        // the generic error.
        assertEquals(404, backend.requests.single { it.path == "/payments/benefits/benefit-1/cancel" }.status)
        assertEquals(null, dialog(activity, "unsubscribe_confirm"))
    }

    // Rules

    private fun benefit(id: String, offer: String, status: Int, canceled: Boolean = false, type: Int = 1) = buildJsonObject {
        // Copies the seeded offer's fields except id and allowed_targets, then sets the benefit's
        // own id, offer, status, type and cancel flag, a fixed end date and user-1 as target.
        // first() throws when the offer is not seeded.
        val seeded = backend.state.offers.first { it["id"] == JsonPrimitive(offer) }
        seeded.filterKeys { it != "id" && it != "allowed_targets" }.forEach { (k, v) -> put(k, v) }
        put("id", id); put("offer_id", offer); put("status", status); put("type", type); put("canceled", canceled)
        put("active_until", "2027-01-31T00:00:00Z")
        put("target", buildJsonObject { put("id", "user-1") })
    }

    /** One plan of each state the list tells apart, and a leasing plan it leaves out. */
    private fun plansInEveryState() {
        // Per the assertions below, status 4 shows PAUSED, 3 PENDING, 0 ACTIVE, and 0 with
        // canceled CANCELED. Status 2 shows AWAITING PAYMENT and 1 PAYMENT ERROR. The type 3 lease
        // is left out of the list.
        backend.state.benefits.clear()
        backend.state.benefits.addAll(listOf(
            benefit("b-paused", "offer-1", 4),
            benefit("b-pending", "offer-student", 3, type = 2),
            benefit("b-active", "offer-weekly", 0),
            benefit("b-canceled", "offer-business", 0, canceled = true),
            benefit("b-first-payment", "offer-day-pass", 2),
            benefit("b-unpaid", "offer-lease-cargo", 1, type = 1),
            benefit("b-lease", "offer-lease-ebike", 0, type = 3),
        ))
    }

    @Test
    fun plansComeFirstByUrgencyAndOffersByKind() {
        plansInEveryState()
        val activity = open()

        // Plans are ordered by urgency: payment error, awaiting payment, cancelled, active,
        // pending, paused.
        assertEquals(
            listOf("Cargo bike lease", "Day pass", "Business plan", "Weekly plan", "Student plan", "Monthly pass"),
            titles(list(activity).binding.recyclerViewSelected),
        )
        // Only Pay as you go stays available here. With plans present, the subtitle is shown
        // instead of the introduction title.
        assertEquals(listOf("Pay as you go"), titles(list(activity).binding.recyclerViewAvailable))
        assertEquals(View.VISIBLE, list(activity).binding.subscriptionSubtitle.visibility)
        assertEquals(View.GONE, list(activity).binding.subscriptionTitle.visibility)
        assertEquals(listOf("PAYMENT ERROR", "AWAITING PAYMENT", "CANCELED", "ACTIVE", "PENDING", "PAUSED"),
            cards(list(activity).binding.recyclerViewSelected).map { it.binding.subStatusText.text.toString() })
    }

    @Test
    fun withoutAPlanTheDefaultOfferComesFirstUnderTheIntroduction() {
        backend.state.benefits.clear()
        val activity = open()

        // With no benefit, the default offer sits in the selected list, and the introduction title
        // and plan heading are shown.
        assertEquals(listOf("Pay as you go"), titles(list(activity).binding.recyclerViewSelected))
        assertEquals(listOf("Monthly pass", "Weekly plan", "Student plan", "Business plan", "Day pass"), titles(list(activity).binding.recyclerViewAvailable))
        assertEquals(View.VISIBLE, list(activity).binding.subscriptionTitle.visibility)
        assertEquals(View.VISIBLE, list(activity).binding.planTitle.visibility)
    }

    @Test
    fun eachPlanStateOffersItsOwnButtons() {
        plansInEveryState()
        val activity = open()
        // title -> subscribe button text (null: hidden), unsubscribe shown
        val expected = mapOf(
            "Cargo bike lease" to ("Fix the payment" to false),
            "Day pass" to ("Pay" to false),
            "Weekly plan" to (null to true),
            "Student plan" to (null to true),
            "Monthly pass" to (null to true),
        )
        // Each plan is opened in turn. The list must reload before the next card can be found.
        for ((title, buttons) in expected) {
            val details = openDetails(activity, title)
            val subscribe = details.find<TextView>(R.id.subscriptionDetailsSubscribe)
            // The text is compared only while the button is visible, and hidden maps to null as in
            // the table.
            assertEquals(title, buttons.first, subscribe.text.toString().takeIf { subscribe.visibility == View.VISIBLE })
            assertEquals(title, buttons.second, details.find<View>(R.id.subscriptionDetailsUnsubscribe).visibility == View.VISIBLE)
            // Only the payment-error plan shows the billing error.
            assertEquals(title, title == "Cargo bike lease", details.find<View>(R.id.billingError).visibility == View.VISIBLE)
            activity.onBackPressedDispatcher.onBackPressed()
            backToList(activity)
            // Back to the list, then waits for its cards, so the next card lookup sees fresh
            // bindings.
            loaded(activity)
        }
    }
}
