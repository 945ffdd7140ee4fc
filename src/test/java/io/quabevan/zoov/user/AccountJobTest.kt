package io.quabevan.zoov.user

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import io.libraries.actions.Actions
import io.quabevan.ui.GDPRItemLayout
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.asFormattedPhoneNumber
import io.quabevan.zoov.network.model.user.OptInType
import io.quabevan.zoov.network.model.user.Sex
import io.quabevan.zoov.user.ui.AccountHomeFragment
import io.quabevan.zoov.user.ui.AccountHomeFragmentDirections
import io.quabevan.zoov.user.ui.DisplayFavoritePlacesFragment
import io.quabevan.zoov.user.ui.EditAddressFragment
import io.quabevan.zoov.user.ui.EditEmailFragment
import io.quabevan.zoov.user.ui.EditFavoritePlaceFragment
import io.quabevan.zoov.user.ui.EditFirstNameFragment
import io.quabevan.zoov.user.ui.EditPhoneFragment
import io.quabevan.zoov.user.ui.ManagePreferencesFragment
import io.quabevan.zoov.user.ui.UserFieldView
import io.quabevan.zoov.user.ui.delete_user.DeleteUserConfirmDialog
import io.quabevan.zoov.user.ui.delete_user.DeleteUserFeedbackDialog
import io.quabevan.zoov.user.ui.delete_user.DeletedUserDialog
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** UserActivity (Features.USER) through its own intent, against the backend stand-in: the profile and its edits. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest : BackendTest() {

    /**
     * Runs before each test, so every test starts signed in.
     */
    @Before
    fun signedIn() {
        // Cleared so that the path assertions see only this test's requests.
        backend.requests.clear()
        Session.loadCredentials()
        AppStart.signIn(backend)
    }

    private val profile get() = backend.state.users.getValue("user-1").profile

    /**
     * Opens the activity from the same intent other features use to ask for the account.
     */
    private fun account(): AppCompatActivity =
        AccountJobs.open(Actions.openUserIntent(RuntimeEnvironment.getApplication()))

    private fun field(activity: AppCompatActivity, id: Int) = activity.findViewById<UserFieldView>(id)

    /**
     * The fragment currently shown in the activity's navigation host.
     */
    private fun screen(activity: AppCompatActivity) = AccountJobs.currentFragment(activity, R.id.nav_host_fragment)

    /** The profile, once the user has been read. */
    private fun profileShown(): AppCompatActivity {
        val activity = account()
        // A non-empty first name means the user has been read; safe calls cover the field not
        // existing yet.
        assertTrue("profile shown", AccountJobs.waitFor { field(activity, R.id.firstNameContainer)?.valueText?.isNotEmpty() == true })
        return activity
    }

    /**
     * Waits until the account home is shown again and [done] holds, so a field is checked only
     * after the edit screen has been left.
     */
    private fun backOnProfile(activity: AppCompatActivity, done: () -> Boolean) =
        AccountJobs.waitFor { screen(activity) is AccountHomeFragment && done() }

    @Test
    fun profileShowsTheConfiguredFieldsTheVersionAndTheLinks() {
        val activity = profileShown()

        assertTrue("GET /users/user-1 200" in AccountJobs.paths(backend))
        assertEquals("Camille", field(activity, R.id.firstNameContainer).valueText)
        assertEquals("Durand", field(activity, R.id.lastNameContainer).valueText)
        assertEquals("camille.durand@example.com", field(activity, R.id.emailContainer).valueText)
        // Compared through the app's own phone formatting, so the assertion does not depend on
        // that format.
        assertEquals("+33612345678".asFormattedPhoneNumber(), field(activity, R.id.phoneContainer).valueText)
        // personal_details_config (remote config defaults): first name, last name, phone, e-mail; the others stay hidden.
        assertEquals(View.VISIBLE, field(activity, R.id.phoneContainer).visibility)
        // Hidden because the remote config default does not list the birth date.
        assertEquals(View.GONE, field(activity, R.id.birthDateContainer).visibility)
        // login_config's otp_mode is phone: the phone can't be edited, the e-mail can.
        assertFalse(field(activity, R.id.phoneContainer).isEditable)
        assertTrue(field(activity, R.id.emailContainer).isEditable)
        // Only checks that some version text is shown, whatever its value.
        assertTrue(activity.findViewById<TextView>(R.id.versionTextView).text.isNotBlank())

        // Each link click starts a viewing activity; nextStartedActivity consumes it, so the next
        // read gets the second click's.
        activity.findViewById<View>(R.id.privacyPolicyContainer).performClick()
        assertEquals("https://bikeshare.example/privacy", shadowOf(activity).nextStartedActivity?.dataString)
        activity.findViewById<View>(R.id.gcuContainer).performClick()
        assertEquals("https://bikeshare.example/terms", shadowOf(activity).nextStartedActivity?.dataString)
    }

    /** The drawer's account footer asks for UserActivity (request 112), which the manifest gives for that intent. */
    @Test
    fun theDrawerOpensTheAccount() {
        // Launches the main app rather than the account intent.
        val home = AppStart.launch().get()
        assertTrue("home reached", AppStart.runUntil(20_000) {
            // getBackStackEntry throws while the home destination is not on the back stack;
            // runCatching turns that into false.
            runCatching { home.findNavController().getBackStackEntry(io.quabevan.zoov.R.id.homeFragment) }.isSuccess
        })
        // Drains every activity started while launching, so the read below gets the one the drawer
        // starts.
        while (shadowOf(home).nextStartedActivity != null) Unit

        home.binding.includeDrawer.drawerTextViewFooterAccount.performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        // Asked for with a result, under request code 112.
        assertEquals(112, started.requestCode)
        val app = RuntimeEnvironment.getApplication()
        // The package manager resolves the intent to UserActivity, as the manifest declares for
        // it.
        assertEquals("io.quabevan.zoov.user.UserActivity", app.packageManager.resolveActivity(started.intent, 0)?.activityInfo?.name)

        val activity: AppCompatActivity = AccountJobs.open(started.intent)
        // Waits for the seeded first name rather than any non-empty value.
        assertTrue("profile shown", AccountJobs.waitFor { field(activity, R.id.firstNameContainer)?.valueText == "Camille" })
    }

    @Test
    fun editFirstNameSavesItAndTheProfileShowsIt() {
        val activity = profileShown()
        field(activity, R.id.firstNameContainer).performClick()
        assertTrue(AccountJobs.waitFor { screen(activity) is EditFirstNameFragment })
        val input = activity.findViewById<EditText>(R.id.edit_name_edit_text)
        // The edit screen opens filled with the current name.
        assertEquals("Camille", input.text.toString())

        input.setText("Léa")
        activity.findViewById<View>(R.id.save_button).performClick()

        assertTrue("back on the profile with the new name", backOnProfile(activity) {
            field(activity, R.id.firstNameContainer).valueText == "Léa"
        })
        assertTrue("PATCH /users/user-1 200" in AccountJobs.paths(backend))
        assertEquals("Léa", profile["first_name"]?.jsonPrimitive?.content)
    }

    @Test
    fun editEmailSavesItThroughUpdateEmail() {
        val activity = profileShown()
        field(activity, R.id.emailContainer).performClick()
        assertTrue(AccountJobs.waitFor { screen(activity) is EditEmailFragment })

        activity.findViewById<EditText>(R.id.editEmailEditText).setText("lea.martin@example.com")
        activity.findViewById<View>(R.id.editEmailSaveButton).performClick()

        assertTrue("back on the profile with the new e-mail", backOnProfile(activity) {
            field(activity, R.id.emailContainer).valueText == "lea.martin@example.com"
        })
        // The e-mail goes through its own update_email request, not the PATCH on the user.
        assertTrue("POST /users/user-1/update_email 200" in AccountJobs.paths(backend))
    }

    @Test
    fun anInvalidEmailIsShownOnTheFieldAndNotSent() {
        val activity = profileShown()
        field(activity, R.id.emailContainer).performClick()
        assertTrue(AccountJobs.waitFor { screen(activity) is EditEmailFragment })

        val input = activity.findViewById<EditText>(R.id.editEmailEditText)
        // An address with nothing after the at sign.
        input.setText("lea.martin@")
        activity.findViewById<View>(R.id.editEmailSaveButton).performClick()
        AppStart.runUntil(1_000)

        // Rejected locally: the error shows on the input, the screen stays, no update_email is
        // sent and the stored e-mail is unchanged.
        assertEquals(activity.getString(io.quabevan.zoov.core.R.string.error_wrong_email), input.error?.toString())
        assertTrue(screen(activity) is EditEmailFragment)
        assertFalse(AccountJobs.paths(backend).any { "update_email" in it })
        assertEquals("camille.durand@example.com", profile["email"]?.jsonPrimitive?.content)
    }

    @Test
    fun editPhoneIsCheckedLocallyThenSaved() {
        // Opened through its navigation action with a null argument, since the phone field cannot
        // be clicked to edit.
        val activity = profileShown()
        // The phone is read-only in the profile here (login by phone): its screen is opened by its action.
        AccountJobs.navController(activity, R.id.nav_host_fragment)
            .navigate(AccountHomeFragmentDirections.actionEditPhoneFragment(null))
        assertTrue(AccountJobs.waitFor { screen(activity) is EditPhoneFragment })
        val input = activity.findViewById<EditText>(R.id.phone_edit_text)

        // Letters are refused before any request: the screen stays and no set_phone is sent.
        input.setText("abc")
        activity.findViewById<View>(R.id.editPhoneSaveButton).performClick()
        AppStart.runUntil(1_000)
        assertTrue(screen(activity) is EditPhoneFragment)
        assertFalse(AccountJobs.paths(backend).any { "set_phone" in it })

        // A valid number is sent by set_phone and shown back in the app's phone format.
        input.setText("+33698765432")
        activity.findViewById<View>(R.id.editPhoneSaveButton).performClick()
        assertTrue("back on the profile with the new phone", backOnProfile(activity) {
            field(activity, R.id.phoneContainer).valueText == "+33698765432".asFormattedPhoneNumber()
        })
        assertTrue("POST /users/user-1/set_phone 200" in AccountJobs.paths(backend))
    }

    @Test
    fun editBirthDateAndSexAreSaved() {
        val activity = profileShown()
        val nav = AccountJobs.navController(activity, R.id.nav_host_fragment)
        // Navigated to directly with a null argument, because the birth date field is hidden in
        // the profile.
        nav.navigate(AccountHomeFragmentDirections.actionEditBirthDateFragment(null))
        AppStart.runUntil(500)
        val date = activity.findViewById<EditText>(R.id.editBirthDateEditText)
        val save = activity.findViewById<View>(R.id.editBirthDateSaveButton)
        // A date in the future keeps save disabled; a past one enables it.
        date.setText("24/12/2990")
        assertFalse("a future date can't be saved", save.isEnabled)
        date.setText("24/12/1990")
        assertTrue(save.isEnabled)
        save.performClick()
        assertTrue("back on the profile with the birth date", backOnProfile(activity) {
            field(activity, R.id.birthDateContainer).valueText == "24/12/1990"
        })

        // The screen opens with FEMALE as its current value; choosing male and saving stores 1 as
        // the sex.
        nav.navigate(AccountHomeFragmentDirections.actionEditSexFragment(Sex.FEMALE))
        AppStart.runUntil(500)
        activity.findViewById<View>(R.id.editSexMaleButtonContainer).performClick()
        activity.findViewById<View>(R.id.editSexSaveButton).performClick()
        assertTrue("back on the profile with the gender", backOnProfile(activity) {
            field(activity, R.id.sexContainer).valueText == activity.getString(R.string.profile_gender_male)
        })
        assertEquals(1, profile["sex"]?.jsonPrimitive?.content?.toInt())
    }

    @Test
    fun favouritePlacesAreListedRenamedAndDeleted() {
        val account = backend.state.users.getValue("user-1")
        // Two favourites are written into the stored profile before the activity opens, so the
        // first read already lists them; the profile object is rebuilt since JsonObject is
        // immutable.
        account.profile = JsonObject(account.profile + ("favorite_places" to JsonArray(listOf(
            place("fav-1", "1 Rue de Rivoli", "Gym", 3),
            place("fav-2", "2 Rue du Temple", "Home", 1),
        ))))
        val activity = profileShown()

        activity.findViewById<View>(R.id.manageFavoriteAddressesContainer).performClick()
        assertTrue(AccountJobs.waitFor { screen(activity) is DisplayFavoritePlacesFragment })
        val list = activity.findViewById<RecyclerView>(R.id.favoritePlacesRecyclerView)
        AppStart.runUntil(500)
        assertEquals(2, list.adapter?.itemCount)

        // laidOut makes the row's view holder exist before it is clicked.
        AccountJobs.laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(AccountJobs.waitFor { screen(activity) is EditFavoritePlaceFragment })
        val label = activity.findViewById<EditText>(R.id.editFavoritePlaceLabelEditText)
        // The list order is not assumed: the label shown in the edit screen tells which favourite
        // row 0 holds, Gym meaning fav-1 and anything else fav-2.
        val renamed = if (label.text.toString() == "Gym") "fav-1" else "fav-2"
        label.setText("Pool")
        activity.findViewById<View>(R.id.editFavPlaceSaveButton).performClick()
        assertTrue("renamed", backOnProfile(activity) {
            favourites().any { it["place_id"]?.jsonPrimitive?.content == renamed && it["label"]?.jsonPrimitive?.content == "Pool" }
        })
        assertTrue("POST /users/user-1/update_favorite_place 200" in AccountJobs.paths(backend))

        // Lets the profile settle before reopening the list.
        AppStart.runUntil(500)
        activity.findViewById<View>(R.id.manageFavoriteAddressesContainer).performClick()
        assertTrue(AccountJobs.waitFor { screen(activity) is DisplayFavoritePlacesFragment })
        AppStart.runUntil(500)
        val again = activity.findViewById<RecyclerView>(R.id.favoritePlacesRecyclerView)
        // Row 0 is opened again and deleted; the stored list drops from two favourites to one.
        AccountJobs.laidOut(again).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(AccountJobs.waitFor { screen(activity) is EditFavoritePlaceFragment })
        activity.findViewById<View>(R.id.deleteFavoritePlaceButton).performClick()
        assertTrue("deleted", backOnProfile(activity) { favourites().size == 1 })
        assertTrue("POST /users/user-1/remove_favorite_place 200" in AccountJobs.paths(backend))
    }

    private fun favourites() = profile["favorite_places"]!!.jsonArray.map { it.jsonObject }

    private fun place(id: String, street: String, label: String, icon: Int) = buildJsonObject {
        put("place_id", id)
        put("address_full", "$street, 75004 Paris")
        put("address_primary", street)
        put("address_secondary", "75004 Paris")
        put("label", label)
        put("icon", icon)
        put("coordinates", JsonArray(listOf(JsonPrimitive(2.35), JsonPrimitive(48.85))))
    }

    @Test
    fun privacyPreferencesAreSentWhenTheScreenIsLeft() {
        val activity = profileShown()
        activity.findViewById<View>(R.id.managePreferencesContainer).performClick()
        assertTrue(AccountJobs.waitFor { screen(activity) is ManagePreferencesFragment })
        AppStart.runUntil(500)
        val newsletter = activity.findViewById<GDPRItemLayout>(R.id.gdpr_newsletter)
        // The newsletter consent starts unchecked in the seeded profile.
        assertFalse(newsletter.checkbox.isChecked)

        newsletter.checkbox.isChecked = true
        // Consents are sent only when the screen is left, hence the back navigation.
        AccountJobs.navController(activity, R.id.nav_host_fragment).popBackStack()

        // Exactly four set_opt_in requests, the count this screen sends on leaving.
        assertTrue("four consents sent", AccountJobs.waitFor {
            AccountJobs.paths(backend).count { it == "POST /users/user-1/set_opt_in 200" } == 4
        })
        val newsletterType = OptInType.OPT_IN_TYPE_NEWSLETTER.value
        // The stored opt-in entry of the newsletter type must be validated.
        assertTrue("newsletter accepted", AccountJobs.waitFor {
            (profile["opt_in"] as JsonArray).map { it.jsonObject }.any {
                it["type"]?.jsonPrimitive?.content == "$newsletterType" && it["validated"]?.jsonPrimitive?.content == "true"
            }
        })
    }

    /** The postal address: Places autocomplete (the backend stand-in's addresses), a pick, save -> PATCH users/{id}. */
    @Test
    fun editAddressSavesThePickedPlace() {
        System.setProperty(Places.URL_PROPERTY, backend.baseUrl)
        try {
            val activity = profileShown()
            AccountJobs.navController(activity, R.id.nav_host_fragment).navigate(AccountHomeFragmentDirections.actionEditAddressFragment(null))
            assertTrue(AccountJobs.waitFor { screen(activity) is EditAddressFragment })
            val input = activity.findViewById<AutoCompleteTextView>(R.id.address_autocomplete_text_view)
            val save = activity.findViewById<View>(R.id.save_button)
            // Save stays disabled until a prediction has been picked.
            assertFalse("nothing picked yet", save.isEnabled)

            input.setText("rivoli")
            assertTrue("two predictions", AccountJobs.waitFor { input.adapter?.count == 2 })
            // Picks the second of the two predictions by calling the listener directly at position
            // 1.
            input.onItemClickListener.onItemClick(null, input, 1, 1L)
            assertTrue(AccountJobs.waitFor { save.isEnabled })
            save.performClick()

            assertTrue("back on the profile with the address", backOnProfile(activity) {
                field(activity, R.id.addressContainer).valueText == "120 Rue de Rivoli, 75001 Paris, France"
            })
            assertTrue("PATCH /users/user-1 200" in AccountJobs.paths(backend))
            val postal = profile["address"]!!.jsonObject["postal_address"]!!.jsonObject
            // The stored postal address takes its city and postal code from the picked place.
            assertEquals(listOf("Paris", "75001"), listOf("city", "postal_code").map { postal[it]!!.jsonPrimitive.content })
        } finally {
            System.clearProperty(Places.URL_PROPERTY)
        }
    }

    /** The dialog of navigation_account on top, once it is [T] and shown. */
    private inline fun <reified T : androidx.fragment.app.DialogFragment> dialog(activity: AppCompatActivity): android.app.Dialog? {
        // Dialogs of the account graph are children of the navigation host's fragment manager; the
        // last of type T is returned only while it is showing, else null.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.dialog?.takeIf { it.isShowing }
    }

    @Test
    fun deletingTheAccountAnonymisesItFilesTheFeedbackAndLogsOut() {
        // Saved so the shared profile can be restored, since deletion anonymises user-1.
        val saved = backend.state.users.getValue("user-1").profile
        try {
            val home = AppStart.launch().get()
            assertTrue("home reached", AppStart.runUntil(20_000) {
                runCatching { home.findNavController().getBackStackEntry(io.quabevan.zoov.R.id.homeFragment) }.isSuccess
            })
            // Drains the activities started while launching, as in the drawer test.
            while (shadowOf(home).nextStartedActivity != null) Unit
            home.binding.includeDrawer.drawerTextViewFooterAccount.performClick()
            val started = shadowOf(home).nextStartedActivityForResult
            val activity: AppCompatActivity = AccountJobs.open(started.intent)
            // The other tests edit the shared profile: wait for whatever name it holds now.
            val email = profile["email"]!!.jsonPrimitive.content
            assertTrue(AccountJobs.waitFor { field(activity, R.id.firstNameContainer)?.valueText?.isNotEmpty() == true })

            // Confirm dialog, then the feedback dialog with a free text, then send.
            activity.findViewById<View>(R.id.deleteAccountContainer).performClick()
            assertTrue(AccountJobs.waitFor { dialog<DeleteUserConfirmDialog>(activity) != null })
            dialog<DeleteUserConfirmDialog>(activity)!!.findViewById<View>(R.id.positive).performClick()
            assertTrue(AccountJobs.waitFor { dialog<DeleteUserFeedbackDialog>(activity) != null })
            val feedback = dialog<DeleteUserFeedbackDialog>(activity)!!
            feedback.findViewById<EditText>(R.id.editText).setText("Moving abroad")
            feedback.findViewById<View>(R.id.positive).performClick()

            assertTrue("deleted", AccountJobs.waitFor { dialog<DeletedUserDialog>(activity) != null })
            assertTrue("DELETE /users/user-1/anonymize 200" in AccountJobs.paths(backend))
            val ticket = backend.zendesk.tickets.last()
            assertTrue("delete_user" in ticket.tags)
            assertTrue("Moving abroad" in ticket.description)
            assertEquals(email, ticket.requesterEmail)

            // The last dialog's button finishes the activity with RESULT_DELETE.
            dialog<DeletedUserDialog>(activity)!!.findViewById<View>(R.id.positive).performClick()
            assertTrue(activity.isFinishing)
            assertEquals(Actions.RESULT_DELETE, shadowOf(activity).resultCode)

            // The result is handed back to the home with no data; the home then forgets the
            // session and returns to the splash.
            shadowOf(home).receiveResult(started.intent, shadowOf(activity).resultCode, null)
            assertEquals(null, Session.getUserIdFromToken())
            assertTrue("back on the splash", AppStart.runUntil(5_000) { AppStart.destinationName(home) == "splashLoadingFragment" })
        } finally {
            // Restored even when an assertion fails, so later tests find the profile as it was.
            backend.state.users.getValue("user-1").profile = saved
        }
    }
}
