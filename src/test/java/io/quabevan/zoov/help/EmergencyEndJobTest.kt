package io.quabevan.zoov.help

import android.app.Activity
import android.view.View
import io.libraries.actions.Actions
import io.libraries.actions.HelpType
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.R
import io.quabevan.zoov.help.report.emergency_endtrip.EmergencyEndActivity
import io.quabevan.zoov.help.report.service.UseServiceActivity
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.trip.TripJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.TRIP_ENDED
import stubs.backend.help
import stubs.backend.tripBook
import stubs.bike.BikeStandIn
import stubs.bike.FusionBikeStandIn
import zendesk.core.SupportScreenActivity

/** The emergency end of a trip, from the trip screen's help button to the trip's end. */
class EmergencyEndJobTest : HelpJobBase() {

    @Test
    fun theEmergencyEndNeedsTheThreeConditionsThenEndsTheTripWithTheEmergencyReport() {
        // A trip going on (bike 123456 scanned and unlocked), support closed: the trip screen's help button.
        BikeStandIn.install(app)
        BikeStandIn.add(FusionBikeStandIn(123456))
        MapJobs.canPay(backend)
        val home = MapJobs.homeWithMap(backend)
        TripJobs.scanAtHome(home, 123456)
        // Up to 30 simulated seconds for the scan and unlock to bring the app to
        // navigationFragment.
        assertTrue(AppStart.runUntil(30_000) { AppStart.destinationName(home) == "navigationFragment" })
        // single() fails the test if the scan made no trip or more than one.
        val trip = backend.tripBook.trips.values.single()
        HelpJobs.supportOpen(false)
        // Drains the activities already started for result, so the next one read is the one the
        // help button starts.
        while (shadowOf(home).nextStartedActivityForResult != null) Unit
        MapJobs.currentFragment(home)!!.requireView().findViewById<View>(R.id.help).performClick()
        val help = shadowOf(home).nextStartedActivityForResult

        val sheet: Activity = shown(help.intent, "End my trip now")
        // The use-of-service screen shows the emergency card: its warning button opens the emergency screen too.
        HelpJobs.click(sheet, "How does the service work?")
        val (service, _) = startedFrom(sheet, UseServiceActivity::class.java)
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(service, "End it now") })
        HelpJobs.click(service, "Force End Trip")
        // Only the started intent is checked here; the emergency screen itself is built from the
        // sheet's button below.
        assertEquals(EmergencyEndActivity::class.java.name, shadowOf(service).nextStartedActivityForResult?.intent?.component?.className)
        HelpJobs.click(sheet, "End my trip now")
        val (emergency, emergencyIntent) = startedFrom(sheet, EmergencyEndActivity::class.java)
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(emergency, "Before ending your trip") })

        // The conditions article (help_config's emergency_end_trip_article_id) opens in the help center.
        HelpJobs.tap(emergency, "Read the conditions")
        val article = shadowOf(emergency).nextStartedActivity
        assertEquals(SupportScreenActivity.SCREEN_ARTICLE, article.getStringExtra(SupportScreenActivity.EXTRA_SCREEN))
        // The article is checked by its id in the intent's lines.
        assertTrue(article.getStringArrayListExtra(SupportScreenActivity.EXTRA_LINES)!!.any { "360037033154" in it })

        assertFalse(HelpJobs.isEnabled(emergency, "End my trip"))
        // The first clickable node with no text or description is tapped three times, with 200 ms
        // run after each tap; only then is the end button expected to be enabled.
        repeat(3) {
            HelpJobs.clickBlank(emergency, 0)
            AppStart.runUntil(200)
        }
        assertTrue(HelpJobs.waitFor { HelpJobs.isEnabled(emergency, "End my trip") })
        HelpJobs.click(emergency, "End my trip")

        // The report activity comes from another package, so it is named in full.
        val (report, reportIntent) = startedFrom(emergency, eu.sylazo.report_issue.ReportIssueActivity::class.java)
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(report, "Describe the problem") })
        HelpJobs.typeInto(report, "The lock is stuck")
        ShadowChoreographer.setPaused(true) // the sending loader animates forever
        HelpJobs.click(report, "Send")
        assertTrue("report sent", HelpJobs.waitFor { report.isFinishing })
        assertTrue(backend.help.tickets.isEmpty() && backend.help.tripMaintenanceStates.isEmpty())
        assertTrue(tickets().single().tags.contains("emergency_end_trip"))

        // The result goes up through the emergency screen and the sheet to the main screen, whose trip flow ends the trip.
        shadowOf(emergency).receiveResult(reportIntent, Activity.RESULT_OK, result(report))
        // The report's OK result makes the emergency screen finish and pass on a result with
        // HELP_EMERGENCY_END_TRIP as the help type.
        assertTrue(emergency.isFinishing)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(HelpType.HELP_EMERGENCY_END_TRIP.value, result(emergency).getIntExtra(Actions.EXTRA_HELP_TYPE, -1))
        shadowOf(sheet).receiveResult(emergencyIntent, shadowOf(emergency).resultCode, result(emergency))
        assertTrue(sheet.isFinishing)
        shadowOf(home).receiveResult(help.intent, shadowOf(sheet).resultCode, result(sheet))
        assertTrue("at the summary (now ${AppStart.destinationName(home)})",
            AppStart.runUntil(30_000) { AppStart.destinationName(home) == "tripSummaryFragment" })
        assertEquals(TRIP_ENDED, trip.status)
        // The ended trip carries the emergency error code among its errors.
        assertTrue(trip.errors.toString(), "EMERGENCY_END_TRIP" in trip.errors.toString())
    }
}
