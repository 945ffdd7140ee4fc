package io.quabevan.zoov.help

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.firebase.messaging.RemoteMessage
import io.libraries.actions.Actions
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.R
import io.quabevan.zoov.app.ZoovApplication
import io.quabevan.zoov.help.bottom.BottomHelpActivity
import io.quabevan.zoov.help.bottom.BottomHelpViewModel
import io.quabevan.zoov.help.report.bike_found.BikeFoundActivity
import io.quabevan.zoov.help.report.service.UseServiceActivity
import io.quabevan.zoov.service.notifications.ZoovFirebaseMessagingService
import io.quabevan.zoov.user.AccountJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.help
import stubs.bike.BikeStandIn
import stubs.bike.FusionBikeStandIn
import zendesk.core.SupportScreenActivity

/** The help sheet, using the service, call and chat, the demo screen, a found bike without photo. */
class HelpJobTest : HelpJobBase() {

    @Test
    fun theSupportButtonOpensTheHelpSheetWithItsSectionsAndArticles() {
        val home = AppStart.launch().get()
        assertTrue("home reached", AppStart.runUntil(20_000) {
            runCatching { home.findNavController().getBackStackEntry(R.id.homeFragment) }.isSuccess
        })
        // Drains what the app started on launch, so the next activity read is the one the support
        // button starts.
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.findViewById<View>(R.id.baseFabSupport).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        // The class is resolved through the package manager, since the intent may not name a
        // component.
        assertEquals(BottomHelpActivity::class.java.name, app.packageManager.resolveActivity(started.intent, 0)?.activityInfo?.name)

        val sheet: Activity = shown(started.intent, "The bike is broken")
        listOf("Talk to us", "Call support", "Chat with support", "Report a problem", "I found a bike",
            "How does the service work?", "Frequently asked questions", "How do I unlock a bike?", "How do I end my trip?")
            .forEach { assertTrue("$it shown", HelpJobs.shows(sheet, it)) }
        // This sheet, opened from home with no trip started by the test, must show no "Emergency"
        // entry.
        assertFalse(HelpJobs.shows(sheet, "Emergency"))

        HelpJobs.click(sheet, "How do I end my trip?")
        val article = shadowOf(sheet).nextStartedActivity
        assertEquals(SupportScreenActivity.SCREEN_ARTICLE, article.getStringExtra(SupportScreenActivity.EXTRA_SCREEN))
        // The article is checked by its id in the intent's lines.
        assertTrue(article.getStringArrayListExtra(SupportScreenActivity.EXTRA_LINES)!!.any { "360001000002" in it })
    }

    @Test
    fun usingTheServiceShowsThePreAuthorisationAndTheContactCard() {
        val sheet: Activity = shown(Actions.openBottomHelpIntent(app), "How does the service work?")
        HelpJobs.click(sheet, "How does the service work?")
        val (service, _) = startedFrom(sheet, UseServiceActivity::class.java)

        assertTrue("sections shown", HelpJobs.waitFor { HelpJobs.shows(service, "Payment") && HelpJobs.shows(service, "Contact support") })
        // Opening the screen fetches the payment provider account of user-1.
        assertTrue("GET /payments/provider_accounts/user/user-1 200" in paths())
        HelpJobs.click(service, "Payment")
        assertTrue("the amount held is shown", HelpJobs.waitFor {
            // Either form of the amount passes, with or without the euro sign.
            textViews(service.window.decorView).any { "pre-authorisation of 50" in it || "pre-authorisation of €50" in it }
        })
    }

    @Test
    fun callAndChatWithSupportAndTheChatPushNotification() {
        val sheet: Activity = shown(Actions.openBottomHelpIntent(app), "Call support")
        HelpJobs.click(sheet, "Call support")
        val dial = shadowOf(sheet).nextStartedActivity
        // ACTION_DIAL only fills in the dialer, so the test reads the number from the intent's
        // data.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+442079460000", dial.dataString)

        HelpJobs.click(sheet, "Chat with support")
        assertEquals(SupportScreenActivity.SCREEN_MESSAGING, shadowOf(sheet).nextStartedActivity.getStringExtra(SupportScreenActivity.EXTRA_SCREEN))

        // setupService creates the messaging service, and the chat data message is passed to
        // onMessageReceived directly.
        val service = Robolectric.setupService(ZoovFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("support@fcm").setData(mapOf(
            "chat_type" to "message", "chat_author" to "Alex", "chat_message" to "How can I help?"
        )).build())
        // single() fails unless the message posted exactly one notification.
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        assertNotNull(notification.smallIcon)
        assertEquals(SupportScreenActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun theDemoButtonOpensTheDemoScreenWhichUnlocksTheBatteryOverTheApiAndOverBle() {
        // The flavor is set before AppStart.restart so the restarted app reads demosharing; the
        // finally block clears it for the following tests in the same JVM.
        System.setProperty(ZoovApplication.FLAVOR_PROPERTY, "demosharing")
        try {
            AppStart.restart()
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
            // Lets the demo fragment lay out before its views are read.
            AppStart.runUntil(500)
            val demo = AccountJobs.currentFragment(home, R.id.nav_host_fragment)!!.requireView()
            demo.findViewById<EditText>(R.id.editText).setText("123456")
            demo.findViewById<View>(R.id.buttonUnlock).performClick()
            assertTrue("battery unlocked", AppStart.runUntil(10_000) { backend.help.batteryUnlocks == listOf("123456") })

            // Over BLE: the bike of that code is connected, then its battery unlocked.
            val bike = FusionBikeStandIn(123456)
            BikeStandIn.install(app)
            BikeStandIn.add(bike)
            demo.findViewById<View>(R.id.buttonConnect).performClick()
            val unlockBle = demo.findViewById<View>(R.id.buttonUnlockBLE)
            assertTrue("connected", AppStart.runUntil(20_000) { unlockBle.visibility == View.VISIBLE && unlockBle.isEnabled })
            unlockBle.performClick()
            assertTrue("battery unlocked over BLE", AppStart.runUntil(10_000) {
                // Passes once the bike has received any message carrying a battery-lock parameter.
                bike.received.any { it.param_msg?.b2pp_parameter_battery_lock != null }
            })
        } finally {
            System.clearProperty(ZoovApplication.FLAVOR_PROPERTY)
        }
    }

    @Test
    fun aFoundBikeWithoutPhotoCannotBeSent() {
        // The found-bike screen is opened directly, not through the sheet.
        val found: Activity = AccountJobs.open(Intent(app, BikeFoundActivity::class.java))
        assertTrue(HelpJobs.waitFor { HelpJobs.shows(found, "Bike number") })
        HelpJobs.typeInto(found, "123456")
        // A number is typed, but no photo is ever taken.
        AppStart.runUntil(500)

        assertFalse(HelpJobs.isEnabled(found, "Send"))
        assertFalse(found.isFinishing)
        assertTrue(backend.help.tickets.isEmpty() && tickets().isEmpty())
    }
}
