/*
 * Drives the login activity end to end under Robolectric against the test backend: each test
 * starts MainActivity signed out, takes the intent the splash starts, checks that the manifest
 * resolves it to LoginActivity and builds that activity from a copy of it. Helpers then click and
 * type through the login navigation graph, waiting on destination names with AppStart.runUntil,
 * and read each one-time code from the backend by identifier. The backend's request log and user
 * records are shared by the whole class, so each test clears the log first and asserts on what it
 * then holds. Tests that change remote config defaults restore them in a finally block and reload
 * the cached screen list both times.
 */
package io.quabevan.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.libraries.places.api.Places
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.quabevan.zoov.AppStart
import io.quabevan.login.ui.LoginFlowConfigProvider
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.search.RealFilterShadow
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.UserAccount
import stubs.backend.otpCode
import java.text.SimpleDateFormat
import java.time.Duration

/**
 * The sign-in / sign-up flow as the app enters it: signed out, the splash opens Features.LOGIN, which
 * the manifest resolves to LoginActivity; the backend stand-in makes the one-time codes.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : BackendTest() {

    /**
     * Runs before each test: credentials are reloaded as a fresh process would, the request log is
     * emptied so counts such as two /auth/login calls only see this test's requests, and an
     * earlier test's snackbar is dropped so snackbar() reads this test's message.
     */
    @Before
    fun newProcess() {
        Session.loadCredentials()
        backend.requests.clear()
        AppStart.forgetSnackbars()
    }

    /**
     * Both are set by openLogin and kept so that a test can later hand the login result back to
     * this same MainActivity for loginIntent; reading either before openLogin throws.
     */
    private lateinit var main: MainActivity
    private lateinit var loginIntent: Intent

    /** Signed out: the splash's login intent, resolved from the manifest and started. */
    private fun openLogin(): LoginActivity {
        // With a condition, runUntil waits until the splash has started an activity or its
        // real-time limit ends; its result is not checked here, because the next line takes the
        // intent off the queue and fails if there is none.
        main = AppStart.launch().get()
        AppStart.runUntil(5_000) { shadowOf(main).peekNextStartedActivity() != null }
        loginIntent = shadowOf(main).nextStartedActivity
        // resolveActivity returns null when nothing in the manifest matches the intent, and the !!
        // turns that into an immediate failure.
        val resolved = main.packageManager.resolveActivity(loginIntent, 0)!!.activityInfo.name
        assertEquals(LoginActivity::class.java.name, resolved)
        // LoginActivity gets a copy, so changes it makes to its own intent do not reach
        // loginIntent, which tests later pass to receiveResult.
        return Robolectric.buildActivity(LoginActivity::class.java, Intent(loginIntent)).setup().get()
    }

    /**
     * The current destination's resource entry name in the login graph, e.g.
     * "authLandingFragment", or null while the graph has no destination.
     */
    private fun Activity.destination(): String? =
        Navigation.findNavController(this, R.id.login_nav_host_fragment).currentDestination?.let { resources.getResourceEntryName(it.id) }

    /**
     * Because the wait has a condition, millis does not bound it; on failure the message names the
     * destination actually reached.
     */
    private fun Activity.waitFor(destination: String, millis: Long = 10_000) =
        assertTrue("reached $destination (at ${destination()})", AppStart.runUntil(millis) { destination() == destination })

    /**
     * Searches only inside snackbar_container, so a snackbar shown elsewhere is not seen; null
     * while none is shown there.
     */
    private fun Activity.snackbar(): CharSequence? =
        findViewById<ViewGroup>(R.id.snackbar_container).findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Landing → identification → the phone number sent with the captcha → the code screen. */
    private fun LoginActivity.signInWithPhone(phone: String) {
        // The landing screen's continue button is looked up inside containerSharing, which narrows
        // findViewById to that container.
        findViewById<View>(R.id.containerSharing).findViewById<View>(R.id.buttonContinue).performClick()
        waitFor("authIdentificationFragment")
        type(R.id.phoneNumberEditText, phone)
        // Leaves the flow wherever the backend's answer leads it: callers then wait for the code
        // screen, the register screen or an error snackbar.
        click(R.id.authButton)
    }

    private fun Activity.typeCode(identifier: String) {
        // Waits until the app has called /auth/client_informations/, then runs 200 ms more of
        // looper time before typing the code the backend holds for identifier; the !! fails the
        // test when no code exists for it.
        AppStart.runUntil(5_000) { backend.requests.any { it.path.startsWith("/auth/client_informations/") } }
        AppStart.runUntil(200)
        type(R.id.editTextCode, backend.otpCode(identifier)!!)
    }

    /** The details sent → the e-mail as second identifier → the code sent to [phone] → the preferences screen. */
    private fun Activity.registerWithEmail(email: String, phone: String) {
        // Expects the register screen with its details already filled in; the code is then looked
        // up by the phone number, not by the e-mail.
        click(R.id.buttonContinue)
        waitFor("authSecondIdentifierFragment")
        type(R.id.authEmailEditText, email)
        click(R.id.authButton)
        waitFor("authConfirmationCodeFragment")
        typeCode(phone)
        waitFor("managePreferencesFragment")
    }

    @Test
    fun landingContinueOpensIdentification() {
        // A freshly opened login activity starts on the landing destination.
        val login = openLogin()
        assertEquals("authLandingFragment", login.destination())

        login.findViewById<View>(R.id.containerSharing).findViewById<View>(R.id.buttonContinue).performClick()

        login.waitFor("authIdentificationFragment")
        // isShown also requires every ancestor to be visible, so the phone layout must really be
        // on screen.
        assertTrue(login.findViewById<View>(R.id.phoneRegistrationLayout).isShown)
    }

    @Test
    fun phoneSignInSavesTokensAndTheSplashCarriesOn() {
        val login = openLogin()
        // An empty number first: the test expects the error_no_phone snackbar and no /auth/login
        // request at all.
        login.signInWithPhone("")
        AppStart.runUntil(500)
        assertTrue(AppStart.runUntil(5_000) { login.snackbar() != null })
        assertEquals(login.getString(R.string.error_no_phone), login.snackbar().toString())
        assertTrue(backend.requests.none { it.path == "/auth/login" })

        // Typed again on the same identification screen with the seeded user's number, which the
        // backend knows, so the flow goes straight to the code screen rather than to registration.
        login.type(R.id.phoneNumberEditText, AppStart.PHONE)
        login.click(R.id.authButton)
        login.waitFor("authConfirmationCodeFragment")
        login.typeCode(AppStart.PHONE)

        // Signed in once Session holds credentials; the token's user id must be the seeded user-1.
        assertTrue("signed in", AppStart.runUntil(10_000) { Session.userHasCredentials() })
        assertEquals("user-1", Session.getUserIdFromToken())
        login.waitFor("authPermissionFragment")
        login.click(R.id.buttonSkip)
        // Skipping the permission screen ends LoginActivity here; no registration-only screens
        // follow for an existing account.
        assertTrue(login.isFinishing)
        // Robolectric does not deliver the result by itself: the cancel is handed to MainActivity
        // for the same intent, after which the splash goes on to homeFragment.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_CANCELED, null)
        assertTrue("home", AppStart.runUntil(20_000) { AppStart.destinationName(main) == "homeFragment" })
    }

    @Test
    fun unknownPhoneRegistersWithDetailsAndCode() {
        // A number absent from the seed, so the backend sends the flow to registration.
        val phone = "+33698765432"
        val login = openLogin()
        login.signInWithPhone(phone)
        login.waitFor("authRegisterFragment")

        login.type(R.id.editTextFirstName, "Alex")
        login.type(R.id.editTextLastName, "Martin")
        // Continue is first pressed with the privacy box unchecked, which must show
        // error_privacy_policy.
        login.click(R.id.buttonContinue)
        assertTrue(AppStart.runUntil(5_000) { login.snackbar() != null })
        assertEquals(login.getString(R.string.error_privacy_policy), login.snackbar().toString())
        login.findViewById<CheckBox>(R.id.privacyPolicyCheckBox).isChecked = true
        login.registerWithEmail("alex.martin@example.com", phone)
        // single fails unless exactly one backend user has this phone, so the registration made
        // exactly one account.
        val user = backend.state.users.values.single { (it.profile["phone"] as? JsonPrimitive)?.content == phone }
        assertEquals(JsonPrimitive("alex.martin@example.com"), user.profile["email"])
        assertEquals(JsonPrimitive("Alex"), user.profile["first_name"])
        assertEquals(user.id, Session.getUserIdFromToken())
        // The new account must also receive a PATCH of its user record.
        assertTrue(AppStart.runUntil(5_000) { backend.requests.any { it.method == "PATCH" && it.path == "/users/${user.id}" } })

        login.click(R.id.authButton)
        // The wait ends only when exactly three set_opt_in calls for the new user are in the log.
        assertTrue(AppStart.runUntil(5_000) { backend.requests.count { it.path == "/users/${user.id}/set_opt_in" } == 3 })
        // After the permission and payment screens are skipped, the flow must end on
        // useServiceFragment.
        login.waitFor("authPermissionFragment")
        login.click(R.id.buttonSkip)
        login.waitFor("authPaymentFragment")
        login.click(R.id.buttonSkip)
        login.waitFor("useServiceFragment")
    }

    @Test
    fun newCodeOnlyAfterTheCountdown() {
        val login = openLogin()
        login.signInWithPhone(AppStart.PHONE)
        login.waitFor("authConfirmationCodeFragment")
        val resend = login.findViewById<TextView>(R.id.buttonResendCode)
        // The code held before any resend, compared with the new one at the end.
        val firstCode = backend.otpCode(AppStart.PHONE)
        assertFalse(resend.isEnabled)
        // While disabled, the button shows the countdown label formatted with "30S".
        assertEquals(login.getString(R.string.onboarding_code_nothing_received_cta_count_down, "30S"), resend.text.toString())

        // Moves the main looper's clock on by 30 seconds without real waiting, which ends the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

        assertTrue(resend.isEnabled)
        assertEquals(login.getString(R.string.onboarding_code_nothing_received_cta_active), resend.text.toString())
        assertTrue(login.findViewById<View>(R.id.cardViewSupport).isShown)
        resend.performClick()
        assertTrue(AppStart.runUntil(5_000) { login.snackbar() != null })
        assertEquals(login.getString(R.string.success_new_sms_code), login.snackbar().toString())
        // Two /auth/login calls in all: one from signInWithPhone and one from the resend; the code
        // must then differ and the button be disabled again.
        assertEquals(2, backend.requests.count { it.path == "/auth/login" })
        assertNotEquals(firstCode, backend.otpCode(AppStart.PHONE))
        assertFalse(resend.isEnabled)
    }

    @Test
    fun gpsConsentDialogRecordsTheChoice() {
        // Mutates the shared backend record for user-1: an empty opt_in list is what this test
        // expects to bring up gpsConsentDialog after the signed-in start.
        val user = backend.state.users.getValue("user-1")
        user.profile = JsonObject(user.profile + ("opt_in" to JsonArray(emptyList())))
        AppStart.signIn(backend)
        val activity = AppStart.launch().get()
        assertTrue(AppStart.runUntil(20_000) { AppStart.destinationName(activity) == "gpsConsentDialog" })
        // The dialog is a child of the main nav host; single fails unless exactly one
        // DialogFragment is shown there.
        val navHost = activity.supportFragmentManager.findFragmentById(io.quabevan.zoov.R.id.nav_host_fragment)!!
        val dialog = navHost.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!

        dialog.findViewById<View>(R.id.primaryButton).performClick()

        assertTrue(AppStart.runUntil(5_000) { backend.requests.any { it.path == "/users/user-1/set_opt_in" } })
        // After the primary button, the backend's record must hold one opt_in entry, with type 1,
        // validated true and a last_validated field.
        val optIn = (user.profile["opt_in"] as JsonArray).single() as JsonObject
        assertEquals(JsonPrimitive(1), optIn["type"])
        assertEquals(JsonPrimitive(true), optIn["validated"])
        assertTrue("last_validated" in optIn)
    }

    /** LoginFlowConfigProvider keeps the screens it read first (once per process): it reads the remote config again. */
    private fun rereadLoginFlowConfig() {
        // Through reflection, takes the static Lazy in loginConfigLazy, runs its initializer again
        // through the static method loginConfigLazy$lambda$0, and writes the result into the
        // Lazy's _value field, so later reads return the screens from the current remote config.
        val provider = LoginFlowConfigProvider::class.java
        val screens = provider.getDeclaredField("loginConfigLazy").apply { isAccessible = true }.get(null)!!
        val fresh = provider.getDeclaredMethod("loginConfigLazy\$lambda\$0").apply { isAccessible = true }.invoke(null)
        screens.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(screens, fresh)
    }

    /**
     * Runs [test] with remote config's personal details fields ending in [fields] where they end in "email", and the
     * Places stand-in on. The flow's screens are read once per process: they are read again here, as a new process would.
     */
    private fun withFieldsEndingIn(fields: String, test: () -> Unit) {
        // Every "email"] in the stored string is replaced by fields followed by ]. For example,
        // with fields "\"email\", \"address\"", a list ending in "email"] then ends in "email",
        // "address"]. A string without that text is left unchanged.
        val config = FirebaseRemoteConfig.getInstance()
        val defaults = config.getString("personal_details_config")
        config.setDefaultsAsync(mapOf("personal_details_config" to defaults.replace("\"email\"]", "$fields]")))
        rereadLoginFlowConfig()
        // Places requests are pointed at the test backend's base URL while the property is set.
        System.setProperty(Places.URL_PROPERTY, backend.baseUrl)
        try {
            test()
        } finally {
            config.setDefaultsAsync(mapOf("personal_details_config" to defaults))
            rereadLoginFlowConfig()
            System.clearProperty(Places.URL_PROPERTY)
        }
    }

    /** Signed in with the new number [phone], the personal details sent: the address step. */
    private fun addressStep(phone: String): LoginActivity {
        // Personal details are filled and the privacy box is checked, so continue leads to the
        // address screen when the config lists address.
        val login = openLogin()
        login.signInWithPhone(phone)
        login.waitFor("authRegisterFragment")
        login.type(R.id.editTextFirstName, "Alex")
        login.type(R.id.editTextLastName, "Martin")
        login.findViewById<CheckBox>(R.id.privacyPolicyCheckBox).isChecked = true
        login.click(R.id.buttonContinue)
        login.waitFor("authAddressFragment")
        return login
    }

    /** "archives" typed in the address field, and its one prediction picked. */
    private fun Activity.pickAddress() {
        // runUntil waits until the adapter holds exactly one prediction; the click listener is
        // then called directly for position 0, with a null parent.
        val field = findViewById<AutoCompleteTextView>(R.id.authAddressAutoCompleteTextView)
        field.setText("archives")
        assertTrue("a prediction", AppStart.runUntil(10_000) { field.adapter?.count == 1 })
        field.onItemClickListener.onItemClick(null, field, 0, 0L)
    }

    /**
     * Remote config asks for the address: personal details -> address (Places autocomplete from the backend
     * stand-in) -> secondary identifier -> code; the address goes to verify_register with what Places found.
     */
    @Test
    @Config(shadows = [RealFilterShadow::class])
    fun registrationAsksTheAddressWhenRemoteConfigDoes() = withFieldsEndingIn("\"email\", \"address\"") {
        val phone = "+33611223344"
        val login = addressStep(phone)

        // Submitting with no address picked must show error_invalid_address.
        login.click(R.id.authButton)
        assertTrue(AppStart.runUntil(5_000) { login.snackbar() != null })
        assertEquals(login.getString(R.string.error_invalid_address), login.snackbar().toString())

        login.pickAddress()
        login.click(R.id.authButton)
        login.waitFor("authSecondIdentifierFragment")
        login.type(R.id.authEmailEditText, "alex.martin@example.com")
        login.click(R.id.authButton)
        login.waitFor("authConfirmationCodeFragment")
        login.typeCode(phone)
        login.waitFor("managePreferencesFragment")

        // The body of the last verify_register request must carry the picked address's full text,
        // its city, postal code and country, and its coordinates in this order.
        val body = Json.parseToJsonElement(backend.requests.last { it.path == "/auth/verify_register" }.body) as JsonObject
        val address = body["address"] as JsonObject
        val postal = address["postal_address"] as JsonObject
        assertEquals("25 Rue des Archives, 75004 Paris, France", (postal["address_full"] as JsonPrimitive).content)
        assertEquals(listOf("Paris", "75004", "France"), listOf("city", "postal_code", "country").map { (postal[it] as JsonPrimitive).content })
        assertEquals(listOf(2.3558, 48.859), (address["coordinates"] as JsonArray).map { (it as JsonPrimitive).content.toDouble() })
    }

    /**
     * Remote config asks for the address and no second identifier, so the address step registers: a refused
     * registration takes the loader away, and the same address confirmed again registers.
     */
    @Test
    @Config(shadows = [RealFilterShadow::class])
    fun aRefusedRegistrationFromTheAddressCanBeConfirmedAgain() = withFieldsEndingIn("\"address\"") {
        // The list ends in address alone, so no second-identifier screen follows: confirming the
        // address sends /auth/register itself.
        val phone = "+33611223366"
        val login = addressStep(phone)
        login.pickAddress()

        // The number got an account meanwhile: the registration is refused.
        backend.state.users["user-taken"] = UserAccount("user-taken", JsonObject(mapOf("phone" to JsonPrimitive(phone))), JsonArray(emptyList()), JsonObject(emptyMap()))
        login.click(R.id.authButton)
        // Waits for a 409 answer to /auth/register, caused by the account added above with the
        // same phone.
        assertTrue(AppStart.runUntil(10_000) { backend.requests.any { it.path == "/auth/register" && it.status == 409 } })
        // After the refusal, the loader must be GONE.
        assertTrue("loader gone", AppStart.runUntil(5_000) { login.findViewById<View>(R.id.layoutLoader).visibility == View.GONE })

        // With the clashing account removed, the address already picked is confirmed again and
        // must reach the code screen.
        backend.state.users.remove("user-taken")
        login.click(R.id.authButton)
        login.waitFor("authConfirmationCodeFragment")
    }

    /** Remote config asks for the birth date: the account that the sign-up made has it when the app reads it. */
    @Test
    fun aNewUsersBirthDateIsKept() {
        // Makes the same config change and cache reload as withFieldsEndingIn, without the Places
        // property, and undoes both in finally.
        val config = FirebaseRemoteConfig.getInstance()
        val defaults = config.getString("personal_details_config")
        config.setDefaultsAsync(mapOf("personal_details_config" to defaults.replace("\"email\"]", "\"email\", \"birth_date\"]")))
        rereadLoginFlowConfig()
        try {
            val phone = "+33655443322"
            val login = openLogin()
            login.signInWithPhone(phone)
            login.waitFor("authRegisterFragment")
            login.type(R.id.editTextFirstName, "Alex")
            login.type(R.id.editTextLastName, "Martin")
            // Typed as dd/MM/yyyy, the pattern used to format it back at the end.
            login.type(R.id.editTextBirthDate, "14/07/1990")
            login.findViewById<CheckBox>(R.id.privacyPolicyCheckBox).isChecked = true
            login.registerWithEmail("alex.martin@example.org", phone)
            // The new account's id, read from the token issued at sign-up.
            val id = Session.getUserIdFromToken()

            // The splash carries on and reads the account.
            shadowOf(main).receiveResult(loginIntent, Activity.RESULT_CANCELED, null)
            // ViewModelProvider on main returns the MainViewModel already stored for that
            // activity, so user is the LiveData the splash fills.
            val user = ViewModelProvider(main)[MainViewModel::class.java].user
            assertTrue("the account read: ${user.value}", AppStart.runUntil(20_000) { user.value?.id == id })
            // Formatting the read birthday with the same pattern must give back the typed text.
            assertEquals("14/07/1990", SimpleDateFormat("dd/MM/yyyy").format(user.value!!.birthday!!))
        } finally {
            config.setDefaultsAsync(mapOf("personal_details_config" to defaults))
            rereadLoginFlowConfig()
        }
    }
}
