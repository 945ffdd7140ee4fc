package io.quabevan.zoov.trip

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.quabevan.fifteen.ble.FifteenBleApplication
import eu.sylazo.scan.ScanActivity
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.view.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Seed
import stubs.bike.BikeStandIn

/** Steps shared by the trip job tests. */
object TripJobs {

    /** The seed with its service area closed to free-floating parking (the end then asks for a confirmation). */
    fun seedWithDockedParking(): JsonObject {
        val seed = Seed.load()
        val areas = (seed["areas"] as JsonArray).map { JsonObject(it.jsonObject + ("free_floating_not_allowed" to JsonPrimitive(true))) }
        return JsonObject(seed + ("areas" to JsonArray(areas)))
    }

    /** From [home], its scan tutorials seen: the scan button, [bikeId] typed in the scanner ([typeInScanner]). */
    fun scanAtHome(home: MainActivity, bikeId: Int) {
        runBlocking {
            FifteenPreferences.stopDisplayBtwinScanTutorial(home)
            FifteenPreferences.stopDisplayFusionScanTutorial(home)
        }
        home.findViewById<View>(R.id.scan).performClick()
        AppStart.runUntil(500)
        typeInScanner(home, bikeId)
    }

    /**
     * The scanner that [from] opened last (Features.SCAN): its typed-code page gets [bikeId] and its answer goes back
     * to [from], as the scanner's own result. The scan button opens it once its tutorial settings are read (a
     * background read): it is waited for.
     */
    fun typeInScanner(from: MainActivity, bikeId: Int) {
        AppStart.runUntil(2_000) { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals("io.quabevan.zoov.action.SCAN", started.intent.action)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, Intent(started.intent).setClass(from, ScanActivity::class.java)).setup()
        val scanner = scan.get()
        scanner.findViewById<ViewPager2>(eu.sylazo.scan.R.id.viewPager).setCurrentItem(1, false)
        AppStart.runUntil(2_000) { scanner.findViewById<View>(eu.sylazo.scan.R.id.editTextBikeNumber) != null }
        scanner.findViewById<EditText>(eu.sylazo.scan.R.id.editTextBikeNumber).setText(bikeId.toString())
        scanner.findViewById<View>(eu.sylazo.scan.R.id.buttonValidate).performClick()
        AppStart.runUntil(2_000) { scanner.isFinishing }
        val shadow = shadowOf(scanner)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        shadowOf(from).receiveResult(started.intent, shadow.resultCode, shadow.resultIntent)
    }

    /**
     * What is one per process outlives a test's application, as a new start of the app would not see it: the BLE
     * SDK's manager closes its connection to the bike while this test's receivers are still registered (Robolectric
     * forgets them after the test, and the connection's Bluetooth-state receiver, closed later, would fail to
     * unregister and end the JVM); the websocket closes and forgets its last message (which it sends again on the next
     * authentication within 10 s: the next test's start would restart this trip). First [activity]'s MainViewModel is
     * cleared, as when the app ends: its BleBikeController would go on answering the process-wide websocket's bike
     * writes in the next tests, each connecting at once with the next test's through the one manager (two connections
     * to the bike, the manager keeping one; the other, or a reconnection after this disconnect, kept its receivers).
     */
    fun closeTrip(activity: MainActivity?) {
        activity?.viewModelStore?.clear()
        val manager = FifteenBleApplication.getEntityBLEManager()
        manager.disconnect()
        val app = RuntimeEnvironment.getApplication()
        // Again at each step: a bike write the controller had begun before its scope was cancelled may connect after.
        AppStart.runUntil(5_000, afterStep = manager::disconnect) {
            shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.name.startsWith("com.juul.") }
        }
        BikeStandIn.reset()
        WebSocket.close()
        WebSocket::class.java.getDeclaredField("lastMessage").apply { isAccessible = true }.set(null, null)
    }
}
