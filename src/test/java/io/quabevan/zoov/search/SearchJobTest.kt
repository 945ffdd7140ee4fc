/*
 * Runs the address search flows against the test backend. One starts at home's destination field
 * and ends at the estimate. Two start at home's favourite shortcuts and end at favourite creation,
 * one by typed search and one by map pin. The last opens the search from a geo: link with its
 * query filled in. The companion points the property Places.URL_PROPERTY at the backend for the
 * whole class and clears it afterwards, and RealFilterShadow lets the autocomplete filter run off
 * the main thread. Checks end on the estimate's navigation arguments or on the favourites saved in
 * user-1's profile.
 */
package io.quabevan.zoov.search

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.R
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment
import io.quabevan.zoov.view.map.pin_on_map.PinOnMapFavoriteFragment
import io.quabevan.zoov.view.map.estimate.EstimateFragmentArgs
import io.quabevan.zoov.view.search_address.SearchAddressFragment
import io.quabevan.zoov.view.search_address_favorite.SearchAddressFavoriteFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The address search from home to the estimate, and a favourite from home's "add home" through the search to its
 * creation; the Places autocomplete answers from the backend stand-in's seeded addresses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealFilterShadow::class])
class SearchJobTest : BackendTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun placesAtBackend() {
            // Set once before any test runs, so every autocomplete and details request in the
            // class goes to backend.baseUrl.
            System.setProperty(Places.URL_PROPERTY, backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun clearPlaces() {
            // Cleared after the class, so test classes run later do not inherit the address.
            System.clearProperty(Places.URL_PROPERTY)
        }
    }

    @Before
    fun clear() = backend.requests.clear()

    /** The row of [list] whose first line ([line]: a special row's is R.id.textView) reads [text], once shown. */
    private fun row(list: RecyclerView, text: String, line: Int = R.id.textViewFirst): View? {
        // The list is laid out at a fixed 1080x1920 before reading its children. A row matches
        // when the TextView given by line reads text. Rows without that view never match, and null
        // is returned until a match is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(line)?.text?.toString() == text }
    }

    private fun typeAndPick(activity: MainActivity, list: RecyclerView, field: android.widget.EditText, typed: String, shown: String) {
        field.requestFocus()
        field.setText(typed)
        // Waits up to the 20_000 limit for the row, then requires a 200 autocomplete GET among the
        // requests, so the row came from the backend's autocomplete answer.
        assertTrue("\"$shown\" offered for \"$typed\": ${MapJobs.paths(backend)}", AppStart.runUntil(20_000) { row(list, shown) != null })
        assertTrue(MapJobs.paths(backend).any { it.startsWith("GET /places/autocomplete") && it.endsWith("200") })
        row(list, shown)!!.performClick()
    }

