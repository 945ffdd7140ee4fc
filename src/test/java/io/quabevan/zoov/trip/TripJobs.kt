package io.quabevan.zoov.trip

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import eu.sylazo.scan.ScanActivity
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.view.MainActivity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Seed

/** Steps shared by the trip job tests. */
object TripJobs {

    /** The seed with its service area closed to free-floating parking (the end then asks for a confirmation). */
    fun seedWithDockedParking(): JsonObject {
        val seed = Seed.load()
        val areas = (seed["areas"] as JsonArray).map { JsonObject(it.jsonObject + ("free_floating_not_allowed" to JsonPrimitive(true))) }
        return JsonObject(seed + ("areas" to JsonArray(areas)))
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
}
