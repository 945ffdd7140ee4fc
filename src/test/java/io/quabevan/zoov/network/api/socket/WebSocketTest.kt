/*
 * Drives the app's WebSocket singleton against one stub Backend per test class, polling
 * WebSocket.isConnected and the backend's recorded sockets from the test thread. setUp points
 * ClientConfig at that backend and initialises the vault, session and Retrofit before each test.
 * tearDown cancels the coroutine scope, closes the socket and waits until it is disconnected, so
 * the next test starts without a live connection. authenticate sends the token again and again
 * until an AuthenticationMessagesProvider yields a result. The tests cover the success and failure
 * answers and a reconnection after the server drops the connection.
 */
package io.quabevan.zoov.network.api.socket

import android.content.Context
import io.quabevan.zoov.AppStart
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.session.VaultManager
import io.quabevan.zoov.network.api.auth.AuthenticationMessagesProvider
import io.quabevan.zoov.network.api.auth.AuthenticationMessagesProvider.AuthenticationResult
import io.quabevan.zoov.network.model.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.dropSockets

/**
 * The socket at {baseUrl}/socket: the app authenticates with the raw token in a {type, data}
 * binary frame and reads the AUTHENTICATION answer into its model; a dropped connection is opened
 * again after the code's 10 s wait.
 */
@RunWith(RobolectricTestRunner::class)
class WebSocketTest {

    /**
     * JUnit makes a new instance for each test, but this object is set up once on first use, so
     * every test shares one started backend.
     */
    private object Shared {
        val backend = Backend().start()
    }

    private val backend = Shared.backend
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own IO scope, which tearDown cancels along with the provider's
     * collection.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    @Before
    fun setUp() {
        // Set before RetrofitClientFactory.init below, so that init runs with the stub backend's
        // URL and this client id.
        ClientConfig.baseUrl = backend.baseUrl
        ClientConfig.clientId = "zoov-local"
        VaultManager.init(context)
        Session.logout()
        RetrofitClientFactory.init()
    }

    @After
    fun tearDown() {
        scope.cancel()
        WebSocket.close()
        // Without this wait, the next test's isConnected checks could still see this test's
        // connection.
        waitUntil { !WebSocket.isConnected }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls every 20 ms; once AppStart.WAIT_LIMIT_MILLIS passes, check throws
        // IllegalStateException and the test fails.
        val end = System.currentTimeMillis() + AppStart.WAIT_LIMIT_MILLIS
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met" }
            Thread.sleep(20)
        }
    }

    /** Listens for AUTHENTICATION results as the app does, sends the token, and returns the first result. */
    private fun authenticate(token: String): AuthenticationResult = runBlocking {
        val provider = AuthenticationMessagesProvider(scope)
        // The collector is started before any token is sent, so the first answer cannot go past
        // unread.
        val result = scope.async { provider.authenticationResponses.first() }
        // The shared flows start collecting asynchronously and replay nothing: the token goes again until an answer comes.
        withTimeout(AppStart.WAIT_LIMIT_MILLIS) {
            while (!result.isCompleted) {
                WebSocket.authentication(token)
                delay(300)
            }
            // The resend loop and this await share the timeout; if no answer comes, withTimeout
            // throws and the test fails.
            result.await()
        }
    }

    @Test
    fun authenticatesWithTheRawTokenAndReadsTheUser() {
        val token = backend.issueTokens("user-1").token

        val result = authenticate(token)

        // A Failure result makes this cast throw, which fails the test.
        val user = (result as AuthenticationResult.Success).user
        assertEquals("user-1", user.id)
        assertEquals("Camille", user.firstName)
        assertEquals(User.Status.INACTIVE, user.status)
        val session = backend.state.sockets.last()
        // The first frame the server got must be exactly the {type, data} object holding the raw
        // token.
        assertEquals(buildJsonObject { put("type", "authentication"); put("data", token) }, session.received.first())
        assertEquals("user-1", session.userId)
    }

    @Test
    fun unknownTokenIsReadAsAnAuthFailure() {
        val result = authenticate("unknown-token")

        val error = (result as AuthenticationResult.Failure).error
        assertEquals(ErrorCode.AuthErrorCode.invalidToken, error.code)
        assertEquals(401, error.status)
    }

    @Test
    fun reconnectsAfterTheServerDropsTheConnection() {
        WebSocket.build()
        waitUntil { WebSocket.isConnected }
        // Sockets recorded before the drop, so the check below counts only the reconnection.
        val opened = backend.state.sockets.size

        val droppedAt = System.currentTimeMillis()
        backend.dropSockets()
        waitUntil { !WebSocket.isConnected }
        waitUntil { WebSocket.isConnected }

        // At least 10 s between the drop and the new connection shows that the code's wait came
        // before reconnecting.
        assertTrue(System.currentTimeMillis() - droppedAt >= 10_000)
        // Exactly one more socket: the reconnection opened a single connection.
        assertEquals(opened + 1, backend.state.sockets.size)
        // The new connection carries the app's frames.
        WebSocket.authentication(backend.issueTokens("user-1").token)
        // The server records the user id on the newest socket only after that socket carries the
        // authentication frame.
        waitUntil { backend.state.sockets.last().userId == "user-1" }
    }
}
