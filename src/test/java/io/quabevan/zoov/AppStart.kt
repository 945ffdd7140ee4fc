package io.quabevan.zoov

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.navigation.NavDestination
import io.quabevan.zoov.app.ZoovApplication
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.view.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend
import java.time.Duration

/**
 * Starts the app as the launcher does, in Robolectric, against the backend stand-in. The Application
 * reads the base URL when Robolectric creates it, before the test method: call [pointAt] from
 * `@BeforeClass`.
 */
object AppStart {

    /** The seeded user's phone (stubs/backend/seed.json). */
    const val PHONE = "+33612345678"

    /** Points the Application that Robolectric creates next at [baseUrl] (and Google Directions at its stand-in route). */
    fun pointAt(baseUrl: String) {
        System.setProperty(ZoovApplication.BASE_URL_PROPERTY, baseUrl)
        System.setProperty(ZoovApplication.DIRECTIONS_URL_PROPERTY, "$baseUrl/maps/api/directions/json")
        // An uncaught exception ends the process, as the app's does on a device (Crashlytics' handler exits without a
        // word when no handler was set before it): its stack trace goes to the run's log first.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}:")
            error.printStackTrace()
            Runtime.getRuntime().halt(1)
        }
    }

    fun clear() {
        System.clearProperty(ZoovApplication.BASE_URL_PROPERTY)
        System.clearProperty(ZoovApplication.DIRECTIONS_URL_PROPERTY)
    }

    /**
     * The app started again on this test's data, as a new process does: the Application's onCreate reads the
     * start properties (zoov.flavor, zoov.baseUrl) and the saved settings again, and Session its credentials.
     */
    fun restart() {
        (RuntimeEnvironment.getApplication() as ZoovApplication).onCreate()
        Session.loadCredentials()
    }

    /** Starts [backend] and points the Application at it: a test class's `@BeforeClass`. */
    fun serve(backend: Backend = Backend()): Backend = backend.start().also { pointAt(it.baseUrl) }

    /** Undoes [serve]: the class's `@AfterClass`. */
    fun stop(backend: Backend) {
        clear()
        backend.stop()
    }

    /** Signs [userId] in through the app's own Session, with tokens the backend accepts. */
    fun signIn(backend: Backend, userId: String = "user-1") {
        Session.saveCredentials(PHONE, backend.issueTokens(userId).refreshToken)
    }

    /** MainActivity created, started and resumed from the launcher's intent. */
    fun launch(): ActivityController<MainActivity> {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** MainActivity created, started and resumed from a VIEW intent of [link], as a link opens the app. */
    fun open(link: Uri): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Material's SnackbarManager is process-wide: an earlier test's snackbar stays current (the looper that would time
     * it out was reset), and one queued behind it is held only weakly, so a collection drops it: a test that reads a
     * snackbar starts without it.
     */
    fun forgetSnackbars() {
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }

    /** The text of the snackbar that [activity] shows, if any. */
    fun snackbar(activity: Activity): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Real time after which a wait for a condition gives up: far beyond what any wait takes on a slow or busy machine
     * (a whole trip takes under a minute there), it only keeps a condition that never comes from hanging the run.
     */
    const val WAIT_LIMIT_MILLIS = 300_000L

    /**
     * Runs the main looper in steps of [stepMillis] (its clock moves on by as much), each followed by a real sleep as
     * long for the background threads, and [afterStep]. With [done], until [done] holds: the condition alone ends
     * the wait ([millis] is not a limit; false only after [WAIT_LIMIT_MILLIS] of real time). Without it, for
     * [millis] of the looper's clock, however long that takes.
     */
    fun runUntil(
        millis: Long,
        stepMillis: Long = 50,
        afterStep: () -> Unit = {},
        done: (() -> Boolean)? = null,
    ): Boolean {
        val end = System.currentTimeMillis() + WAIT_LIMIT_MILLIS
        val looper = shadowOf(Looper.getMainLooper())
        var steps = millis / stepMillis
        while (if (done == null) steps-- > 0 else System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(stepMillis))
            afterStep()
            if (done?.invoke() == true) return true
            Thread.sleep(stepMillis)
        }
        looper.idle()
        afterStep()
        return done?.invoke() ?: false
    }

    fun currentDestination(activity: MainActivity): NavDestination? = activity.findNavController().currentDestination

    /** The destination's id name in navigation_main, e.g. "homeFragment". */
    fun destinationName(activity: MainActivity): String? =
        currentDestination(activity)?.let { activity.resources.getResourceEntryName(it.id) }
}

/**
 * A test class against the backend stand-in: [backend] is started, and the Application pointed at it,
 * before the class's tests (a class's own `@BeforeClass` runs after), and stopped after them.
 */
abstract class BackendTest {
    companion object {
        lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AppStart.serve()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = AppStart.stop(backend)
    }
}
