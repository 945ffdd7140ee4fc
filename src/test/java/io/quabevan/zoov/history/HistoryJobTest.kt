/*
 * Drives HistoryActivity against a local Backend seeded once per class with 26 rentals for user-1.
 * Twenty-five are ended (status 3) with one trip each; one is running (status 1), and its trip-99
 * must stay off the list. Before each test the request log is cleared and the user signed in. The
 * tests check that the drawer item starts the history, the paged GET /trips queries and the
 * resulting list, and that a trip's detail shows its date and draws its three-point route on the
 * map.
 */
package io.quabevan.zoov.history

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import io.libraries.actions.Actions
import io.libraries.actions.Features
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.history.ui.TripHistoryFragment
import io.quabevan.zoov.history.ui.TripHistoryItemFragment
import io.quabevan.zoov.history.viewModel.TripHistoryViewModel
import io.quabevan.zoov.user.AccountJobs
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.Seed

/**
 * HistoryActivity (Features.HISTORY) through its own intent, against the backend stand-in: the paged list of the
 * user's past trips (25 ended ones, 20 a page, and one still running that the list leaves out) and a trip's detail
 * with its route on the map stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobTest {

    /**
     * Shared by every test in the class, since the backend starts once in startBackend.
     */
    companion object {
        lateinit var backend: Backend

        /** Where trip n starts and ends: along Rue de Rivoli. */
        private fun route(n: Int) = listOf(Point.fromLngLat(2.3500 + n / 10_000.0, 48.8560), Point.fromLngLat(2.3550, 48.8575), Point.fromLngLat(2.3600, 48.8590))

        /**
         * n changes the start time, the duration and the first point's longitude, so each trip is
         * distinct and they sort by n.
         */
        private fun trip(n: Int, status: Int) = buildJsonObject {
            put("id", "trip-$n")
            put("status", status)
            // Day of month is 1 + n % 28 and minute is n % 60; for n from 1 to 25 that is day n +
            // 1 at minute n, so trip-25 starts latest and should head the list.
            put("started_at", "2026-11-%02dT08:%02d:00Z".format(1 + n % 28, n % 60))
            put("duration", 600 + n)
            put("distance", 2500.0)
            put("carbon", 120.0)
            put("calories", 80.0)
            put("route", buildJsonObject {
                // Encoded at precision 5 from three points, which is why the detail test expects a
                // three-coordinate line.
                put("geometry", PolylineUtils.encode(route(n), 5))
                // from is a GeoJSON Point built from the route's first point; to is fixed at its
                // last point.
                put("from", JsonObject(mapOf("type" to JsonPrimitive("Point"), "coordinates" to JsonArray(listOf(JsonPrimitive(route(n)[0].longitude()), JsonPrimitive(route(n)[0].latitude()))))))
                put("to", JsonObject(mapOf("type" to JsonPrimitive("Point"), "coordinates" to JsonArray(listOf(JsonPrimitive(2.36), JsonPrimitive(48.859))))))
            })
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val seed = Seed.load()
            val rentals = (1..25).map { n ->
                buildJsonObject {
                    put("id", "rental-$n")
                    put("user_id", "user-1")
                    put("status", 3)
                    put("trips", JsonArray(listOf(trip(n, 3))))
                }
            } + buildJsonObject {
                put("id", "rental-running")
                put("user_id", "user-1")
                put("status", 1)
                put("trips", JsonArray(listOf(trip(99, 1))))
            }
            // Adding the pair to the seed map replaces any rentals the seed already had; serve
            // returns the running backend.
            backend = AppStart.serve(Backend(JsonObject(seed + ("rentals" to JsonArray(rentals)))))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = AppStart.stop(backend)
    }

    @Before
    fun signedIn() {
        // Cleared so tripRequests sees only this test's calls.
        backend.requests.clear()
        Session.loadCredentials()
        AppStart.signIn(backend)
    }

    /**
     * The history is opened from its own intent, not through the drawer.
     */
    private fun history(): AppCompatActivity =
        AccountJobs.open(Actions.openHistoryIntent(RuntimeEnvironment.getApplication(), true))

    /**
     * Can be null before the layout exists, hence the safe calls in the waits.
     */
    private fun list(activity: AppCompatActivity) = activity.findViewById<RecyclerView>(R.id.tripHistoryRecyclerView)

    private fun tripRequests() = backend.requests.filter { it.method == "GET" && it.path == "/trips" }

    @Test
    fun theDrawersHistoryItemOpensTheHistory() {
        val main = AppStart.launch().get()
        // Fires the drawer item directly; only the started intent's action is checked, not the
        // opened screen.
        main.binding.includeDrawer.mainNavView.menu.performIdentifierAction(R.id.nav_drawer_history, 0)
        assertEquals(Features.HISTORY.intent, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun pastTripsArePagedNewestFirst() {
        val activity = history()
        // Twenty rows means the first page has arrived.
        assertTrue("first page", AccountJobs.waitFor { (list(activity)?.adapter?.itemCount ?: 0) >= 20 })
        val first = tripRequests().first()
        assertEquals("1", first.query["page"])
        assertEquals("20", first.query["limit"])
        // Sorted by start time, descending.
        assertEquals("-started_at", first.query["sort"])
        assertTrue("the user's ended trips", first.query["query"]!!.contains("user-1"))

        // Showing the first rows asks for the next page (20 ahead), which has the last 5; then there is no more.
        assertTrue("second page", AccountJobs.waitFor { list(activity).adapter?.itemCount == 25 })
        // Extra time lets any further page request arrive; 25 trips fit in two pages of 20, so
        // exactly two are expected.
        AppStart.runUntil(1_000)
        assertEquals(listOf("1", "2"), tripRequests().map { it.query["page"] })
        // The list is read from the activity-scoped view model, so it holds what was loaded, not
        // only the rows on screen.
        val paged = ViewModelProvider(activity)[TripHistoryViewModel::class.java].pagedList.value!!
        assertTrue("the running trip is not listed", paged.none { it.id == "trip-99" })
        // Only the first and last start times are compared.
        assertTrue("newest first", paged.first().startedAt!! >= paged.last().startedAt!!)
        assertTrue(AccountJobs.currentFragment(activity, R.id.history_nav_host_fragment) is TripHistoryFragment)
    }

    @Test
    fun aTripShowsItsSummaryAndRoute() {
        val activity = history()
        assertTrue(AccountJobs.waitFor { (list(activity)?.adapter?.itemCount ?: 0) >= 20 })
        AppStart.runUntil(500)
        // laidOut forces a layout so a view holder exists for position 0.
        val row = AccountJobs.laidOut(list(activity)).findViewHolderForAdapterPosition(0)!!.itemView
        val rowDate = row.findViewById<TextView>(R.id.tripSummaryBottomTextViewDateTime).text.toString()
        assertTrue(rowDate.isNotBlank())

        row.performClick()
        assertTrue(AccountJobs.waitFor { AccountJobs.currentFragment(activity, R.id.history_nav_host_fragment) is TripHistoryItemFragment })
        AppStart.runUntil(1_000)
        val map = activity.findViewById<MapView>(R.id.tripSummaryActivityMap)
        // Any missing style, source or feature gives null, so the assert below fails with a
        // message instead of throwing.
        val line = map.getMapboxMap().getStyle()?.getSourceAs<GeoJsonSource>("source_trip_line_cycling")
            ?.features()?.firstOrNull()?.geometry() as? LineString
        assertEquals("the trip's route is drawn", 3, line?.coordinates()?.size)
        // The detail fragment is searched among child fragments, since it lives inside the history
        // nav host.
        val detailDate = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<TripHistoryItemFragment>().first().requireView()
            .findViewById<TextView>(R.id.tripSummaryBottomTextViewDateTime).text.toString()
        assertTrue(detailDate.isNotBlank())
    }
}
