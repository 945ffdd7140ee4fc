package io.quabevan.zoov

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Remote config asks for a newer version than this one: the splash stops at the force-update screen. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest : BackendTest() {

    @Test
    fun olderUsableVersionAboveThisOne_showsForceUpdateInsteadOfRecovery() {
        AppStart.signIn(backend)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_prod_older_usable_version" to 20990101))
        val activity = AppStart.launch().get()

        assertTrue(AppStart.runUntil(10_000) { AppStart.destinationName(activity) == "forceUpdateFragment" })
        assertEquals(0, backend.requests.count { it.path == "/rentals" })
    }
}
