package io.quabevan.zoov.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.mapbox.geojson.Point
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.map.style.FifteenMapIconModelFactory
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PostalAddress
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/** Steps shared by the home-map job tests: the signed-in home with its map, the device's position, taps on the map. */
object MapJobs {

    /** Near the seeded stations in Paris (stubs/backend/seed.json): Rue de Rivoli by Hôtel de Ville. */
    const val HERE_LON = 2.3510
    const val HERE_LAT = 48.8570

    /** Gives the seeded user a default payment method, as a customer who can pay. */
    fun canPay(backend: Backend, userId: String = "user-1") {
        val account = backend.state.users.getValue(userId)
        account.customer = JsonObject(account.customer + ("default_payment_method" to JsonPrimitive("pm_card_visa")))
    }

    /** The seeded user without a payment method (and an empty wallet): a customer who cannot pay. */
    fun cannotPay(backend: Backend, userId: String = "user-1") {
        val account = backend.state.users.getValue(userId)
        account.customer = JsonObject(account.customer - "default_payment_method" + ("wallet" to JsonPrimitive(0)))
    }

    /** Fine location granted and a GPS fix at [lon], [lat], as the device would give. */
    fun deviceAt(lon: Double = HERE_LON, lat: Double = HERE_LAT) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(fix(lon, lat))
    }

    /** A GPS fix at [lon], [lat], taken now. */
    fun fix(lon: Double = HERE_LON, lat: Double = HERE_LAT) = Location(LocationManager.GPS_PROVIDER).apply {
        longitude = lon
        latitude = lat
        accuracy = 5f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    fun mainViewModel(activity: MainActivity) = ViewModelProvider(activity)[MainViewModel::class.java]

    /** The controller of the activity that [homeWithMap] started last. */
    var controller: ActivityController<MainActivity>? = null

    /**
     * Signed in, launched from the launcher, at home with the map manager built (its background load of the station and
     * bike icons done: one still running when the test ends would fail on the reset resources and end the run) and the
     * stations and bikes of the backend drawn, and the device's position ([deviceAt]) in the app's location feed.
     */
    fun homeWithMap(backend: Backend): MainActivity {
        Session.loadCredentials()
        AppStart.signIn(backend)
        deviceAt()
        val activity = AppStart.launch().also { controller = it }.get()
        val onHome = { runCatching { activity.findNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess }
        val icons = FifteenMapIconModelFactory.computeEveryFifteenMapIcon().map { it.toString() }
        val iconsLoaded = { activity.isManagerInitialized && activity.manager.mapboxMap.getStyle()?.images?.keys?.containsAll(icons) == true }
        val ready = AppStart.runUntil(30_000) {
            onHome() && iconsLoaded() && mainViewModel(activity).entitiesFlow.value?.isNotEmpty() == true
        }
        assertTrue(
            "home with the map drawn: at ${AppStart.destinationName(activity)}, home in the back stack ${onHome()}, " +
                "map manager ${activity.isManagerInitialized}, icons ${iconsLoaded()}, entities ${mainViewModel(activity).entitiesFlow.value?.size}",
            ready,
        )
        // What the start put over home (the referral teaser when remote config asks for it) is closed, as a user would.
        activity.findNavController().popBackStack(R.id.homeFragment, false)
        AppStart.runUntil(500)
        feedLocation(activity)
        return activity
    }

    /** The device gives a fix at each step, as its GPS does, until one reaches the app through its location engine. */
    fun feedLocation(activity: MainActivity) {
        val location = mainViewModel(activity).liveDataLocation
        val fresh = AppStart.runUntil(30_000, stepMillis = 200, afterStep = { deviceAt() }) { location.value?.fetchAt?.let { it > 0 } == true }
        assertTrue("the device's fix reached the app", fresh)
    }

    /** The screen on top of the main navigation host. */
    fun currentFragment(activity: MainActivity): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.lastOrNull()
    }

    /** A finger's tap on the activity's window, at the pixel where the map draws [lon], [lat]. */
    fun tapMap(activity: MainActivity, lon: Double, lat: Double) {
        val mapView = activity.findViewById<com.mapbox.maps.MapView>(R.id.mainMapView)
        val pixel = mapView.getMapboxMap().pixelForCoordinate(Point.fromLngLat(lon, lat))
        val origin = IntArray(2).also { mapView.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        val x = origin[0] + pixel.x.toFloat()
        val y = origin[1] + pixel.y.toFloat()
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    fun place(lon: Double, lat: Double, primary: String, secondary: String = "75004 Paris") = Place(
        postalAddress = PostalAddress(addressFull = "$primary, $secondary", addressPrimary = primary, addressSecondary = secondary),
        coordinates = listOf(lon, lat),
    )

    /** Taps the green (confirm) button of the modal the app shows last (ModalError). */
    fun confirmModal() {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.modal_error_button_green).performClick()
    }

    fun paths(backend: Backend) = backend.requests.map { "${it.method} ${it.path} ${it.status}" }
}