    @Test
    fun searchesAnAddressFromHomeThenOpensTheEstimate() {
        val activity = MapJobs.homeWithMap(backend)

        // The destination field on home opens the address search.
        activity.findViewById<View>(R.id.home_layoutDestination).performClick()
        assertTrue("search screen", AppStart.runUntil(10_000) { MapJobs.currentFragment(activity) is SearchAddressFragment })
        AppStart.runUntil(500)
        // The address search list is searchRecyclerView, while the favourite search below uses
        // recyclerView.
        val list = activity.findViewById<RecyclerView>(R.id.searchRecyclerView)
        // Typing "rue des archives" must offer "25 Rue des Archives".
        typeAndPick(activity, list, activity.findViewById(R.id.editTextDestination), "rue des archives", "25 Rue des Archives")

        assertTrue("estimate: at ${AppStart.destinationName(activity)}", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "estimateFragment" })
        // Picking the row must fetch the place details before the estimate opens.
        assertTrue(MapJobs.paths(backend).toString(), "GET /places/details 200" in MapJobs.paths(backend))
        // The chosen place is read back from the estimate's arguments on the current back stack
        // entry; its coordinates are longitude first, so 2.3558 then 48.8590.
        val args = EstimateFragmentArgs.fromBundle(activity.findNavController().currentBackStackEntry!!.arguments!!)
        val arrival: Place = args.selectedDestination
        assertEquals("25 Rue des Archives, 75004 Paris, France", arrival.postalAddress?.addressFull)
        assertEquals(listOf(2.3558, 48.8590), arrival.coordinates)
    }

    @Test
    fun addsTheHomeFavouriteThroughTheSearch() {
        val activity = MapJobs.homeWithMap(backend)

        activity.findViewById<View>(R.id.home_layoutFavoriteHome).performClick()
        assertTrue("favourite search", AppStart.runUntil(10_000) { MapJobs.currentFragment(activity) is SearchAddressFavoriteFragment })
        AppStart.runUntil(500)
        // The favourite search's list is recyclerView.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        typeAndPick(activity, list, activity.findViewById(R.id.editTextDestination), "pont neuf", "Pont Neuf")

        assertTrue("create favourite: at ${AppStart.destinationName(activity)}", AppStart.runUntil(20_000) { MapJobs.currentFragment(activity) is CreateFavoriteFragment })
        AppStart.runUntil(500)
        activity.findViewById<View>(R.id.buttonJustSet).performClick()
        assertTrue("home again: at ${AppStart.destinationName(activity)}", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "homeFragment" })
        assertTrue(MapJobs.paths(backend).toString(), "POST /users/user-1/add_favorite_place 200" in MapJobs.paths(backend))
        // user-1 must hold exactly one favourite. Its name is accepted in any top-level string
        // value or anywhere in its JSON text.
        val saved = (backend.state.users.getValue("user-1").profile["favorite_places"] as JsonArray).map { it as JsonObject }
        assertEquals(1, saved.size)
        assertTrue(saved.single().toString(), saved.single().values.any { it is JsonPrimitive && it.content.contains("Pont Neuf") } ||
            saved.single().toString().contains("Pont Neuf"))
    }

    @Test
    fun placesAFavouriteWithTheMapPin() {
        // The profile is kept and restored in finally, so the favourite added here does not remain
        // for other tests that count favourites.
        val profile = backend.state.users.getValue("user-1").profile
        try {
            val activity = MapJobs.homeWithMap(backend)

            activity.findViewById<View>(R.id.home_layoutFavoriteOffice).performClick()
            assertTrue("favourite search", AppStart.runUntil(10_000) { MapJobs.currentFragment(activity) is SearchAddressFavoriteFragment })
            AppStart.runUntil(500)
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            // Special rows show their label in R.id.textView. The current-location row must be
            // offered, and the pin-on-map row is clicked.
            assertTrue("my location offered", row(list, activity.getString(R.string.search_address_item_current_location), R.id.textView) != null)
            row(list, activity.getString(R.string.search_address_item_pin_on_map), R.id.textView)!!.performClick()

            assertTrue("pin on map: at ${AppStart.destinationName(activity)}", AppStart.runUntil(10_000) { MapJobs.currentFragment(activity) is PinOnMapFavoriteFragment })
            val ok = activity.findViewById<android.widget.TextView>(R.id.pin_on_map_buttonOk)
            // OK is enabled once an address under the pin has been found.
            assertTrue("address under the pin", AppStart.runUntil(10_000) { ok.isEnabled })
            ok.performClick()
            assertTrue("create favourite: at ${AppStart.destinationName(activity)}", AppStart.runUntil(20_000) { MapJobs.currentFragment(activity) is CreateFavoriteFragment })
            AppStart.runUntil(500)
            activity.findViewById<View>(R.id.buttonJustSet).performClick()
            assertTrue("home again: at ${AppStart.destinationName(activity)}", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "homeFragment" })

            // Saved at the point under the pin: the map around the device (MapJobs.HERE).
            assertTrue(MapJobs.paths(backend).toString(), "POST /users/user-1/add_favorite_place 200" in MapJobs.paths(backend))
            // The last entry is the favourite added by this test.
            val saved = (backend.state.users.getValue("user-1").profile["favorite_places"] as JsonArray).last() as JsonObject
            // Searches depth first through nested objects for the first "coordinates" array, and
            // returns null if there is none.
            fun coordinatesIn(json: JsonObject): JsonArray? =
                json["coordinates"] as? JsonArray ?: json.values.filterIsInstance<JsonObject>().firstNotNullOfOrNull { coordinatesIn(it) }
            // Coordinates are [longitude, latitude] and must be within 0.01 of the device position
            // used by MapJobs.
            val coordinates = coordinatesIn(saved)!!.map { (it as JsonPrimitive).content.toDouble() }
            assertEquals(saved.toString(), MapJobs.HERE_LON, coordinates[0], 0.01)
            assertEquals(saved.toString(), MapJobs.HERE_LAT, coordinates[1], 0.01)
        } finally {
            // Runs even if an assertion fails, so user-1's profile goes back to how it was before
            // the test.
            backend.state.users.getValue("user-1").profile = profile
        }
    }

    @Test
    fun aGeoLinkWithAQueryOpensTheSearchWithIt() {
        // This test builds its own start-up with sign-in and device position, because the activity
        // is opened from a URI instead of through homeWithMap.
        Session.loadCredentials()
        AppStart.signIn(backend)
        MapJobs.deviceAt()
        // The link's q parameter, with + as spaces, must reach the search field as "rue des
        // archives".
        val activity = AppStart.open(Uri.parse("geo:0,0?q=rue+des+archives"))

        // The limit is 30_000 here, longer than the other waits.
        assertTrue("search screen: at ${AppStart.destinationName(activity)}", AppStart.runUntil(30_000) { MapJobs.currentFragment(activity) is SearchAddressFragment })
        AppStart.runUntil(500)
        assertEquals("rue des archives", activity.findViewById<android.widget.EditText>(R.id.editTextDestination).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.searchRecyclerView)
        // The query from the link must be searched without any typing, offering "25 Rue des
        // Archives".
        assertTrue("the query searched: ${MapJobs.paths(backend)}", AppStart.runUntil(20_000) { row(list, "25 Rue des Archives") != null })
    }
}
