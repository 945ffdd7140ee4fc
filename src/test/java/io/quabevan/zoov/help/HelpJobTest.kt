package io.quabevan.zoov.help

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.libraries.actions.Actions
import io.libraries.actions.HelpCritical
import io.libraries.actions.HelpType
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.R
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.help.bottom.BottomHelpActivity
import io.quabevan.zoov.help.bottom.BottomHelpViewModel
import io.quabevan.zoov.help.report.bike_found.BikeFoundActivity
import io.quabevan.zoov.help.report.emergency_endtrip.EmergencyEndActivity
import io.quabevan.zoov.help.report.service.UseServiceActivity
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.service.notifications.ZoovFirebaseMessagingService
import io.quabevan.zoov.user.AccountJobs
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.help
import zendesk.core.SupportScreenActivity

/** The help area's jobs, each entered through its activity's own intent, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp") // a tall phone: the sheet's whole list is laid out
class HelpJobTest {

    companion object {
        lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend().start()
            AppStart.pointAt(backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            AppStart.clear()
            backend.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var openingHours: String

    @Before
    fun signedIn() {
        backend.requests.clear()
        backend.zendesk.tickets.clear()
        backend.help.tickets.clear()
        backend.help.tripMaintenanceStates.clear()
        Session.loadCredentials()
        AppStart.signIn(backend)
        openingHours = FirebaseRemoteConfig.getInstance().getString("support_opening_hours")
        HelpJobs.supportOpen(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun restoreConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("support_opening_hours" to openingHours))
    }

    private fun paths() = AccountJobs.paths(backend)

    private fun tickets() = backend.zendesk.tickets

    private fun <T : Activity> shown(intent: Intent, text: String): T {
        val activity: T = AccountJobs.open(intent)
        assertTrue("\"$text\" shown in ${HelpJobs.texts(activity)}", HelpJobs.waitFor { HelpJobs.shows(activity, text) })
        return activity
    }

    private fun <T : Activity> startedFrom(parent: Activity, type: Class<T>): Pair<T, Intent> {
        val started = shadowOf(parent).nextStartedActivityForResult ?: error("nothing started")
        assertEquals(type.name, started.intent.component?.className
            ?: app.packageManager.resolveActivity(started.intent, 0)?.activityInfo?.name)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(type, Intent(started.intent).setClass(app, type)).setup().get()
        return activity to started.intent
    }

    /** Takes the photo that [activity] asked the camera for: the file it named gets bytes, the camera answers OK. */
    private fun takePhoto(activity: Activity) {
        val camera = shadowOf(activity).nextStartedActivityForResult ?: error("no camera intent")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        File(app.cacheDir, "images").listFiles()!!.maxByOrNull { it.lastModified() }!!.writeBytes(ByteArray(64) { it.toByte() })
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
    }

    private fun textViews(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun result(activity: Activity) = shadowOf(activity).resultIntent

    @Test
    fun theSupportButtonOpensTheHelpSheetWithItsSectionsAndArticles() {
        val home = AppStart.launch().get()
        assertTrue("home reached", AppStart.runUntil(20_000) {
            runCatching { home.findNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess
        })
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.findViewById<View>(R.id.baseFabSupport).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(BottomHelpActivity::class.java.name, app.packageManager.resolveActivity(started.intent, 0)?.activityInfo?.name)

        val sheet: Activity = shown(started.intent, "The bike is broken")
        listOf("Talk to us", "Call support", "Chat with support", "Report a problem", "I found a bike",
            "How does the service work?", "Frequently asked questions", "How do I unlock a bike?", "How do I end my trip?")
            .forEach { assertTrue("$it shown", HelpJobs.shows(sheet, it)) }
        assertFalse(HelpJobs.shows(sheet, "Emergency"))

        HelpJobs.click(sheet, "How do I end my trip?")
        val article = shadowOf(sheet).nextStartedActivity
        assertEquals(SupportScreenActivity.SCREEN_ARTICLE, article.getStringExtra(SupportScreenActivity.EXTRA_SCREEN))
        assertTrue(article.getStringArrayListExtra(SupportScreenActivity.EXTRA_LINES)!!.any { "360001000002" in it })
    }

    @Test
    fun usingTheServiceShowsThePreAuthorisationAndTheContactCard() {
        val sheet: Activity = shown(Actions.openBottomHelpIntent(app), "How does the service work?")
        HelpJobs.click(sheet, "How does the service work?")
        val (service, _) = startedFrom(sheet, UseServiceActivity::class.java)

        assertTrue("sections shown", HelpJobs.waitFor { HelpJobs.shows(service, "Payment") && HelpJobs.shows(service, "Contact support") })
        assertTrue("GET /payments/provider_accounts/user/user-1 200" in paths())
        HelpJobs.click(service, "Payment")
        assertTrue("the amount held is shown", HelpJobs.waitFor {
            textViews(service.window.decorView).any { "pre-authorisation of 50" in it || "pre-authorisation of €50" in it }
        })
    }

    @Test
    fun callAndChatWithSupportAndTheChatPushNotification() {
        val sheet: Activity = shown(Actions.openBottomHelpIntent(app), "Call support")
        HelpJobs.click(sheet, "Call support")
        val dial = shadowOf(sheet).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+442079460000", dial.dataString)

        HelpJobs.click(sheet, "Chat with support")
        assertEquals(SupportScreenActivity.SCREEN_MESSAGING, shadowOf(sheet).nextStartedActivity.getStringExtra(SupportScreenActivity.EXTRA_SCREEN))

        val service = Robolectric.setupService(ZoovFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("support@fcm").setData(mapOf(
            "chat_type" to "message", "chat_author" to "Alex", "chat_message" to "How can I help?"
        )).build())
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        assertNotNull(notification.smallIcon)
        assertEquals(SupportScreenActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun theDemoButtonOpensTheDemoScreenWhichUnlocksTheBatteryOverTheApi() {
        val flavor = ClientConfig.flavor
        ClientConfig.flavor = "zoovdemo"
        try {
            val home = AppStart.launch().get()
            assertTrue("home reached", AppStart.runUntil(20_000) {
                runCatching { home.findNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess
            })
            while (shadowOf(home).nextStartedActivity != null) Unit
            home.findViewById<View>(R.id.baseFabSupport).performClick()
            val started = shadowOf(home).nextStartedActivityForResult
            val sheet: Activity = shown(started.intent, "Demo")
            HelpJobs.click(sheet, "Demo")
            assertTrue(sheet.isFinishing)
            assertEquals(BottomHelpViewModel.RESULT_DEMO, shadowOf(sheet).resultCode)

            shadowOf(home).receiveResult(started.intent, shadowOf(sheet).resultCode, null)
            assertTrue(AppStart.runUntil(5_000) { AppStart.destinationName(home) == "demoFragment" })
            AppStart.runUntil(500)
            val demo = AccountJobs.currentFragment(home, R.id.nav_host_fragment)!!.requireView()
            demo.findViewById<EditText>(R.id.editText).setText("123456")
            demo.findViewById<View>(R.id.buttonUnlock).performClick()
            assertTrue("battery unlocked", AppStart.runUntil(10_000) { backend.help.batteryUnlocks == listOf("123456") })
        } finally {
            ClientConfig.flavor = flavor
        }
    }

    @Test
    fun aFoundBikeWithoutPhotoCannotBeSent() {
        val found: Activity = AccountJobs.open(Intent(app, BikeFoundActivity::class.java))
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(found, "Bike number") })
        HelpJobs.typeInto(found, "123456")
        AppStart.runUntil(500)

        assertFalse(HelpJobs.isEnabled(found, "Send"))
        assertFalse(found.isFinishing)
        assertTrue(backend.help.tickets.isEmpty() && tickets().isEmpty())
    }
}
