package io.quabevan.zoov.help

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.BackendTest
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.user.AccountJobs
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.help
import stubs.bike.BikeStandIn

/**
 * The help area's jobs, each entered through its activity's own intent, against the backend stand-in. A job whose
 * sending loader animates forever (found bike, emergency end, report) has a class of its own: surefire gives each
 * class its own JVM, and Compose's process-wide frame dispatcher keeps a frame asked for at a test's end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp") // a tall phone: the sheet's whole list is laid out
abstract class HelpJobBase : BackendTest() {

    protected val app get() = RuntimeEnvironment.getApplication()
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
        ShadowChoreographer.setPaused(false)
        BikeStandIn.reset()
        // FileProvider keeps each authority's roots for the process: the next test has another data directory.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    protected fun paths() = AccountJobs.paths(backend)

    protected fun tickets() = backend.zendesk.tickets

    protected fun <T : Activity> shown(intent: Intent, text: String): T {
        val activity: T = AccountJobs.open(intent)
        assertTrue("\"$text\" shown in ${HelpJobs.texts(activity)}", HelpJobs.waitFor { HelpJobs.shows(activity, text) })
        return activity
    }

    protected fun <T : Activity> startedFrom(parent: Activity, type: Class<T>): Pair<T, Intent> {
        val started = shadowOf(parent).nextStartedActivityForResult ?: error("nothing started")
        assertEquals(type.name, started.intent.component?.className
            ?: app.packageManager.resolveActivity(started.intent, 0)?.activityInfo?.name)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(type, Intent(started.intent).setClass(app, type)).setup().get()
        return activity to started.intent
    }

    /** Takes the photo that [activity] asked the camera for: the file it named gets bytes, the camera answers OK. */
    protected fun takePhoto(activity: Activity) {
        val camera = shadowOf(activity).nextStartedActivityForResult ?: error("no camera intent")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        File(app.cacheDir, "images").listFiles()!!.maxByOrNull { it.lastModified() }!!.writeBytes(ByteArray(64) { it.toByte() })
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
    }

    protected fun textViews(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun result(activity: Activity) = shadowOf(activity).resultIntent
}
