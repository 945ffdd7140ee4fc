/*
 * Drives the referral screen end to end: each test signs in against the test backend, launches the
 * main activity, waits for home and opens the referral item from the drawer before acting on the
 * screen. The first test checks that the shown code matches the referral_info request and that the
 * share chooser carries it. The second types an unknown code and checks the apply request and its
 * 400 answer. Both tests rely on the request log being emptied before each test, so the recorded
 * requests are that test's alone.
 */
package io.quabevan.zoov.pay

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.referral.ReferralFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The referral screen from the drawer: the user's code to share, and a friend's code to apply. */
@RunWith(RobolectricTestRunner::class)
class ReferralJobTest : BackendTest() {

    @Before
    fun newProcess() {
        Session.loadCredentials()
        // The request log is emptied after the session step, so the path and status checks in each
        // test see only the requests made by that test.
        backend.requests.clear()
    }

    private fun referralScreen(): MainActivity {
        AppStart.signIn(backend)
        val activity = AppStart.launch().get()
        // Home counts as reached once its entry is on the nav back stack; getBackStackEntry throws
        // until then, so runCatching turns the lookup into a true or false check that runUntil
        // retries up to its 20_000 limit.
        assertTrue("home", AppStart.runUntil(20_000) {
            runCatching { activity.findNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess
        })
        // Pops what sits above home, with inclusive false keeping home itself, so the drawer
        // action starts from home; the short run afterwards lets the pop settle.
        activity.findNavController().popBackStack(R.id.homeFragment, false)
        AppStart.runUntil(300)
        // Fires the drawer's referral item through its menu without opening the drawer.
        activity.binding.includeDrawer.mainNavView.menu.performIdentifierAction(R.id.nav_drawer_referral, 0)
        // The screen counts as ready only when the referral fragment is current and the coupon
        // text is non-empty, so the first test reads the loaded code and not an empty view; on
        // failure the message names the destination reached.
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(10_000) {
            MapJobs.currentFragment(activity) is ReferralFragment &&
                activity.findViewById<TextView>(R.id.referral_textViewCoupon)?.text?.isNotEmpty() == true
        })
        return activity
    }

    @Test
    fun theReferralScreenShowsTheUsersCodeAndSharesIt() {
        val activity = referralScreen()

        assertEquals("USER1", activity.findViewById<TextView>(R.id.referral_textViewCoupon).text.toString())
        // Requests are compared as "METHOD path" strings, so this checks that the GET for user-1's
        // referral info was sent.
        assertTrue("GET /users/user-1/referral_info" in backend.requests.map { "${it.method} ${it.path}" })

        activity.findViewById<View>(R.id.buttonShare).performClick()
        // The click starts a chooser; the share intent itself is the chooser's EXTRA_INTENT, and
        // its text must contain the code.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("USER1"))
    }

    @Test
    fun aFriendsCodeIsAppliedAndAWrongOneIsRefused() {
        val activity = referralScreen()
        // Tapping the friend's-code label must reveal the input field before a code can be typed.
        activity.findViewById<View>(R.id.referred_name).performClick()
        val field = activity.findViewById<EditText>(R.id.referred_edittextViewCoupon)
        assertEquals(View.VISIBLE, field.visibility)

        field.setText("NOSUCHCODE")
        // The same buttonShare id is clicked to submit the typed code; the test expects this click
        // to send the apply request.
        activity.findViewById<View>(R.id.buttonShare).performClick()
        // Waits for the apply request carrying the typed code in its path; the last such request
        // must have a 400 status.
        assertTrue(AppStart.runUntil(5_000) { backend.requests.any { it.path == "/users/user-1/apply_referral_code/NOSUCHCODE" } })
        assertEquals(400, backend.requests.last { it.path.contains("apply_referral_code") }.status)
    }
}
