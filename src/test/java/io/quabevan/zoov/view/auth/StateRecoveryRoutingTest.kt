/*
 * Checks the destination StateRecoveryViewModel picks after state recovery by feeding it
 * hand-built users, rentals and benefits and reading back the NavDirections it yields. Each test
 * first signs in against the inherited backend stub. route() wraps the inputs in a StateRecovery,
 * lets AppStart.runUntil pump until the Deferred completes, and then awaits its value. Data the
 * routing fetches, such as estimations and rental records, is placed in backend.state before the
 * call, and any shared config a test changes is put back in a finally block.
 */
package io.quabevan.zoov.view.auth

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDirections
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections.ActionGlobalBookedFragment
import io.quabevan.zoov.NavigationMainDirections.ActionGlobalPaymentCheckoutFragment
import io.quabevan.zoov.R
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.rentals.Rental
import io.quabevan.zoov.network.model.trip.Booking
import io.quabevan.zoov.network.model.user.OptInApi
import io.quabevan.zoov.network.model.user.OptInType
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.utils.api.RecoveryHelper
import io.quabevan.zoov.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.RentalRecord
import java.util.Date

/**
 * Where the start goes after state recovery (handleStateRecoveryAsync), first match wins: started
 * trip, paused trip, pending booking, GPS consent, tracking consent, unpaid rentals, suspension,
 * benefit to pay, else nothing (the splash then shows home alone). Estimates and rental ends are
 * fetched from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StateRecoveryRoutingTest : BackendTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, loading credentials before AppStart.signIn so that each route call
     * is made as a signed-in user.
     */
    @Before
    fun signIn() {
        Session.loadCredentials()
        AppStart.signIn(backend)
    }

    /**
     * A granted geolocation opt-in; users built with it pass the GPS consent step, and tests
     * remove it with optIns = emptyArray().
     */
    private val gps = OptInApi(OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING, true, Date())

    private fun user(status: User.Status = User.Status.INACTIVE, vararg optIns: OptInApi = arrayOf(gps)) =
        User(id = "user-1", status = status, optInApi = optIns.toList())

    /**
     * listOfNotNull turns an absent trip or booking into an empty list rather than a null entry.
     */
    private fun rental(id: String, status: Rental.Status = Rental.Status.ACTIVE, trip: Trip? = null, booking: Booking? = null) =
        Rental(id, Rental.Type.SHARING, status, bookings = listOfNotNull(booking), trips = listOfNotNull(trip))

    private fun route(vararg rentals: Rental, user: User = user(), benefits: List<Benefit> = emptyList()): NavDirections? {
        val recovery = RecoveryHelper.StateRecovery(user, rentals.toList(), null, true, benefits, emptyList())
        // Fresh view models on each call, so no routing state carries over from one route to the
        // next.
        val deferred = StateRecoveryViewModel(app).handleStateRecoveryAsync(user.status, recovery, MainViewModel(app, SavedStateHandle()))
        // The Deferred must complete within 10 000 ms or the test fails with "routed"; runBlocking
        // then only reads the finished value.
        assertTrue("routed", AppStart.runUntil(10_000) { deferred.isCompleted })
        return runBlocking { deferred.await() }
    }

    @Test
    fun tripThenBookingComeFirst() {
        // Every route in this test lacks GPS consent, so reaching the trip and booking screens
        // shows that they outrank the consent step.
        val missingGps = user(optIns = emptyArray())
        val started = Trip("trip-1", Trip.Status.STARTED, bikeSerialNumber = 123456)
        assertEquals(R.id.action_global_navigationFragment, route(rental("rental-1", trip = started), user = missingGps)?.actionId)
        val paused = started.copy(status = Trip.Status.PAUSED)
        assertEquals(R.id.action_global_pauseFragment, route(rental("rental-1", trip = paused), user = missingGps)?.actionId)

        // The 540 stored here is the duration the booked destination must carry back.
        backend.state.estimations["estimation-1"] = buildJsonObject { put("id", "estimation-1"); put("duration", 540) }
        val booking = Booking("booking-1", Booking.Status.PENDING, estimationId = "estimation-1")
        val booked = route(rental("rental-1", booking = booking), user = missingGps) as ActionGlobalBookedFragment
        assertEquals(booking to 540, booked.booking to booked.estimation.duration)
        // An estimate the backend doesn't know: no destination, and no fall-through to the consents.
        assertNull(route(rental("rental-1", booking = booking.copy(estimationId = "gone")), user = missingGps))
    }

    @Test
    fun consentsComeBeforePayments() {
        val unpaid = rental("rental-2", Rental.Status.NEEDS_PAYMENT)
        // An unpaid rental and no GPS opt-in: the consent dialog wins over payment.
        assertEquals(R.id.action_global_gpsConsentDialog, route(unpaid, user = user(optIns = emptyArray()))?.actionId)

        val config = FirebaseRemoteConfig.getInstance()
        val defaults = config.getString("configuration")
        // Only the default's exact text "activate_behavioral_tracking": false is replaced; the
        // finally block restores the original string for later tests.
        config.setDefaultsAsync(mapOf("configuration" to defaults.replace("\"activate_behavioral_tracking\": false", "\"activate_behavioral_tracking\": true")))
        try {
            // This user has GPS consent, so routing moves on to the tracking consent before the
            // unpaid rental.
            assertEquals(R.id.action_global_trackingConsentDialog, route(unpaid)?.actionId)
        } finally {
            config.setDefaultsAsync(mapOf("configuration" to defaults))
        }
    }

    @Test
    fun unpaidRentalsAreEndedAndCheckedOut() {
        // rental-2 exists in the stub with 250 EUR remaining on its bill, which is what the
        // checkout must show after the rental is ended.
        backend.state.rentals["rental-2"] = RentalRecord("rental-2", "user-1", buildJsonObject {
            put("id", "rental-2"); put("type", 1); put("status", 2)
            put("bill", buildJsonObject { put("remaining", buildJsonObject { put("amount", 250); put("currency", "EUR") }) })
        })
        val toPay = listOf(Benefit(id = "benefit-2", status = Benefit.Status.NEEDS_PAYMENT))
        // Not in backend.state.rentals, so ending it fails and it is left out of the checkout.
        val unknown = rental("rental-404", Rental.Status.NEEDS_PAYMENT)

        val checkout = route(rental("rental-2", Rental.Status.NEEDS_PAYMENT), unknown, benefits = toPay) as ActionGlobalPaymentCheckoutFragment
        // The rentals as the backend answered their end (with the bill still to pay).
        assertEquals(listOf("rental-2" to 250), checkout.unpaidRentals!!.rentals.map { it.id to it.bill?.remaining?.amount })
        assertTrue(checkout.unpaidBenefits)

        // A rental the backend can't end is dropped; then suspension, then a benefit to pay, then nothing.
        assertEquals(R.id.action_global_homeFragment, route(unknown, user = user(User.Status.SUSPENDED), benefits = toPay)?.actionId)
        // The same inputs with the default inactive user: the benefit to pay leads to the payment
        // error dialog.
        assertEquals(R.id.action_global_paymentErrorDialog, route(unknown, benefits = toPay)?.actionId)
        // No unpaid rental left and no benefit to pay: no destination.
        assertNull(route(unknown))
    }
}
