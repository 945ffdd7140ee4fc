package io.quabevan.zoov.feedback

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.AppSettings
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view._modal.TripFeedbackBadModalFragment
import io.quabevan.zoov.view._modal.TripFeedbackGoodModalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The feedback after the summary's rating: the good path, the bad path through the tree, and the tree's branches. */
@RunWith(RobolectricTestRunner::class)
class TripFeedbackJobTest : BackendTest() {

    @Before
    fun clear() {
        Session.loadCredentials()
        // Emptying the log keeps rateCalls and the request-count marker in
        // anOtherProblemIsNotSentWithoutAComment to this test's own requests.
        backend.requests.clear()
    }

    /**
     * The !! fails the test at once with a null pointer when no fragment is current, instead of
     * later on a view lookup.
     */
    private fun view(activity: MainActivity): View = MapJobs.currentFragment(activity)!!.requireView()

    /**
     * By default only POSTs to /trips/trip-42/rate count; the tests then count them by JSON body.
     */
    private fun rateCalls(tripId: String = "trip-42") = backend.requests.filter { it.method == "POST" && it.path == "/trips/$tripId/rate" }

    /** The feedback list's rows: a choice's text, or the comment row. */
    private fun feedbackList(activity: MainActivity) = view(activity).findViewById<RecyclerView>(R.id.recyclerView)

    private fun tapChoice(activity: MainActivity, choice: String) {
        val list = feedbackList(activity)
        // Only attached children are searched, since childCount counts the laid-out rows, so a
        // choice off screen is not found and the test errors.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { (it as? TextView)?.text == choice }
            ?: error("no \"$choice\" in the feedback list")
        row.performClick()
        // The click may replace the fragment with the next step; this waits up to one simulated
        // second for a fragment with a step label, without asserting that it came.
        AppStart.runUntil(1_000) { (MapJobs.currentFragment(activity)?.view?.findViewById<TextView>(R.id.textViewStep)) != null }
    }

    /**
     * The label is "current/total", for example "2/3" after the first choice of the bad path.
     */
    private fun step(activity: MainActivity) = view(activity).findViewById<TextView>(R.id.textViewStep).text.toString()

    private fun send(activity: MainActivity, comment: String) {
        val list = feedbackList(activity)
        // The text field and the button are looked up inside the list, because the comment row is
        // one of its rows.
        list.findViewById<EditText>(R.id.editText).setText(comment)
        list.findViewById<View>(R.id.button).performClick()
    }

    private fun choices(activity: MainActivity): List<String> {
        val list = view(activity).findViewById<RecyclerView>(R.id.recyclerView)
        // Starting at index 1 skips the list's first child, and mapNotNull drops children that are
        // not TextViews, so only the choice texts are compared.
        return (1 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text?.toString() }
    }

    @Test
    fun aTopRatingAsksForAReviewThenThanksTheRider() {
        val prefs = AppSettings.getSharedPreferences(RuntimeEnvironment.getApplication())
        prefs.edit { putBoolean("app_rate_dialog_allowed", false) }
        val activity = TripEndJobs.summary(backend)
        TripEndJobs.rate(activity, R.id.tripSummaryFragmentRatingYesButton)
        // A top rating goes straight to a single step, "1/1", the comment.
        assertEquals("1/1", step(activity))
        assertFalse("review asked, the rate dialog's state cleared", prefs.contains("app_rate_dialog_allowed"))

        // Even an empty comment is sent on the good path and leads to the thanks dialog.
        send(activity, "")

        assertTrue("thanks", AppStart.runUntil(10_000) { TripEndJobs.dialogOnTop(activity) is TripFeedbackGoodModalFragment })
        // The count is exact: one TOP request more or less fails it.
        assertEquals(2, rateCalls().count { it.body == """{"rate":"TOP"}""" })
        // The feedback screen sits directly above home on the back stack.
        assertEquals(R.id.homeFragment, activity.findNavController().previousBackStackEntry?.destination?.id)
        // The thanks dialog's button closes it; the next line waits until no dialog is on top.
        TripEndJobs.dialogOnTop(activity)!!.requireView().findViewById<View>(R.id.button).performClick()
        assertTrue("closed", AppStart.runUntil(2_000) { TripEndJobs.dialogOnTop(activity) == null })
    }

