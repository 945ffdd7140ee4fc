package io.quabevan.zoov.map

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.mapbox.maps.CameraOptions
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.R
import io.quabevan.zoov.map.style.FifteenMapIconModelFactory
import io.quabevan.zoov.view.map.pickup_click.PickupSelectionFragment
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.Seed

/**
 * A tap on a station of the home map: its sheet, booking the whole station, cancelling the booking; at a dock
 * station, booking the bike chosen in its list. The compass over the home map.
 */
@RunWith(RobolectricTestRunner::class)
class PickupSelectionJobTest {

    companion object {
        lateinit var backend: Backend

        /** The seed with Châtelet (station-2) a dock station holding bike 123457; Hôtel de Ville stays a stack station. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val seed = Seed.load()
            val chatelet = (seed["stations"] as JsonArray).map { it as JsonObject }.single { it["id"] == JsonPrimitive("station-2") }
            val stations = (seed["stations"] as JsonArray).map {
                if (it == chatelet) JsonObject(chatelet + mapOf("parking_types" to JsonArray(listOf(JsonPrimitive(2))), "num_vehicles_available" to JsonPrimitive(1))) else it
            }
            val vehicles = (seed["vehicles"] as JsonArray).map { it as JsonObject }.map { v ->
                if (v["serial_number"] != JsonPrimitive("123457")) v
                else JsonObject(v + ("map" to JsonObject((v["map"] as JsonObject) + mapOf("station_id" to JsonPrimitive("station-2"), "location" to chatelet["location"]!!))))
            }
            backend = AppStart.serve(Backend(JsonObject(seed + mapOf("stations" to JsonArray(stations), "vehicles" to JsonArray(vehicles)))))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = AppStart.stop(backend)
    }

    @Before
    fun clear() = backend.requests.clear()

    @Test
    fun tapOnAStationShowsItsSheetBooksItAndCancels() {
        val activity = MapJobs.homeWithMap(backend)

        // The home map's icons of every station and bike state are in its style, under the ids the layers name.
        val style = activity.manager.mapboxMap.getStyle()!!
        val icons = FifteenMapIconModelFactory.computeEveryFifteenMapIcon().map { it.toString() }
        assertTrue("station and bike icons", AppStart.runUntil(10_000) { icons.all { it in style.images } })

        // station-1, Hôtel de Ville (seed.json), a stack station with one bike.
        MapJobs.tapMap(activity, 2.3522, 48.8566)
        assertTrue("selection screen", AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "pickupSelectionFragment" })
        assertTrue("station loaded and walk computed", AppStart.runUntil(20_000) {
            val paths = MapJobs.paths(backend)
            "GET /entities/stations/station-1/populated 200" in paths && "POST /trips/compute_route_step 200" in paths
        })
        val name = activity.findViewById<TextView>(R.id.tv_station_name)
        assertTrue("station name shown: ${name.text}", AppStart.runUntil(5_000) { name.text.contains("Hôtel de Ville") })

        // Book: a stack station is booked as a whole.
        val fragment = MapJobs.currentFragment(activity) as PickupSelectionFragment
        fragment.binding.stationBottomSheet.findViewById<TextView>(R.id.button).performClick()
        assertTrue("booked", AppStart.runUntil(20_000) { MapJobs.mainViewModel(activity).currentBooking.value != null })
        val call = backend.requests.last { it.path == "/trips/book" }
        assertEquals(200, call.status)
        assertTrue(call.body, call.body.contains("\"parent_id\":\"station-1\""))
        val pickup = backend.state.bookings.values.single()["pickup"] as JsonObject
        assertEquals("station-1", pickup["parent_id"]!!.jsonPrimitive.content)

        // The same button now cancels the booking, after a confirmation.
        AppStart.runUntil(1_000)
        fragment.binding.stationBottomSheet.findViewById<TextView>(R.id.button).performClick()
        AppStart.runUntil(500)
        MapJobs.confirmModal()
        assertTrue("back home", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "homeFragment" })
        assertTrue(MapJobs.paths(backend).any { it.matches(Regex("POST /trips/booking-\\w+/cancel 200")) })
        assertEquals(null, MapJobs.mainViewModel(activity).currentBooking.value)
    }

    @Test
    fun tapBesideEveryPickupPinsADestinationOnTheMap() {
        val activity = MapJobs.homeWithMap(backend)

        // Above the home sheet by the Place du Châtelet, away from every station and bike.
        MapJobs.tapMap(activity, 2.3489, 48.8572)
        assertTrue("pin on map", AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "pinOnMapSearchAddressFragment" })
        val ok = activity.findViewById<TextView>(R.id.pin_on_map_buttonOk)
        assertTrue("address under the pin", AppStart.runUntil(10_000) { ok.isEnabled })

        ok.performClick()
        assertTrue("estimate to the pinned point", AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "estimateFragment" })
        assertTrue(AppStart.runUntil(20_000) { backend.requests.any { it.path == "/trips/estimate" } })
        // The arrival is the point under the pin (the device's geocoder knows no address here).
        val body = backend.requests.last { it.path == "/trips/estimate" }.body
        val arrival = Json.parseToJsonElement(body).jsonObject["arrival"]!!.jsonObject["location"]!!.jsonObject["coordinates"]!!.jsonArray
        assertEquals(body, 2.3489, arrival[0].jsonPrimitive.double, 0.002)
        assertEquals(body, 48.8572, arrival[1].jsonPrimitive.double, 0.002)
    }

    /** The rows that [list] draws, laid out at a phone's width. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** On a phone's screen: the expanded sheet is taller than its peek (Robolectric's default screen is smaller). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aDockStationListsItsBikesAndPlacesAndBooksTheChosenBike() {
        val activity = MapJobs.homeWithMap(backend)

        MapJobs.tapMap(activity, 2.3470, 48.8583)
        assertTrue("selection screen", AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "pickupSelectionFragment" })
        assertTrue("station loaded and walk computed", AppStart.runUntil(20_000) {
            val paths = MapJobs.paths(backend)
            "GET /entities/stations/station-2/populated 200" in paths && "POST /trips/compute_route_step 200" in paths
        })
        val sheet = (MapJobs.currentFragment(activity) as PickupSelectionFragment).binding.stationBottomSheet
        val bikes = sheet.findViewById<RecyclerView>(R.id.rv_vehicles)
        assertTrue("the station's bike listed", AppStart.runUntil(20_000) { rows(bikes).size == 1 })
        assertEquals("123457", rows(bikes).single().findViewById<TextView>(R.id.tvBikeNumber).text.toString())
        val availability = rows(sheet.findViewById(R.id.rv_avail_entities)).map { it.findViewById<TextView>(R.id.tvAvail).text.toString() }
        assertEquals("bikes, places", listOf("1", "6"), availability)

        // The button asks for a bike, on the expanded sheet; the chosen row books that bike.
        sheet.findViewById<TextView>(R.id.button).performClick()
        val prompt = sheet.findViewById<View>(R.id.tv_select_entity)
        assertTrue("asks for a bike", AppStart.runUntil(5_000) { prompt.visibility == View.VISIBLE && prompt.getGlobalVisibleRect(Rect()) })
        rows(bikes).single().performClick()
        assertTrue("booked", AppStart.runUntil(20_000) { MapJobs.mainViewModel(activity).currentBooking.value != null })
        val call = backend.requests.last { it.path == "/trips/book" }
        assertEquals(200, call.status)
        val pickup = (Json.parseToJsonElement(call.body).jsonObject["pickup"] as JsonObject)
        assertEquals(call.body, "123457", pickup["id"]!!.jsonPrimitive.content)
        assertEquals("station-2", (backend.state.bookings.values.single()["pickup"] as JsonObject)["parent_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun theCompassShowsATurnedMapAndTurnsItNorth() {
        val activity = MapJobs.homeWithMap(backend)
        val map = activity.manager.mapboxMap
        val compass = activity.findViewById<View>(R.id.baseFabCompass)
        assertEquals(View.GONE, compass.visibility)

        // Two fingers turn the map a quarter to the east: the compass shows, turned back by as much.
        map.setCamera(CameraOptions.Builder().bearing(90.0).build())
        assertTrue(AppStart.runUntil(2_000) { compass.visibility == View.VISIBLE })
        assertEquals(-90f, compass.rotation)

        compass.performClick()
        assertTrue(AppStart.runUntil(2_000) { compass.visibility == View.GONE })
        assertEquals(0.0, map.cameraState.bearing, 0.0)
    }
}
