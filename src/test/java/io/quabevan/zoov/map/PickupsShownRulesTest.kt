package io.quabevan.zoov.map

import androidx.lifecycle.SavedStateHandle
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which pickups the map asks for: the departures out of a trip, the deposits during one (out of order for a maintenance trip). */
@RunWith(RobolectricTestRunner::class)
class PickupsShownRulesTest : BackendTest() {

    @Before
    fun signedIn() {
        Session.loadCredentials()
        AppStart.signIn(backend)
    }

    /** The map entities request (path and in_order_status) of a main screen restored with [trip]. */
    private fun entitiesAsked(trip: Trip?): String {
        backend.requests.clear()
        val model = MainViewModel(RuntimeEnvironment.getApplication(), SavedStateHandle(mapOf("trip" to trip)))
        model.startEntitiesUpdates()
        assertTrue("entities shown", AppStart.runUntil(10_000) { model.entitiesFlow.value != null })
        val call = backend.requests.first { it.path.startsWith("/entities/map/") }
        return "${call.path} ${call.query["in_order_status"]}"
    }

    @Test
    fun departuresOutOfATripDepositsDuringOne() {
        assertEquals("/entities/map/departure null", entitiesAsked(null))
        val started = Trip("trip-1", Trip.Status.STARTED, bikeSerialNumber = 123456)
        assertEquals("/entities/map/arrival 1", entitiesAsked(started))
        assertEquals("/entities/map/arrival 2", entitiesAsked(started.copy(softUnlock = true)))
        // An ended trip is no trip: departures again.
        assertEquals("/entities/map/departure null", entitiesAsked(started.copy(status = Trip.Status.ENDED)))
    }
}
