/*
 * Checks the RFID passes list against tags seeded into user-1's profile: the rows' titles, removal
 * through the option sheet, removal after the activity is recreated with that sheet open, and
 * manual adding by printed number, including an empty number that is refused. setTags writes the
 * rfid_tags the app loads, and savedTags reads what the backend holds after the app's requests, so
 * the tests check both the screen and the saved state. Rows are read only after a forced measure
 * and layout. The option sheet is searched in child fragment managers before the activity's own.
 */
package io.quabevan.zoov.search

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.map.MapJobs
import io.quabevan.zoov.view.MainActivity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The RFID passes: the list with each pass's card type, removing one, adding one by its printed number. */
@RunWith(RobolectricTestRunner::class)
class RfidJobTest : BackendTest() {

    @Before
    fun clear() {
        backend.requests.clear()
        // Called with no pairs, so every test starts with an empty rfid_tags array.
        setTags()
    }

    /**
     * Each pair is a printed id and a product id, stored as printed_id and rfid_product_id; for
     * example, "S-42" to "rfid-student" becomes one tag object.
     */
    private fun setTags(vararg printedIds: Pair<String, String>) {
        val user = backend.state.users.getValue("user-1")
        user.profile = JsonObject(user.profile + ("rfid_tags" to JsonArray(printedIds.map { (id, product) ->
            buildJsonObject { put("printed_id", id); put("rfid_product_id", product) }
        })))
    }

    /**
     * Reads each saved tag's printed_id; the casts throw if rfid_tags is missing or holds
     * something other than objects with that field.
     */
    private fun savedTags() = (backend.state.users.getValue("user-1").profile["rfid_tags"] as JsonArray)
        .map { ((it as JsonObject)["printed_id"] as JsonPrimitive).content }

