/*
 * Drives the authenticated Retrofit client against a locally started Backend and checks, through
 * the backend's request log and token maps, how Session's tokens are sent, refreshed and stored.
 * setUp resets the shared pieces in a fixed order: config first, then the vault, the session, a
 * rebuilt client factory, and finally an empty log. Each test seeds Session with a refresh token
 * and an access token, makes one user call and compares the logged requests entry by entry. The
 * last test calls TokenAuthenticator directly with a hand-built chain of 401 responses.
 */
package io.quabevan.zoov.core.api

import android.content.Context
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.session.VaultManager
import io.quabevan.zoov.network.api.user.UserAPI
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

/**
 * The authenticated client sends the session's token, refreshes it through auth/refresh_token when
 * it is missing or answered with 401, retries once with the new one and keeps the rotated refresh
 * token.
 */
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {

    /** One stand-in for the class: the refresh client (core AuthService) is built once per process. */
    private object Shared {
        /**
         * Initialised on first access to Shared, so every test instance uses the same server and
         * setUp only clears its log.
         */
        val backend = Backend().start()
    }

    private val backend = Shared.backend
    private val context: Context = RuntimeEnvironment.getApplication()
    private val phone = "+33612345678"

    @Before
    fun setUp() {
        // Base URL and client id are set before RetrofitClientFactory.init so the rebuilt clients
        // pick them up; the vault is initialised before logout, which clears what is stored in it.
        ClientConfig.baseUrl = backend.baseUrl
        ClientConfig.clientId = "zoov-local"
        VaultManager.init(context)
        Session.logout()
        RetrofitClientFactory.init()
        // Cleared last, so the exact-list comparisons see only the requests of the test that
        // follows.
        backend.requests.clear()
    }

    /**
     * Runs the call to completion on the test thread; a refused call comes back as a Response with
     * its code, not as an exception.
     */
    private fun getUser() = runBlocking {
        RetrofitClientFactory.base.create(UserAPI::class.java).getUserAsync("user-1")
    }

    @Test
    fun staleTokenIsRefreshedRetriedAndTheRotatedRefreshTokenSaved() {
        // issueTokens registers a user-1 pair on the backend, so the refresh succeeds, while the
        // stale access token set next is unknown there and draws a 401.
        val issued = backend.issueTokens("user-1")
        Session.saveCredentials(phone, issued.refreshToken)
        Session.accessToken = "Bearer stale-token"

        val response = getUser()

        assertEquals("Camille", response.body()?.user?.firstName)
        assertEquals(
            listOf("GET /users/user-1 -> 401", "POST /auth/refresh_token -> 200", "GET /users/user-1 -> 200"),
            backend.requests.map { it.toString() },
        )
        // The refresh request's body carries the saved refresh token.
        assertTrue(issued.refreshToken in backend.requests[1].body)
        val retriedWith = backend.requests[2].headers.getValue("authorization")
        assertEquals(Session.accessToken, retriedWith)
        // The retried header minus "Bearer " is a token the backend issued for user-1, so the
        // header is the prefix plus the new access token.
        assertEquals("user-1", backend.state.accessTokens[retriedWith.removePrefix("Bearer ")])

        // The refresh rotated the refresh token: the new one differs, belongs to user-1, is
        // persisted so loadRefreshToken reads it back, and userIdFromToken now reads its id.
        val rotated = Session.refreshToken!!
        assertNotEquals(issued.refreshToken, rotated)
        assertEquals("user-1", backend.state.refreshTokens[rotated])
        assertEquals(rotated, Session.loadRefreshToken())
        assertEquals("user-1", Session.userIdFromToken)
    }

    @Test
    fun missingTokenIsRefreshedBeforeTheCall() {
        Session.saveCredentials(phone, backend.issueTokens("user-1").refreshToken)
        Session.accessToken = null

        val response = getUser()

        // With no access token, the two-entry log shows the refresh is sent before the user call,
        // which is never tried without a token.
        assertEquals(200, response.code())
        assertEquals(
            listOf("POST /auth/refresh_token -> 200", "GET /users/user-1 -> 200"),
            backend.requests.map { it.toString() },
        )
        assertEquals(Session.accessToken, backend.requests[1].headers["authorization"])
    }

    @Test
    fun refusedRefreshHandsThe401Back() {
        // A refresh token the backend never issued, so auth/refresh_token answers 401.
        Session.saveCredentials(phone, "revoked-refresh-token")
        Session.accessToken = "Bearer stale-token"

        val response = getUser()

        // The original 401 is handed back, and no retry follows the failed refresh.
        assertEquals(401, response.code())
        assertEquals(
            listOf("GET /users/user-1 -> 401", "POST /auth/refresh_token -> 401"),
            backend.requests.map { it.toString() },
        )
        // A refused refresh leaves both tokens unchanged; the session is not cleared.
        assertEquals("revoked-refresh-token", Session.refreshToken)
        assertEquals("Bearer stale-token", Session.accessToken)
    }

    @Test
    fun aRetryRefusedAgainIsHandedBackWithoutAnotherRefresh() {
        Session.saveCredentials(phone, backend.issueTokens("user-1").refreshToken)
        // Only used to build responses; nothing is sent with it.
        val request = Request.Builder().url("${backend.baseUrl}/users/user-1").build()
        // Builds a 401 whose priorResponse is the given one, so refused(refused(null)) is a 401
        // that already answered a retry.
        fun refused(prior: Response?) = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .code(401).message("Unauthorized").priorResponse(prior).build()

        // For such a response authenticate returns null (give up), and the empty log shows no
        // refresh was even attempted.
        assertNull(TokenAuthenticator("zoov-local").authenticate(null, refused(refused(null))))
        assertEquals(emptyList<String>(), backend.requests.map { it.toString() })
    }
}
