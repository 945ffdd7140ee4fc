/*
 * Drives the report-issue screen from Actions.openReportIssue for a mechanical issue during
 * trip-7. The test picks brakes, confirms, chooses the no-brake sub-category, adds one photo and
 * sends. It then checks the maintenance state, the single backend ticket, the single support
 * request, and the result the activity returns. Each step waits for the next visible text before
 * clicking it, because the screens load asynchronously.
 */
package io.quabevan.zoov.help

import android.app.Activity
import io.libraries.actions.Actions
import io.libraries.actions.HelpCritical
import io.libraries.actions.HelpType
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.help

/** A critical report during a trip, up to the maintenance decision. */
class ReportIssueJobTest : HelpJobBase() {

    @Test
    @Config(qualifiers = "w411dp-h4000dp") // the sub-category list is long: its Send button is laid out too
    fun aCriticalReportInTripSetsMaintenanceSendsTicketsAndLeadsToTheMaintenanceDecision() {
        ShadowChoreographer.setPaused(true) // the sending loader animates forever
        // The type goes in as its enum name; REPORT_IN_TRIP gives the in-trip subject and tag.
        val intent = Actions.openReportIssue(app, HelpType.HELP_MECHANICAL, 123456, "trip-7", ZendeskRequestFactory.Type.REPORT_IN_TRIP.name)
        val report: Activity = shown(intent, "brakes")
        HelpJobs.click(report, "brakes")
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(report, "Is this the problem?") })
        HelpJobs.click(report, "Confirm")
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(report, "The bike does not brake") })
        HelpJobs.click(report, "The bike does not brake")
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(report, "Photos of the bike") && HelpJobs.shows(report, "Send") })
        // Send stays disabled until a photo is attached.
        assertFalse(HelpJobs.isEnabled(report, "Send"))

        // The first blank slot is tapped before takePhoto supplies the picture; Send enables only
        // after that.
        HelpJobs.clickBlank(report, 0)
        takePhoto(report)
        assertTrue(HelpJobs.waitFor { HelpJobs.isEnabled(report, "Send") })
        HelpJobs.click(report, "Send")

        assertTrue("maintenance decision shown", HelpJobs.waitFor { HelpJobs.shows(report, "This bike can no longer be ridden") })
        // The critical report marks trip-7 as out of order and needing maintenance.
        assertEquals(VehicleMaintenanceState.MAINTENANCE_STATE_OUT_OF_ORDER_NEEDS_MAINTENANCE.value, backend.help.tripMaintenanceStates["trip-7"])
        // single() fails if none or more than one ticket reached the backend.
        val ticket = backend.help.tickets.single()
        assertEquals("brake_none" to "123456", ticket.reason to ticket.targetId)
        assertEquals(3, ticket.severity)
        val request = tickets().single()
        assertTrue(request.tags.containsAll(listOf("brake_none", "report_in_trip")))
        // Exactly one upload: the photo taken above.
        assertEquals(1, request.uploads.size)

        // Tapping the thank-you text is what finishes the activity.
        HelpJobs.click(report, "Thank you for your report")
        assertTrue(HelpJobs.waitFor { report.isFinishing })
        // The -1 defaults make a missing extra fail the asserts rather than pass by accident.
        val data = result(report)
        assertEquals(HelpType.HELP_MECHANICAL.value, data.getIntExtra(Actions.EXTRA_HELP_TYPE, -1))
        assertEquals(HelpCritical.HELP_CRITICAL.value, data.getIntExtra(Actions.EXTRA_HELP_CRITICAL, -1))
        assertEquals(123456, data.getIntExtra(Actions.EXTRA_BIKE_ID, -1))
    }
}
