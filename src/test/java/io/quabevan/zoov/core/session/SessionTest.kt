/*
 * Checks Session's credential storage on top of VaultManager: saving writes encrypted values to
 * shared preferences, a simulated restart reads them back, and logout clears them. restartProcess
 * mimics a new process by nulling Session's in-memory fields, then running VaultManager.init
 * before Session.loadCredentials. Refresh tokens are unsigned JWTs built by jwt, and
 * userIdFromToken comes from the payload's "id" claim.
 */
package io.quabevan.zoov.core.session

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Base64

/** Credentials are kept encrypted in the vault, read back by a new process, and cleared by logout. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private val phone = "+33612345678"

    /** An unsigned JWT with the given payload, as the app only decodes it. */
    private fun jwt(payload: String): String {
        // URL-safe Base64 without padding, the encoding JWT segments use; the trailing dot leaves
        // an empty signature part.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(payload.toByteArray()) + "."
    }

    /**
     * Its id claim is user-1, so userIdFromToken yields "user-1".
     */
    private val refreshToken = jwt("""{"id":"user-1","iat":1700000000}""")

    @Before
    fun setUp() {
        // The vault is set up before Session reads from it, so Session's fields match what is
        // stored before each test.
        VaultManager.init(context)
        Session.loadCredentials()
    }

    /** What a new process does: a new vault from the stored key, Session read again from it. */
    private fun restartProcess() {
        Session.phone = null
        Session.refreshToken = null
        Session.accessToken = null
        VaultManager.init(context)
        Session.loadCredentials()
    }

    @Test
    fun savedCredentialsAreEncryptedAndSurviveANewProcess() {
        Session.saveCredentials(phone, refreshToken)

        // Reads every raw value of the vault's preference file: there must be some, and none may
        // contain the phone or the token in clear text.
        val stored = context.getSharedPreferences("automaticallyKeyedPref", Context.MODE_PRIVATE).all.values.map { it.toString() }
        assertTrue(stored.isNotEmpty())
        assertTrue(stored.none { phone in it || refreshToken in it })

        restartProcess()

        assertTrue(Session.userHasCredentials())
        assertEquals(phone, Session.phone)
        assertEquals(refreshToken, Session.refreshToken)
        assertEquals("user-1", Session.userIdFromToken)
    }

    @Test
    fun savedRefreshTokenReplacesOnlyTheToken() {
        Session.saveCredentials(phone, refreshToken)
        val rotated = jwt("""{"id":"user-1","iat":1700000100}""")

        // Only the token is replaced; the phone saved earlier is still read back after the
        // restart.
        Session.saveRefreshToken(rotated)
        restartProcess()

        assertEquals(rotated, Session.refreshToken)
        assertEquals(phone, Session.phone)
    }

    @Test
    fun userIdIsNullWithoutTokenOrIdClaim() {
        // No credentials saved yet, so there is no token and the id is null.
        assertNull(Session.userIdFromToken)

        // A payload with sub but no id claim also gives null: only id is read.
        Session.saveCredentials(phone, jwt("""{"sub":"user-1"}"""))

        assertNull(Session.userIdFromToken)
    }

    @Test
    fun logoutClearsCredentialsButKeepsTheBike() {
        Session.saveCredentials(phone, refreshToken)
        // The bike is stored for user-1 apart from the credentials.
        Session.saveBike("42", "user-1")
        Session.accessToken = "Bearer access"

        // Logout clears the in-memory fields at once and the stored credentials, yet the bike
        // record survives a restart.
        Session.logout()

        assertFalse(Session.userHasCredentials())
        assertNull(Session.accessToken)
        assertNull(Session.userIdFromToken)
        restartProcess()
        assertFalse(Session.userHasCredentials())
        assertNull(Session.loadRefreshToken())
        assertTrue(Session.userHasBike("user-1"))
    }
}
