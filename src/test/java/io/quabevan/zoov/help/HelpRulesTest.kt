/*
 * Checks, under Robolectric, help rules that need no running screen. It covers which sections
 * BottomHelpViewModel's state shows with or without a trip and with support open or closed, and
 * which report buttons a product type offers. It also covers how category lists are ordered into
 * rows and mapped to UI, and the subject, tags and custom fields ZendeskRequestFactory sets per
 * request type. HelpJobs.supportOpen sets the support state that the sheets built after it are
 * checked against. The remote config keys the sheet reads are saved before each test and written
 * back as defaults after, because one test overrides help_config.
 */
package io.quabevan.zoov.help

import androidx.lifecycle.SavedStateHandle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.sylazo.report_issue.models.SubCategoryUI
import io.libraries.actions.HelpType
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.Category
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.help.bottom.BottomHelpViewModel
import io.quabevan.zoov.help.bottom.BottomHelpViewModel.HelpClick
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.zendesk.model.ReportForm
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory.Type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CategoryUI
import unnamed.sliced
import unnamed.toCategoryUI

/** The rules the help jobs rest on: the sheet's sections per state, the category grid, the support request per type. */
@RunWith(RobolectricTestRunner::class)
class HelpRulesTest {

    /**
     * A getter, so each access reads the application Robolectric created for the running test
     * rather than holding one across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled by keepConfig before each test and read only by restoreConfig.
     */
    private lateinit var saved: Map<String, String>

    @Before
    fun keepConfig() {
        val config = FirebaseRemoteConfig.getInstance()
        // Only these two keys are captured, so only they are put back afterwards.
        saved = listOf("support_opening_hours", "help_config").associateWith { config.getString(it) }
    }

    @After
    fun restoreConfig() {
        // Writes the captured strings back as defaults, undoing the chatbot_disabled override made
        // in the sections test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(saved)
    }

    /**
     * Builds a new view model on every call with an empty SavedStateHandle; a null trip passes
     * null for both the bike serial and the trip, and state.value!! needs the state to be set as
     * the model is built.
     */
    private fun sheet(trip: Trip?) = BottomHelpViewModel(app, SavedStateHandle(), trip?.bikeSerialNumber, trip).state.value!!

    @Test
    fun helpSectionsFollowTheTripAndTheSupportHours() {
        val trip = Trip(id = "trip-1", bikeSerialNumber = 123456)

        // Support closed, in a trip: the emergency text shows, there is no talk card, and the
        // report buttons are mechanical, assist and service in that order.
        HelpJobs.supportOpen(false)
        sheet(trip).let {
            assertTrue(it.textViewEmergencyInTripVisible)
            assertFalse(it.cardViewTalkVisible)
            assertEquals(listOf(HelpClick.MECHANICAL, HelpClick.ASSIST, HelpClick.SERVICE), it.reportIssueButtons.map { b -> b.helpClick })
        }
        // Without a trip, bike found replaces assist, and the FAQ lists two articles as title
        // resource and article id pairs.
        sheet(null).let {
            assertFalse(it.textViewEmergencyInTripVisible || it.cardViewTalkVisible)
            assertEquals(listOf(HelpClick.MECHANICAL, HelpClick.BIKE_FOUND, HelpClick.SERVICE), it.reportIssueButtons.map { b -> b.helpClick })
            assertEquals(listOf(R.string.help_faq_article_unlock to 360001000001L, R.string.help_faq_article_end_trip to 360001000002L),
                it.faqs.map { a -> a.title to a.id })
        }

        // Support open: the in-trip emergency text gives way to the talk card and its message, and
        // the hours text reads "Every day".
        HelpJobs.supportOpen(true)
        sheet(trip).let {
            assertFalse(it.textViewEmergencyInTripVisible)
            assertTrue(it.cardViewTalkVisible && it.cardViewTalkMessageVisible)
            assertEquals("Every day", it.talkSupportingHours)
        }
        // Disabling the chatbot keeps the talk card but hides its message and empties the FAQ
        // list; the override lasts until restoreConfig.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("help_config" to "{\"chatbot_disabled\": true}"))
        sheet(null).let {
            assertTrue(it.cardViewTalkVisible)
            assertFalse(it.cardViewTalkMessageVisible)
            assertTrue(it.faqs.isEmpty())
        }
    }

    @Test
    fun aMechanicalBikeOffersNoAssistReport() {
        // reportButtons is called directly, without a view model; for a BTWIN2 trip the assist
        // report is left out.
        val trip = Trip(id = "trip-1", bikeSerialNumber = 123456, productVersionId = ProductType.BTWIN2)
        assertFalse(HelpClick.ASSIST in BottomHelpViewModel.reportButtons(trip).map { it.helpClick })
    }

