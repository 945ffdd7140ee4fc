/*
 * Drives PickupActivity under Robolectric against the stub backend, starting it from the intent
 * that Actions.openPickupIntent builds. Before each test the user is signed in and the device has
 * a GPS fix; each test then waits in locate until the activity's view model holds a location.
 * After that it polls the backend's request log through MapJobs.paths until the expected entity
 * and route calls appear. The departures test also checks that destroying the activity ends its
 * map manager's scope. The restitution test taps a deposit card's button and reads the result the
 * activity finishes with.
 */
package io.quabevan.zoov.map

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import io.quabevan.zoov.pickup.ui.PickupViewModel
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.libraries.actions.Actions
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.pickup.PickupActivity
import kotlinx.coroutines.isActive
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

/** PickupActivity (Features.PICKUP) through its intent: its own map and cards of departures, or of deposits to choose. */
@RunWith(RobolectricTestRunner::class)
class PickupActivityJobTest : BackendTest() {

    @Before
    fun signedIn() {
        // Cleared first so that the path checks in each test see only the requests made during
        // that test.
        backend.requests.clear()
        Session.loadCredentials()
        AppStart.signIn(backend)
        // Permissions are granted and a fix is simulated before any activity is built, so its
        // location engine can find an enabled GPS provider on setup.
        MapJobs.deviceAt()
    }

    /** The device gives a fix at each step, as its GPS does, until one reaches the activity through its location engine. */
    private fun locate(activity: PickupActivity) {
        val feed = ViewModelProvider(activity)[PickupViewModel::class.java].liveDataLocation
        // A single simulated fix can come before the engine subscribes, so deviceAt runs again
        // after every 200 ms step until the feed holds a value, for up to 30 s.
        val located = AppStart.runUntil(30_000, stepMillis = 200, afterStep = { MapJobs.deviceAt() }) { feed.value != null }
        assertTrue("the device's fix reached the activity", located)
    }

    /**
     * The safe calls at the call sites make a missing list or adapter count as zero cards.
     */
    private fun cards(activity: Activity) = activity.findViewById<RecyclerView>(R.id.bikeList)

    @Test
    fun departuresShowAsCardsWithTheWalkToTheFocusedOne() {
        val intent = Actions.openPickupIntent(RuntimeEnvironment.getApplication())
        assertEquals("io.quabevan.zoov.action.PICKUP", intent.action)
        val controller = Robolectric.buildActivity(PickupActivity::class.java, intent).setup()
        val activity = controller.get()
        locate(activity)

        assertTrue("cards shown", AppStart.runUntil(20_000) { (cards(activity)?.adapter?.itemCount ?: 0) > 0 })
        val paths = MapJobs.paths(backend)
        // Each entry reads "METHOD path status", so these exact matches also require a 200 answer.
        assertTrue(paths.toString(), "GET /entities/pickups 200" in paths && "GET /entities/map/departure 200" in paths)
        // The walk is requested for the focused card only after the cards arrive, so it gets its
        // own wait.
        assertTrue("walk to the first card", AppStart.runUntil(20_000) { "POST /trips/compute_route_step 200" in MapJobs.paths(backend) })
        assertEquals(activity.getString(R.string.pickup_page_title), activity.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).title)

        // Leaving the screen ends its map manager's coroutines (the location collection) with it.
        assertTrue("map manager", AppStart.runUntil(10_000) { activity.mapManager != null })
        val manager = activity.mapManager!!
        // pause, stop and destroy run in lifecycle order; isActive on the manager's scope is then
        // read right after destroy.
        controller.pause().stop().destroy()
        assertFalse(manager.isActive)
    }

    @Test
    fun inRestitutionTheChosenDepositIsHandedBack() {
        val intent = Actions.openPickupIntent(RuntimeEnvironment.getApplication(), restitution = true, alreadyInTrip = true, bikeId = 123456)
        val controller = Robolectric.buildActivity(PickupActivity::class.java, intent).setup()
        val activity = controller.get()
        locate(activity)

        assertTrue("deposit cards shown", AppStart.runUntil(20_000) { (cards(activity)?.adapter?.itemCount ?: 0) > 0 })
        val paths = MapJobs.paths(backend)
        // Deposits are matched by prefix, while arrival needs the whole entry to match.
        assertTrue(paths.toString(), paths.any { it.startsWith("GET /entities/deposits 200") } && "GET /entities/map/arrival 200" in paths)

        val list = cards(activity)
        // A RecyclerView makes view holders only once it is measured and laid out; otherwise
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 600)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val cta = first.findViewById<TextView>(R.id.bikeCardCTA)
        assertEquals(activity.getString(R.string.return_station_destination_go_btn), cta.text.toString())
        cta.performClick()
        // The click finishes the activity through its own flow, so the test waits for isFinishing
        // before it reads the result.
        assertTrue(AppStart.runUntil(5_000) { activity.isFinishing })
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // getSerializableExtra with only a key is deprecated on newer APIs, but it still returns
        // the extra.
        @Suppress("DEPRECATION")
        val picked = result.resultIntent.getSerializableExtra("extra_pickup") as EntityUI
        // The first deposit card is the backend's station-1.
        assertEquals("station-1", picked.id)
    }
}