    @Test
    fun aBadRatingWalksTheTreeAndSendsTheComment() {
        val activity = TripEndJobs.summary(backend)
        // A mail app on the phone, for the e-mail the app falls back to.
        val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
        // Robolectric's package manager resolves nothing by default, so the mail app and its
        // mailto SENDTO filter are registered for the e-mail fallback to find a target.
        shadowOf(activity.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(
            mailApp,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") },
        )
        TripEndJobs.rate(activity, R.id.tripSummaryFragmentRatingNoButton)

        // The first choice leads to step 2 of 3, the second to 3/3, which is the comment step.
        tapChoice(activity, activity.getString(R.string.trip_feedback_tree_2_name))
        assertEquals("2/3", step(activity))
        tapChoice(activity, activity.getString(R.string.trip_feedback_tree_2_1_name))
        assertEquals("3/3", step(activity))
        send(activity, "The front tyre is flat")

        assertTrue("sorry", AppStart.runUntil(10_000) { TripEndJobs.dialogOnTop(activity) is TripFeedbackBadModalFragment })
        // The same exact count as the good path, here with the BAD body.
        assertEquals(2, rateCalls().count { it.body == """{"rate":"BAD"}""" })
        assertCommentReachedSupport(activity)
    }

    /** The comment reached support: a ticket, or (no support desk) an e-mail to the support address. */
    private fun assertCommentReachedSupport(activity: MainActivity) {
        // The latest ticket is checked; with none, the e-mail fallback is expected instead.
        val ticket = backend.zendesk.tickets.lastOrNull()
        if (ticket != null) {
            assertTrue(ticket.description, ticket.description.contains("The front tyre is flat"))
            assertTrue(ticket.tags.toString(), "flat-tire" in ticket.tags)
        } else {
            // generateSequence pops started activities until nextStartedActivity returns null, and
            // firstOrNull stops at the first SENDTO intent.
            val mail = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SENDTO }
            assertTrue("e-mail to support", mail?.data?.scheme == "mailto")
            assertEquals("The front tyre is flat", mail!!.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun theFeedbackOnAMechanicalBikeLeavesOutTheElectricAssistance() {
        // With product type BTWIN2, the expected choices lack tree_1_name, which the other trips
        // show first.
        val activity = TripEndJobs.summary(backend, TripEndJobs.endedTrip(productType = ProductType.BTWIN2))
        TripEndJobs.rate(activity, R.id.tripSummaryFragmentRatingNoButton)
        // No condition: this only lets 500 simulated milliseconds run so the list gets laid out.
        AppStart.runUntil(500)

        assertEquals(
            listOf(R.string.trip_feedback_tree_2_name, R.string.trip_feedback_tree_3_name, R.string.trip_feedback_tree_extra_other).map(activity::getString),
            choices(activity),
        )
    }

    @Test
    fun anOtherProblemIsNotSentWithoutAComment() {
        val activity = TripEndJobs.summary(backend)
        TripEndJobs.rate(activity, R.id.tripSummaryFragmentRatingNoButton)
        AppStart.runUntil(500)
        assertEquals(activity.getString(R.string.trip_feedback_tree_1_name), choices(activity).first())
        val list = view(activity).findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it as? TextView)?.text == activity.getString(R.string.trip_feedback_tree_extra_other) }.performClick()
        AppStart.runUntil(1_000)
        val comment = view(activity).findViewById<RecyclerView>(R.id.recyclerView)
        // A comment of spaces only must count as missing.
        comment.findViewById<EditText>(R.id.editText).setText("   ")
        val rated = backend.requests.size

        comment.findViewById<View>(R.id.button).performClick()
        AppStart.runUntil(500)

        val error = view(activity).findViewById<TextView>(R.id.textViewError)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.report_field_missing_description), error.text.toString())
        assertFalse(backend.requests.drop(rated).any { it.path.endsWith("/rate") })
        // The failed send leaves the app on the feedback screen.
        assertEquals("tripFeedbackFragment", AppStart.destinationName(activity))
    }

}
