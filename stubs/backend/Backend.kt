// Stand-in of the service's backend for local runs and tests: an in-memory replacement of the REST
// API and websocket served by OkHttp's MockWebServer on 127.0.0.1, answering from the seed file and
// the requests.
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The seed data file: stubs/backend/seed.json under the project directory (Maven's user.dir). */
object Seed {
    val defaultFile: File get() = File(System.getProperty("user.dir"), "stubs/backend/seed.json")

    fun load(file: File = defaultFile): JsonObject = Json.parseToJsonElement(file.readText()).jsonObject
}

/** One request as the stand-in received it, and the status it answered. */
class RecordedCall(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bytes: ByteArray,
    val status: Int,
) {
    val body: String get() = bytes.decodeToString()
    override fun toString() = "$method $path -> $status"
}

/**
 * Usage: `val backend = Backend().start()`, point the app / SDK at [baseUrl], `backend.stop()` after.
 *
 * [baseUrl] is "http://127.0.0.1:<port>" with no trailing slash: the SDK appends "/auth/...",
 * the websocket "/socket", and Retrofit accepts a bare host (it reads it as ".../").
 */
class Backend(seed: JsonObject = Seed.load(), val state: BackendState = BackendState(seed)) {

    /** Every request received, in order. */
    val requests: MutableList<RecordedCall> = CopyOnWriteArrayList()

    private val router = Router { token -> state.accessTokens[token] }.also { sdkRoutes(it); appRoutes(it); mapRoutes(it); accountRoutes(it); placesRoutes(it); rfidRoutes(it); paymentRoutes(it); tripRoutes(it); helpRoutes(it); subscriptionRoutes(it); tripEndRoutes(it) }
    val zendesk: ZendeskDesk = zendeskRoutes(router) // support-desk tickets and uploads (ZendeskRoutes.kt)

    private val server = MockWebServer()
    internal var started = false
        private set

    val baseUrl: String
        get() {
            check(started) { "Backend not started" }
            return "http://127.0.0.1:${server.port}"
        }

    fun start(): Backend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        started = true
        log("listening on $baseUrl")
        return this
    }

    fun stop() {
        if (started) server.shutdown()
        started = false
    }

    /** New random token pair for [userId], accepted from now on. */
    fun issueTokens(userId: String): Tokens = state.issueTokens(userId)

    fun log(message: String) = println("[backend] $message")

    private fun handle(recorded: RecordedRequest): MockResponse {
        val url = recorded.requestUrl!!
        val request = Request(
            method = recorded.method!!.uppercase(),
            segments = url.pathSegments,
            query = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() },
            headers = recorded.headers.associate { (name, value) -> name.lowercase() to value },
            bytes = recorded.body.readByteArray(),
        )
        val reply = try {
            synchronized(router) { router.dispatch(request) }
        } catch (e: Exception) {
            log("${request.method} ${request.path} failed: $e")
            Reply.error(500, e.toString())
        }
        requests += RecordedCall(request.method, request.path, request.query, request.headers, request.bytes, reply.status)
        log("${request.method} ${request.path} -> ${reply.status}")

        val response = MockResponse().setResponseCode(reply.status).setBody(Buffer().write(reply.body))
        reply.contentType?.let { response.setHeader("Content-Type", it) }
        reply.headers.forEach { (name, value) -> response.setHeader(name, value) }
        reply.webSocket?.let { response.withWebSocketUpgrade(it) }
        return response
    }
}
