// Stand-in of the service's backend for local runs and tests: the one router, mapping a method and
// a path pattern to a handler, plus the request/reply types and small JSON body helpers.
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.WebSocketListener

/** One incoming request. [params] holds the `{name}` parts of the matched pattern. */
class Request(
    val method: String,
    /** Decoded path segments, e.g. ["entities", "vehicles", "123456"]. */
    val segments: List<String>,
    val query: Map<String, String>,
    /** Header names in lower case. */
    val headers: Map<String, String>,
    val bytes: ByteArray,
) {
    val path: String get() = "/" + segments.joinToString("/")
    val text: String get() = bytes.decodeToString()
    var params: Map<String, String> = emptyMap()
        internal set
    /** The user whose bearer token came with the request (routes with auth = true only). */
    var userId: String? = null
        internal set

    /** The body as a JSON object, or a 400. */
    fun json(): JsonObject = try {
        Json.parseToJsonElement(text) as? JsonObject ?: throw HttpError(400, "body is not a JSON object")
    } catch (e: IllegalArgumentException) {
        throw HttpError(400, "body is not JSON: ${e.message}")
    }

    fun param(name: String): String = params.getValue(name)
}

class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String? = null,
    val headers: Map<String, String> = emptyMap(),
    /** Set on a websocket handshake: the server side of the socket, once upgraded. */
    val webSocket: WebSocketListener? = null,
) {
    companion object {
        fun json(body: JsonElement, status: Int = 200) =
            Reply(status, body.toString().encodeToByteArray(), "application/json; charset=utf-8")

        /** A reply with no body: what a caller reading the answer as Unit expects. */
        fun empty(status: Int = 200) = Reply(status)

        fun bytes(body: ByteArray, contentType: String = "application/octet-stream") = Reply(200, body, contentType)

        /** Accepts a websocket handshake; [listener] then serves the socket. */
        fun upgrade(listener: WebSocketListener) = Reply(101, webSocket = listener)

        fun error(status: Int, message: String, headers: Map<String, String> = emptyMap()) = Reply(
            status,
            buildJsonObject { put("error", JsonPrimitive(message)) }.toString().encodeToByteArray(),
            "application/json; charset=utf-8",
            headers,
        )
    }
}

/** Thrown by a handler to answer with an error status. */
class HttpError(val status: Int, message: String) : Exception(message)

/**
 * Routes are matched in the order they were added. A pattern is a path such as
 * "/entities/vehicles/{serial}/ble_information"; `{name}` matches one segment and `{name...}` (last
 * only) the rest of the path. Routes with auth = true need `Authorization: Bearer <token>` with a
 * token that [userOfToken] knows, otherwise 401.
 */
class Router(private val userOfToken: (String) -> String?) {

    private class Route(val method: String, val parts: List<String>, val auth: Boolean, val handler: (Request) -> Reply)

    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, auth: Boolean = true, handler: (Request) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), auth, handler)
    }

    fun get(pattern: String, auth: Boolean = true, handler: (Request) -> Reply) = add("GET", pattern, auth, handler)
    fun post(pattern: String, auth: Boolean = true, handler: (Request) -> Reply) = add("POST", pattern, auth, handler)
    fun put(pattern: String, auth: Boolean = true, handler: (Request) -> Reply) = add("PUT", pattern, auth, handler)
    fun patch(pattern: String, auth: Boolean = true, handler: (Request) -> Reply) = add("PATCH", pattern, auth, handler)
    fun delete(pattern: String, auth: Boolean = true, handler: (Request) -> Reply) = add("DELETE", pattern, auth, handler)

    fun dispatch(request: Request): Reply {
        for (route in routes) {
            if (route.method != request.method) continue
            val params = match(route.parts, request.segments) ?: continue
            request.params = params
            return try {
                if (route.auth) {
                    val header = request.headers["authorization"].orEmpty()
                    val token = header.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
                    val user = token?.let(userOfToken)
                        ?: return Reply.error(401, "missing or unknown bearer token", mapOf("WWW-Authenticate" to "Bearer"))
                    request.userId = user
                }
                route.handler(request)
            } catch (e: HttpError) {
                Reply.error(e.status, e.message ?: "error")
            }
        }
        return Reply.error(404, "no route for ${request.method} ${request.path}")
    }

    private fun match(parts: List<String>, segments: List<String>): Map<String, String>? {
        val params = mutableMapOf<String, String>()
        for ((i, part) in parts.withIndex()) {
            if (part.startsWith("{") && part.endsWith("...}")) {
                if (i >= segments.size) return null
                params[part.substring(1, part.length - 4)] = segments.drop(i).joinToString("/")
                return params
            }
            val segment = segments.getOrNull(i) ?: return null
            if (part.startsWith("{") && part.endsWith("}")) params[part.substring(1, part.length - 1)] = segment
            else if (part != segment) return null
        }
        return if (parts.size == segments.size) params else null
    }
}

// Required fields of a JSON body; a missing or mistyped one answers 400.

fun JsonObject.obj(name: String): JsonObject = this[name] as? JsonObject ?: throw HttpError(400, "\"$name\" must be an object")

fun JsonObject.array(name: String): JsonArray = this[name] as? JsonArray ?: throw HttpError(400, "\"$name\" must be an array")

fun JsonObject.string(name: String): String =
    (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: throw HttpError(400, "\"$name\" must be a string")

fun JsonObject.int(name: String): Int = (this[name] as? JsonPrimitive)?.intOrNull ?: throw HttpError(400, "\"$name\" must be an integer")

fun JsonObject.long(name: String): Long = (this[name] as? JsonPrimitive)?.longOrNull ?: throw HttpError(400, "\"$name\" must be an integer")

fun JsonElement.double(what: String): Double = (this as? JsonPrimitive)?.doubleOrNull ?: throw HttpError(400, "$what must be a number")