    private fun openPasses(activity: MainActivity) {
        activity.findNavController().navigate(NavigationMainDirections.actionGlobalListRfidFragment())
        assertTrue("passes list", AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "listRfidFragment" })
    }

    /** The passes list of the screen on top. */
    private fun list(activity: MainActivity): RecyclerView = MapJobs.currentFragment(activity)!!.requireView().findViewById(R.id.list)

    /**
     * RecyclerView creates its rows only through layout, so the list is measured and laid out at a
     * fixed 1080x1920 before its children are read; only the rows laid out are returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * A row reads as title, a space, then subtitle; with the seeded tags the second row reads
     * "Student card S-42".
     */
    private fun rowTexts(list: RecyclerView) = rows(list).map {
        it.findViewById<TextView>(R.id.title).text.toString() + " " + it.findViewById<TextView>(R.id.subtitle).text
    }

    @Test
    fun listsThePassesWithTheirCardTypeThenRemovesOne() {
        setTags("12345678" to "rfid-navigo", "S-42" to "rfid-student")
        val activity = MapJobs.homeWithMap(backend)
        openPasses(activity)

        // The list is looked up again on each try, because the fragment on top may change while
        // the tags load.
        assertTrue("two passes shown: ${MapJobs.paths(backend)}", AppStart.runUntil(10_000) { rowTexts(list(activity)).size == 2 })
        val list = list(activity)
        // The titles come from the product ids, and the rows keep the order of the tags in the
        // profile.
        assertEquals(listOf("Navigo 12345678", "Student card S-42"), rowTexts(list))

        // Clicking the second row, S-42, opens its option sheet; the sheet's positive button
        // removes that pass.
        rows(list)[1].performClick()
        AppStart.runUntil(500)
        optionSheet(activity).requireView().findViewById<View>(R.id.positive).performClick()

        assertTrue("one pass left", AppStart.runUntil(10_000) { rowTexts(list(activity)) == listOf("Navigo 12345678") })
        // The removal must have gone through the backend's DELETE with a 200 status, and only
        // 12345678 must remain saved.
        assertTrue(MapJobs.paths(backend).toString(), "DELETE /users/user-1/rfid/tag 200" in MapJobs.paths(backend))
        assertEquals(listOf("12345678"), savedTags())
    }

    private fun optionSheet(activity: MainActivity): Fragment {
        // Looks for the sheet tagged ModalRfidOption in each top-level fragment's child manager
        // first, then in the activity's own manager.
        val sheet = activity.supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
            f.childFragmentManager.fragments.firstOrNull { it.tag == "ModalRfidOption" }
        } ?: activity.supportFragmentManager.findFragmentByTag("ModalRfidOption")
        // Fails with a message instead of a null pointer when neither manager holds the sheet.
        assertTrue("option sheet", sheet != null)
        return sheet!!
    }

    /** The screen recreated (the device turned) with a pass's options open: they still show and remove that pass. */
    @Test
    fun theOptionsOfAPassStillRemoveItOnceTheScreenIsRecreated() {
        setTags("12345678" to "rfid-navigo", "S-42" to "rfid-student")
        val before = MapJobs.homeWithMap(backend)
        openPasses(before)
        assertTrue(AppStart.runUntil(10_000) { rowTexts(list(before)).size == 2 })
        rows(list(before))[1].performClick()
        AppStart.runUntil(500)

        // recreate returns a new activity instance, and views from the old one are no longer
        // current, so every lookup after this uses the returned activity.
        val activity = MapJobs.controller!!.recreate().get()
        AppStart.runUntil(500)
        val sheet = optionSheet(activity).requireView()
        // The restored sheet must still refer to the pass that was clicked, S-42, and its positive
        // button must remove that pass.
        assertEquals("S-42", sheet.findViewById<TextView>(R.id.subtitle).text.toString())
        sheet.findViewById<View>(R.id.positive).performClick()
        assertTrue(MapJobs.paths(backend).toString(), AppStart.runUntil(10_000) { savedTags() == listOf("12345678") })
    }

    @Test
    fun addsAPassByHandAndRefusesAnEmptyNumber() {
        val activity = MapJobs.homeWithMap(backend)
        openPasses(activity)
        // With no tags seeded, the add button must be showing.
        assertTrue("no pass yet", AppStart.runUntil(10_000) { activity.findViewById<View>(R.id.addRfidPass).visibility == View.VISIBLE })

        activity.findViewById<View>(R.id.addRfidPass).performClick()
        assertTrue(AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "rfidPairingMethodFragment" })
        activity.findViewById<View>(R.id.rfidManualPairingButton).performClick()
        assertTrue(AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "manualPairingFragment" })

        val spinner = activity.findViewById<Spinner>(R.id.rfidTypeSpinner)
        // The spinner is filled asynchronously, so the test waits until it offers both card types.
        assertTrue("card types", AppStart.runUntil(10_000) { spinner.adapter?.count == 2 })
        // Selecting the first type must set the hint for the printed number.
        spinner.setSelection(0)
        AppStart.runUntil(500)
        assertEquals("The 8 digits under the photo", activity.findViewById<TextView>(R.id.rfidUserHint).text.toString())

        // An empty number: the service refuses it, the screen stays, nothing is saved.
        activity.findViewById<View>(R.id.nextButton).performClick()
        // Clicking next with the field empty must send a tag POST that gets 400.
        assertTrue(MapJobs.paths(backend).toString(), AppStart.runUntil(10_000) { "POST /users/user-1/rfid/tag 400" in MapJobs.paths(backend) })
        AppStart.runUntil(500)
        // After the refusal the manual screen stays, and the backend holds no tag.
        assertEquals("manualPairingFragment", AppStart.destinationName(activity))
        assertEquals(emptyList<String>(), savedTags())

        activity.findViewById<EditText>(R.id.rfidPrintedIdEditText).setText("87654321")
        activity.findViewById<View>(R.id.nextButton).performClick()
        // A valid number returns the app to the passes list, and the backend holds exactly that
        // tag.
        assertTrue("back to the list: at ${AppStart.destinationName(activity)}", AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "listRfidFragment" })
        assertEquals(listOf("87654321"), savedTags())
        // The new pass is listed with the title of the first spinner type.
        assertTrue("the new pass listed", AppStart.runUntil(10_000) { rowTexts(list(activity)) == listOf("Navigo 87654321") })
    }
}
