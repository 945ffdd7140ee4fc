package io.quabevan.zoov

import android.widget.Button
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/** A signed-in start with no backend listening: the error screen, whose retry starts over from the splash. */
@RunWith(RobolectricTestRunner::class)
class NoBackendStartTest {

    companion object {
        /** Stopped: its port is closed, but it still makes tokens for the session. */
        val backend = Backend()

        @BeforeClass
        @JvmStatic
        fun pointAtClosedPort() {
            val url = backend.start().baseUrl
            backend.stop()
            AppStart.pointAt(url)
        }

        @AfterClass
        @JvmStatic
        fun clear() = AppStart.clear()
    }

    @Test
    fun errorScreenRetriesFromSplash() {
        AppStart.signIn(backend)
        val activity = AppStart.launch().get()
        val onError = { AppStart.destinationName(activity) == "errorInitAppFragment" }
        assertTrue("error screen", AppStart.runUntil(15_000, done = onError))
        assertEquals(activity.getString(R.string.error_no_internet),
            activity.findViewById<TextView>(R.id.errorInit_textView).text.toString())

        val seen = mutableListOf<String>()
        activity.findNavController().addOnDestinationChangedListener { _, destination, _ ->
            seen += activity.resources.getResourceEntryName(destination.id)
        }
        seen.clear() // the listener is called at once with the current destination
        activity.findViewById<Button>(R.id.errorInit_button).performClick()
        AppStart.runUntil(15_000) { seen.size >= 2 }

        assertEquals(listOf("splashLoadingFragment", "errorInitAppFragment"), seen)
    }
}
