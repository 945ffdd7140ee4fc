/*
 * Walks the RFID pairing flow that goes through a bike: the passes list, then the pairing method,
 * then the bike pairing pager, then a scanned bike id fed back as an activity result, then the
 * pager's pages as the backend answers. Helpers find a pager page by its fragment tag and wait
 * until both the pager's current item and that page's view match a RfidScanPairingScreen. The
 * three tests differ in what the backend answers to the session POST. A fresh session gets 200 and
 * ends with a card paired over the websocket. An already open session gets 409 and still moves on.
 * An unknown bike gets 400 and stays on the scanning brief.
 */
package io.quabevan.zoov.search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.pass_rfid.create.RfidBikePairingChildFragment.RfidScanPairingScreen
import io.quabevan.zoov.view.pass_rfid.create.RfidBikePairingFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.rfidPaired

/** Pairing a pass through a bike: scan the bike, open the pairing session, hold the card to the bike, done. */
@RunWith(RobolectricTestRunner::class)
class RfidBikePairingJobTest : BackendTest() {

    @Before
    fun clear() {
        // Each test starts with no recorded requests and no open RFID sessions.
        backend.requests.clear()
        backend.state.rfidSessions.clear()
        val user = backend.state.users.getValue("user-1")
        // Replaces user-1's profile object with one whose rfid_tags is an empty array, so the
        // passes list starts empty and the single row checked after pairing is the new card.
        user.profile = JsonObject(user.profile + ("rfid_tags" to JsonArray(emptyList())))
    }

    private fun pager(activity: MainActivity): ViewPager2 = activity.findViewById(R.id.viewPager)

    /** The pager's pages live in the pairing screen's own fragment manager. */
    private fun pageFragment(activity: MainActivity, screen: RfidScanPairingScreen) =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<RfidBikePairingFragment>().singleOrNull()
            ?.childFragmentManager?.findFragmentByTag("f${screen.ordinal}")

    /**
     * Throws if the page fragment or its view is missing, so callers wait with waitForPage first.
     */
    private fun page(activity: MainActivity, screen: RfidScanPairingScreen): View =
        pageFragment(activity, screen)!!.requireView()

    /**
     * Pages are looked up by the tag that ViewPager2's FragmentStateAdapter gives its fragments,
     * "f" followed by the item id, so a screen's ordinal must equal its page position. A page is
     * ready only when the pager shows it and its fragment has a view.
     */
    private fun waitForPage(activity: MainActivity, screen: RfidScanPairingScreen) = assertTrue(
        "page $screen (at ${pager(activity).currentItem}): ${MapJobs.paths(backend)}",
        AppStart.runUntil(10_000) { pager(activity).currentItem == screen.ordinal && pageFragment(activity, screen)?.view != null },
    )

    /** Passes list -> add -> pairing through a bike -> the brief's scan button -> the bike's QR code read by the scan screen. */
    private fun scanBike(activity: MainActivity, bikeId: Int) {
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalListRfidFragment())
        // Waits for the add button to show before clicking it.
        assertTrue(AppStart.runUntil(10_000) { activity.findViewById<View>(R.id.addRfidPass)?.visibility == View.VISIBLE })
        activity.findViewById<View>(R.id.addRfidPass).performClick()
        // Each step waits for its destination before the next click, so a slow navigation fails
        // here with the destination reached rather than later.
        assertTrue("at ${AppStart.destinationName(activity)}", AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "rfidPairingMethodFragment" })
        activity.findViewById<View>(R.id.rfidBikePairingButton).performClick()
        assertTrue(AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "bikePairingFragment" })
        waitForPage(activity, RfidScanPairingScreen.SCANNING_BRIEF)

        val scan = shadowOf(activity)
        // Each call takes one recorded start-for-result off the queue; draining it means the next
        // entry is the scan request made by the brief's button.
        while (scan.nextStartedActivityForResult != null) Unit
        page(activity, RfidScanPairingScreen.SCANNING_BRIEF).findViewById<View>(R.id.buttonContinue).performClick()
        // peek leaves the request queued, so nextStartedActivityForResult on the next line still
        // returns it for receiveResult.
        assertTrue("scan screen asked for", AppStart.runUntil(5_000) { scan.peekNextStartedActivityForResult() != null })
        // The scan screen's answer, as the Activity result API hands it back.
        scan.receiveResult(scan.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("extra_bike_id", bikeId))
    }

    @Test
    fun pairsAPassThroughABike() {
        val activity = MapJobs.homeWithMap(backend)
        // 123456 leads to a 200 session answer here, while 999 in the last test leads to 400.
        scanBike(activity, 123456)

        waitForPage(activity, RfidScanPairingScreen.START_PAIRING_BRIEF)
        // Reaching the start-pairing brief must follow a session POST that got 200.
        assertTrue("POST /users/user-1/rfid/session 200" in MapJobs.paths(backend))
        page(activity, RfidScanPairingScreen.START_PAIRING_BRIEF).findViewById<View>(R.id.buttonContinue).performClick()
        waitForPage(activity, RfidScanPairingScreen.SCAN_CARD_BRIEF)
        // The pairing outcome arrives over the websocket, so the test waits for an open socket
        // signed in as user-1 before the backend sends it, then runs 500 more.
        assertTrue("the app's websocket signed in", AppStart.runUntil(10_000) { backend.state.sockets.any { it.open && it.userId == "user-1" } })
        AppStart.runUntil(500)

        // The card held to the bike: the service saves it and tells the app over the websocket.
        backend.rfidPaired("user-1", "04A1B2C3", "rfid-navigo")
        // The websocket message alone must move the pager to the success page.
        waitForPage(activity, RfidScanPairingScreen.SUCCESS_FEEDBACK)
        page(activity, RfidScanPairingScreen.SUCCESS_FEEDBACK).findViewById<View>(R.id.buttonContinue).performClick()

        assertTrue(AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "listRfidFragment" })
        val list = MapJobs.currentFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.list)
        assertTrue("the new pass listed", AppStart.runUntil(10_000) {
            // The list is measured and laid out at 1080x1920 on every try so it creates its rows;
            // the single row's subtitle must be the card's printed id, 04A1B2C3.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.subtitle).text.toString() == "04A1B2C3"
        })
    }

    @Test
    fun aSessionAlreadyOpenGoesOnToThePairing() {
        // An open session for user-1 makes the session POST answer 409.
        backend.state.rfidSessions += "user-1"
        val activity = MapJobs.homeWithMap(backend)
        scanBike(activity, 123456)

        waitForPage(activity, RfidScanPairingScreen.START_PAIRING_BRIEF)
        // Even with the 409, the pager must go on to the start-pairing brief.
        assertTrue("POST /users/user-1/rfid/session 409" in MapJobs.paths(backend))
    }

    @Test
    fun anUnknownBikeBringsBackTheBrief() {
        val activity = MapJobs.homeWithMap(backend)
        scanBike(activity, 999)

        // The 400 is awaited first; after it, the pager must show the scanning brief again and the
        // destination must still be the bike pairing screen.
        assertTrue(AppStart.runUntil(10_000) { "POST /users/user-1/rfid/session 400" in MapJobs.paths(backend) })
        waitForPage(activity, RfidScanPairingScreen.SCANNING_BRIEF)
        assertEquals("bikePairingFragment", AppStart.destinationName(activity))
    }
}
