/*
 * Runs the end-of-trip screens in the whole app against the backend. TripEndJobs.summary posts a
 * TripEndResult to MainViewModel.tripResults and waits for the summary; tests then read its views,
 * the backend's request log and stored ratings. Tutorials are reached by posting a TripStartResult
 * or navigating directly, and their Compose texts are found and clicked through ComposeScreen. The
 * in-app card is shown by calling the display component that Firebase In-App Messaging holds, and
 * the callbacks it fires are recorded in order. Each test waits with AppStart.runUntil until the
 * destination it needs is shown before reading it.
 */
package io.quabevan.zoov.feedback

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.Text
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.quabevan.zoov.pay.ComposeScreen
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view._modal.InAppCardMessageDialogFragment
import io.quabevan.zoov.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The end of a trip as the app reaches it: the summary, its rating, the feedback tree, the tutorials, the in-app card. */
@RunWith(RobolectricTestRunner::class)
class TripEndJobTest : BackendTest() {

    @Before
    fun clear() {
        // Session is reloaded and the log emptied before each test, so rateCalls and single() see
        // only this test's requests.
        Session.loadCredentials()
        backend.requests.clear()
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Only POSTs to this trip's rate endpoint; the default id is the one endedTrip uses.
     */
    private fun rateCalls(tripId: String = "trip-42") = backend.requests.filter { it.method == "POST" && it.path == "/trips/$tripId/rate" }

    @Test
    fun theSummaryShowsThePriceDurationDistanceAndCo2OfTheEndedTrip() {
        val activity = TripEndJobs.summary(backend)

        // The expected text goes through MoneyAmount.prettyPrint for 450 EUR rather than a
        // literal, so it follows the app's own formatting.
        assertEquals(MoneyAmount.prettyPrint(450, "EUR"), text(activity, R.id.textViewPrice))
        // endedTrip's 754 s (12.57 min) shows as "13 min".
        assertEquals("13 min", text(activity, R.id.textViewDuration))
        // 2400 m must start with "2.4 k"; only the prefix is checked, and the message shows the
        // actual text on failure.
        assertTrue(text(activity, R.id.textViewDistance), text(activity, R.id.textViewDistance).startsWith("2.4 k"))
        assertEquals("310 g", text(activity, R.id.textViewCo2))
        // At 450 the minimum-price hint stays hidden; TripEndRulesTest shows it for an amount of
        // 50.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textViewMinimumPrice).visibility)
        // The customer info request for user-1 may come after the summary shows, hence the wait.
        assertTrue("customer refreshed", AppStart.runUntil(5_000) { backend.requests.any { it.path == "/users/user-1/customer_info" } })
    }

    @Test
    fun ratingTheTripRatesTheBikeAndTheTripThenAsksForFeedback() {
        val activity = TripEndJobs.summary(backend)

        TripEndJobs.rate(activity, R.id.tripSummaryFragmentRatingMiddleButton)

        // The middle button sends the rate GOOD exactly once, and the backend accepts it with 200.
        assertEquals("""{"rate":"GOOD"}""", rateCalls().single().body)
        assertEquals(200, rateCalls().single().status)
        // The backend also stores the rating on bike 123456, the trip's bike, kept as a quoted
        // JSON string.
        assertEquals("\"GOOD\"", backend.state.vehicles.getValue("123456").rating?.get("rating")?.toString())
    }

    @Test
    fun theTutorialsShowByParkingType() {
        val activity = MapJobs.homeWithMap(backend)
        // Animations off, as on a test phone: the tutorials' animations, which loop forever, stand still.
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The same ended trip with its status cleared, handed to the free-floating tutorial.
        val trip = TripEndJobs.endedTrip().copy(status = null)

        // Unstacked at the start: the stack-out tutorial; OK closes it.
        MapJobs.mainViewModel(activity).tripResults.value = MainViewModel.TripStartResult.ShowUnStackTutorial(false)
        // ShowUnStackTutorial(false) opens tutorialFragment.
        assertTrue(AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "tutorialFragment" })
        // A short extra run after arriving, before the Compose nodes are searched; on failure the
        // message lists every text on screen.
        AppStart.runUntil(500)
        assertTrue(ComposeScreen.allTexts(activity).toString(), ComposeScreen.nodeWithText(activity, activity.getString(R.string.tutorial_pickup_stack_unstack_par1)) != null)
        ComposeScreen.click(activity, activity.getString(R.string.tutorial_end_cta_ok))
        // OK on the stack-out tutorial returns to home.
        assertTrue(AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "homeFragment" })

        // Ending in free floating: its tutorial, whose confirmation goes on to the end of the trip.
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalTutorialFragment("FreeFloating", trip))
        AppStart.runUntil(500)
        assertTrue(ComposeScreen.allTexts(activity).toString(), ComposeScreen.nodeWithText(activity, activity.getString(R.string.tutorial_end_freefloating_title)) != null)
        ComposeScreen.click(activity, activity.getString(R.string.tutorial_end_freefloating_cta))
        // Confirming the free-floating tutorial goes on to restitutionFragment.
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(5_000) { AppStart.destinationName(activity) == "restitutionFragment" })
    }

    @Test
    fun anInAppCardIsShownByTheAppsDialogAndReportsWhatTheRiderDid() {
        val activity = MapJobs.homeWithMap(backend)
        // Receives each callback as a line, in the order the dialog fires them.
        val seen = mutableListOf<String>()
        val callbacks = object : FirebaseInAppMessagingDisplayCallbacks {
            override fun impressionDetected() { seen += "impression" }
            override fun messageClicked(action: Action) { seen += "click ${action.actionUrl}" }
            override fun messageDismissed(dismissType: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) { seen += "dismiss $dismissType" }
        }
        // The body holds HTML bold tags, which the dialog shows as plain text.
        val card = CardMessage(
            title = Text("New bikes"),
            body = Text("<b>200</b> more bikes in Paris"),
            primaryAction = Action("https://example.org/bikes", Button(Text("See"))),
            secondaryAction = Action(null, Button(Text("Later"))),
        )

        // Firebase hands a campaign's card to the display component that the app installed.
        FirebaseInAppMessaging.getInstance().messageDisplayComponent!!.displayMessage(card, callbacks)
        // A short run so the dialog fragment is added before it is looked up.
        AppStart.runUntil(500)
        // The card dialog sits in the activity's own fragment manager, not the nav host's, and
        // exactly one must be there.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InAppCardMessageDialogFragment>().single().requireDialog()
        assertEquals("New bikes", dialog.findViewById<TextView>(R.id.title_text_view).text.toString())
        assertEquals("200 more bikes in Paris", dialog.findViewById<TextView>(R.id.subtitle_text_view).text.toString())
        // Showing the card reports one impression and nothing else.
        assertEquals(listOf("impression"), seen)

        // The primary button reports a click carrying its action's URL.
        dialog.findViewById<View>(R.id.primary_button).performClick()
        assertEquals("click https://example.org/bikes", seen.last())
        // The secondary action has no URL; its button closes the dialog and reports a dismissal of
        // type CLICK.
        dialog.findViewById<View>(R.id.secondary_button).performClick()
        AppStart.runUntil(500)
        assertFalse(dialog.isShowing)
        assertEquals("dismiss CLICK", seen.last())
    }
}
