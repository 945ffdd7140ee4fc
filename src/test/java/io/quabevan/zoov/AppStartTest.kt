/*
 * Starts MainActivity under Robolectric against the test backend and checks the start-up paths:
 * the requests a signed-in start makes and their order, the login intent when signed out or when
 * the refresh token is refused, the upload of a log file from a previous session, logout, the
 * drawer header and its payment entry, and a debug setting that changes the backend address.
 * signedInAtHome signs user-1 in through Session and waits until home is on the back stack.
 * Assertions read the backend's request log and state, which all tests in the class share.
 */
package io.quabevan.zoov

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import io.libraries.actions.Features
import io.quabevan.zoov.app.ZoovApplication
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.databinding.NavHeaderMainBinding
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.SettingsDebugActivity
import kotlinx.serialization.json.JsonArray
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.UserAccount
import stubs.backend.openSockets
import java.io.File

/** The app's start from the launcher against the backend stand-in: signed in, signed out, logout, drawer, log upload, debug settings. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : BackendTest() {

    /** Session is process-wide: read it again from this test's fresh vault, as a new process does. */
    @Before
    fun newProcess() {
        Session.loadCredentials()
        // Cleared so that index and presence checks only see this test's requests.
        backend.requests.clear()
    }

    /**
     * getBackStackEntry throws when homeFragment is not on the back stack, and runCatching turns
     * that into false; home still counts while another destination is shown above it.
     */
    private fun onHome(activity: MainActivity) =
        runCatching { activity.findNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess

    private fun signedInAtHome(): MainActivity {
        AppStart.signIn(backend)
        val activity = AppStart.launch().get()
        assertTrue("home reached", AppStart.runUntil(20_000) { onHome(activity) })
        return activity
    }

    /**
     * nextStartedActivity removes the intent it returns from the queue, so each call sees the next
     * one and returns null once none is left.
     */
    private fun MainActivity.startedAction(): String? = shadowOf(this).nextStartedActivity?.action

    @Test
    fun signedInStartRecoversStateAndShowsHome() {
        signedInAtHome()

        val paths = backend.requests.map { "${it.method} ${it.path}" }
        // indexOf gives -1 when a request is absent, so the range check needs both requests
        // present, with the refresh first. For example, refresh at 0 and rentals at 3 passes, and
        // a missing GET /rentals makes the range empty.
        assertTrue(paths.indexOf("POST /auth/refresh_token") in 0 until paths.indexOf("GET /rentals"))
        for (path in listOf("GET /rentals", "GET /users/user-1", "GET /auth/privileges", "GET /payments/benefits", "GET /users/user-1/customer_info")) {
            assertTrue("$path in $paths", path in paths)
        }
    }

    @Test
    fun signedOutStartOpensLogin() {
        val activity = AppStart.launch().get()

        AppStart.runUntil(5_000) { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(Features.LOGIN.intent, activity.startedAction())
        // With no saved credentials, no refresh is attempted at all.
        assertTrue(backend.requests.none { it.path == "/auth/refresh_token" })
    }

    @Test
    fun rejectedRefreshTokenOpensLogin() {
        // A refresh token that the backend is expected to refuse, so the start falls back to
        // login.
        Session.saveCredentials(AppStart.PHONE, "revoked-refresh-token")
        val activity = AppStart.launch().get()

        AppStart.runUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(Features.LOGIN.intent, activity.startedAction())
    }

    @Test
    fun previousLogFileIsUploadedAtStart() {
        // A file in previous_log at start must be uploaded under logs/user-1/ and then deleted.
        val previous = File(RuntimeEnvironment.getApplication().filesDir, "previous_log/2026-01-02T03:04:05.000Z.log")
        previous.parentFile!!.mkdirs()
        previous.writeText("previous session\n")

        signedInAtHome()
        AppStart.runUntil(5_000) { !previous.exists() }

        val upload = backend.state.uploads.values.single { it.filename.endsWith("/" + previous.name) }
        assertTrue(upload.filename, upload.filename.startsWith("logs/user-1/"))
        assertEquals("previous session\n", upload.bytes.decodeToString())
        val paths = backend.requests.map { it.path }
        // The signed URL must be requested before the first /gcs/ request; indexOfFirst gives -1
        // when there is no /gcs/ request, which fails the check.
        assertTrue(paths.indexOf("/raw_data/generateGCSSignedURL") < paths.indexOfFirst { it.startsWith("/gcs/") })
        assertFalse("deleted once uploaded", previous.exists())
    }

    @Test
    fun logoutClearsSessionClosesSocketAndOpensLogin() {
        val activity = signedInAtHome()
        assertTrue("socket open", AppStart.runUntil(5_000) { backend.openSockets.isNotEmpty() })
        // Drains the queue of started activities, since each call removes one intent, so
        // startedAction later sees only what logout starts.
        while (activity.startedAction() != null) Unit

        activity.binding.includeDrawer.drawerTextViewFooterLogout.performClick()
        // Gives the looper 500 ms so the dialog fragment is added under the "logout" tag.
        AppStart.runUntil(500)
        val dialog: Dialog = (activity.supportFragmentManager.findFragmentByTag("logout") as DialogFragment).dialog!!
        dialog.findViewById<TextView>(R.id.logout_positive).performClick()
        // The wait ends once the backend has no open socket and an activity has been started.
        AppStart.runUntil(5_000) { backend.openSockets.isEmpty() && shadowOf(activity).peekNextStartedActivity() != null }

        assertFalse(Session.userHasCredentials())
        assertTrue(backend.openSockets.isEmpty())
        // After logout the main graph is back on splashLoadingFragment, which starts login again.
        assertEquals("splashLoadingFragment", AppStart.destinationName(activity))
        assertEquals(Features.LOGIN.intent, activity.startedAction())
    }

    @Test
    fun drawerShowsUserAndOpensPayment() {
        val activity = signedInAtHome()
        AppStart.runUntil(500)

        val header = NavHeaderMainBinding.bind(activity.binding.includeDrawer.mainNavView.getHeaderView(0))
        assertEquals("Hello Camille", header.textViewName.text.toString())
        // The header values come from the seeded user-1 account.
        assertEquals("12.5", header.textViewMileageValue.text.toString())
        assertEquals("km travelled", header.textViewMileageUnit.text.toString())
        assertEquals("1.9", header.textViewSavedCo2Value.text.toString())
        assertEquals("40 points", header.gratificationPointsTextView.text.toString())

        // performIdentifierAction runs the menu item's action as a tap would.
        activity.binding.includeDrawer.mainNavView.menu.performIdentifierAction(R.id.nav_drawer_payment, 0)
        assertEquals(Features.PAYMENT.intent, activity.startedAction())
    }

    /**
     * Every view in the tree, depth first, each group before its children; the order lets a field
     * be found as the first EditText after its label.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun debugSettingsFromTheAccountFooterSaveTheEndpointCalledAfterARestart() {
        // The same accounts at another address: tokens from either stay good at both, as the apps of the earlier tests
        // (still running in the process) keep calling the first.
        val chosen = Backend(state = backend.state).start()
        // user-1 gets an extra apps.debug.ble_view privilege in the shared state; finally puts the
        // earlier record back.
        val user = backend.state.users.getValue("user-1")
        backend.state.users["user-1"] = UserAccount(user.id, user.profile, JsonArray(user.privileges +
            buildJsonObject { put("selector_id", "area-1"); put("permission", "apps.debug.ble_view") }), user.customer)
        // The flavor is set before the restart that reads it, and it is cleared in finally.
        System.setProperty(ZoovApplication.FLAVOR_PROPERTY, "alphasharing")
        try {
            AppStart.restart()
            val activity = signedInAtHome()
            while (activity.startedAction() != null) Unit
            val footer = activity.binding.includeDrawer.drawerTextViewFooterAccount
            // performLongClick returns whether a listener took the press, so it is retried at each
            // step until one does.
            assertTrue("long press taken", AppStart.runUntil(5_000) { footer.performLongClick() })
            val settings = Robolectric.buildActivity(SettingsDebugActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val fields = views(settings.window.decorView)
            // The first EditText after the "Backend address" label, in tree order, receives the
            // second backend's URL.
            fields.dropWhile { (it as? TextView)?.text?.toString() != "Backend address" }.filterIsInstance<EditText>().first().setText(chosen.baseUrl)
            fields.filterIsInstance<Button>().single { it.text.toString() == "Save" }.performClick()

            // A second restart reads the saved address: the launched app must call the chosen
            // backend, and ClientConfig.baseUrl must equal its URL.
            AppStart.restart()
            AppStart.launch()
            assertTrue("the chosen backend called", AppStart.runUntil(20_000) { chosen.requests.isNotEmpty() })
            assertEquals(chosen.baseUrl, ClientConfig.baseUrl)
        } finally {
            System.clearProperty(ZoovApplication.FLAVOR_PROPERTY)
            backend.state.users["user-1"] = user
            chosen.stop()
        }
    }
}
