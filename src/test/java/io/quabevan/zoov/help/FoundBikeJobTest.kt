package io.quabevan.zoov.help

import android.app.Activity
import android.content.Intent
import io.libraries.actions.Actions
import io.libraries.actions.HelpType
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.help.report.bike_found.BikeFoundActivity
import io.quabevan.zoov.map.MapJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.help

/** A found bike reported from the help sheet. */
class FoundBikeJobTest : HelpJobBase() {

    @Test
    fun aFoundBikeIsLocatedSetToMaintenanceAndReported() {
        // The sending loader's Lottie animation asks for frames forever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        MapJobs.deviceAt()
        val sheet: Activity = shown(Actions.openBottomHelpIntent(app), "I found a bike")
        HelpJobs.click(sheet, "I found a bike")
        val (found, _) = startedFrom(sheet, BikeFoundActivity::class.java)
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(found, "Bike number") })

        // The bike's number is scanned (the scanner answers with its id).
        HelpJobs.click(found, "Scan the bike")
        val scan = shadowOf(found).nextStartedActivityForResult
        assertEquals("io.quabevan.zoov.action.SCAN", scan.intent.action)
        // No scanner runs under Robolectric, so its OK result is handed to the screen directly.
        shadowOf(found).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Actions.EXTRA_BIKE_ID, 123456))
        AppStart.runUntil(300)
        // The blank slot at index 0 starts the camera intent that takePhoto then answers.
        HelpJobs.clickBlank(found, 0)
        takePhoto(found)
        assertTrue(HelpJobs.waitFor { HelpJobs.isEnabled(found, "Send") })
        HelpJobs.click(found, "Send")

        assertTrue("sent", HelpJobs.waitFor { found.isFinishing })
        assertEquals(HelpType.HELP_BIKE_FOUND.value, result(found).getIntExtra(Actions.EXTRA_HELP_TYPE, -1))
        assertTrue("POST /entities/vehicles/123456/action/set_maintenance_state 200" in paths())
        // The device's position is where the bike was found.
        assertTrue(paths().toString(), "PATCH /entities/vehicles/123456 200" in paths())
        // Compared within 1e-6 degrees of the device's longitude.
        assertEquals(MapJobs.HERE_LON, backend.state.vehicles.getValue("123456").lastLocation!!.longitude, 1e-6)
        assertEquals("found_vehicle", backend.help.tickets.single().reason)
        val request = tickets().single()
        assertTrue(request.tags.containsAll(listOf("found_vehicle", "report_pre_trip")))
        assertEquals("camille.durand@example.com", request.requesterEmail)
        assertEquals(1, request.uploads.size)
    }
}