    /**
     * One sub-category whose critical flag matches the category's; the name fills the
     * sub-category's text fields too, so rows can be read back by name.
     */
    private fun category(name: String, critical: Boolean) =
        CategoryUI(HelpType.HELP_MECHANICAL, name, R.string.report_other_issue,
            listOf(SubCategoryUI(R.string.report_other_issue, false, true, critical, name, name)), critical, 0)

    @Test
    fun categoriesComeInRowsOfTwoCriticalOnesFirst() {
        // Critical b, e and f come first in input order, then a, c and d; each group is cut into
        // pairs on its own, so the odd third member of each group sits alone in a row instead of
        // pairing with the other group.
        val rows = listOf(category("a", false), category("b", true), category("c", false), category("d", false), category("e", true), category("f", true))
            .sliced()
        assertEquals(listOf(listOf("b", "e"), listOf("f"), listOf("a", "c"), listOf("d")), rows.map { row -> row.map { it.name } })
    }

    @Test
    fun aCategoryIsCriticalWhenOneSubCategoryIsAndAnUnknownLabelReadsOther() {
        // Only the first sub-category has its critical flag set, which is enough to make the whole
        // category critical; the key resolves to the string and drawable of the same name.
        val brake = Category("report_issue_brake", listOf(
            io.quabevan.zoov.core.model.SubCategory("report_issue_brake_none", true, false, true, "brake_none", "brake"),
            io.quabevan.zoov.core.model.SubCategory("report_issue_brake_worn", false, true, false, "brake_worn", "brake"),
        )).toCategoryUI(app, HelpType.HELP_MECHANICAL)
        assertTrue(brake.isCritical)
        assertEquals(R.string.report_issue_brake, brake.nameId)
        assertEquals(R.drawable.icon_issue_brake, brake.imageName)

        // A key with no matching resource falls back to the "other issue" string and icon; with no
        // sub-categories the category is not critical.
        val unknown = Category("report_issue_pedal").toCategoryUI(app, HelpType.HELP_MECHANICAL)
        assertFalse(unknown.isCritical)
        assertEquals(R.string.report_other_issue, unknown.nameId)
        assertEquals(R.drawable.icon_issue_other, unknown.imageName)
    }

    /**
     * Returns subject, tags and custom fields keyed by id; customFields!! requires every checked
     * type to set custom fields.
     */
    private fun fields(type: Type, form: ReportForm) =
        ZendeskRequestFactory.createRequest(app, type, form).let { r -> Triple(r.subject, r.tags, r.customFields!!.associate { it.id to it.value }) }

    @Test
    fun theSupportRequestCarriesTheSubjectTagsAndFieldsOfItsType() {
        val report = ReportForm(bikeId = 123456, tripId = "trip-1", tags = mutableListOf("brake_none"), comment = "No brakes")
        val (subject, tags, custom) = fields(Type.REPORT_IN_TRIP, report)
        // The subject is the type's wording followed by the bike id.
        assertEquals("Problem reported during a trip 123456", subject)
        // Tag order: the form's own tags, then the type's tag, then zoov.
        assertEquals(listOf("brake_none", "report_in_trip", "zoov"), tags)
        // Field 1003 is removed before comparing, so its value is not checked; the others carry
        // zoov, unknown, the bike id and the trip id as strings.
        assertEquals(mapOf(1001L to "zoov", 1002L to "unknown", 1004L to "123456", 1005L to "trip-1"), custom - 1003L)
        // The description starts with the comment, a blank line, then one line for the bike and
        // one for the trip.
        assertTrue(ZendeskRequestFactory.createRequest(app, Type.REPORT_IN_TRIP, report).description!!.startsWith("No brakes\n\nBike: 123456\nTrip: trip-1"))

        // Account deletion has no bike or trip, so only fields 1001 to 1003 are present.
        val (deleteSubject, deleteTags, deleteFields) = fields(Type.DELETE_USER, ReportForm(comment = "Moving"))
        assertEquals("Account deleted", deleteSubject)
        assertEquals(listOf("delete_user", "zoov"), deleteTags)
        assertEquals(setOf(1001L, 1002L, 1003L), deleteFields.keys)

        assertEquals("Problem reported before a trip 700001", fields(Type.REPORT_PRE_TRIP, ReportForm(bikeId = 700001)).first)
        // The form's tag comes before the emergency type's tag here too.
        assertEquals(listOf("found_vehicle", "emergency_end_trip", "zoov"),
            fields(Type.EMERGENCY_END_TRIP, ReportForm(tags = mutableListOf("found_vehicle"))).second)
    }
}
