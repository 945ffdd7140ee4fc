// Stand-in of the service's backend for local runs and tests: the endpoints that the app's core and
// network libraries call (OTP sign-in, privileges, client information, users, rentals, trips, the
// map's stations and vehicles, service areas, benefits) and the websocket at /socket ({type, data}
// JSON in binary frames).
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone

/** Rental statuses as the app numbers them (Rental.Status ordinals), plus the stand-in's "ended". */
private const val RENTAL_ACTIVE = 0
private const val RENTAL_PENDING_END = 1
private const val RENTAL_NEEDS_PAYMENT = 2
private const val RENTAL_ENDED = 3

/** User status INACTIVE (no trip in progress), as the app's User.Status reads it. */
private const val USER_INACTIVE = 1

// Auth error codes the app knows (ErrorCode.AuthErrorCode).
private const val AUTH_INVALID_TOKEN = 1001
private const val AUTH_USER_NOT_FOUND = 1002

/** Message types of the socket frames (the app's MessageType strings). */
object SocketType {
    const val AUTHENTICATION = "authentication"
}

internal fun Backend.appRoutes(router: Router) {

    /** The user [id] of the path, which must be the caller. */
    fun owner(req: Request, id: String): UserAccount {
        val user = state.users[id] ?: throw HttpError(404, "unknown user $id")
        if (req.userId != id) throw HttpError(403, "user ${req.userId} may not read or change user $id")
        return user
    }

    /** The account of the bearer token's user. */
    fun caller(req: Request): UserAccount = state.users[req.userId] ?: throw HttpError(404, "unknown user ${req.userId}")

    fun identifier(body: JsonObject): String = body.string("identifier").trim().also {
        if (it.isEmpty()) throw HttpError(400, "\"identifier\" is empty")
    }

    fun tokensReply(tokens: Tokens) = Reply.json(buildJsonObject {
        put("token", tokens.token)
        put("refresh_token", tokens.refreshToken)
    })

    // {identifier (phone or email), hcaptcha_token, ...} -> {ok: true}; makes a one-time code for a
    // known user, printed to the log and kept in state.otpCodes. Unknown identifier: 404, code 1002.
    router.post("/auth/login", auth = false) { req ->
        val identifier = identifier(req.json().also(::checkCaptcha))
        state.userByIdentifier(identifier) ?: return@post serviceError(404, AUTH_USER_NOT_FOUND, "user not found")
        val otp = state.newOtpCode(identifier, "login")
        log("OTP code for login of $identifier: ${otp.code}")
        Reply.json(buildJsonObject { put("ok", true) })
    }

    // {identifier, first_name?, last_name?, email?, phone?, ...} -> {ok: true}; the code is made for
    // a new identifier only (409 when a user already has it).
    router.post("/auth/register", auth = false) { req ->
        val body = req.json().also(::checkCaptcha)
        val identifier = identifier(body)
        if (state.userByIdentifier(identifier) != null) throw HttpError(409, "$identifier is already registered")
        val otp = state.newOtpCode(identifier, "register", body)
        log("OTP code for registration of $identifier: ${otp.code}")
        Reply.json(buildJsonObject { put("ok", true) })
    }

    /** The pending code of [purpose] for the body's identifier, if the body's code matches; it is used up. */
    fun verify(body: JsonObject, purpose: String): OtpCode? {
        val identifier = identifier(body)
        val code = body.string("code")
        val otp = state.otpCodes[identifier]?.takeIf { it.purpose == purpose && it.code == code } ?: return null
        state.otpCodes.remove(identifier)
        return otp
    }

    // {identifier, code} -> {token, refresh_token}. Wrong or used code: 401, code 1001.
    router.post("/auth/verify_login", auth = false) { req ->
        val otp = verify(req.json(), "login") ?: return@post serviceError(401, AUTH_INVALID_TOKEN, "invalid code")
        val user = state.userByIdentifier(otp.identifier) ?: return@post serviceError(404, AUTH_USER_NOT_FOUND, "user not found")
        tokensReply(state.issueTokens(user.id))
    }

    // {identifier, code, first_name?, ...} -> {token, refresh_token}; creates the user from the
    // register and verify bodies (the identifier becomes its email or phone).
    router.post("/auth/verify_register", auth = false) { req ->
        val body = req.json()
        val otp = verify(body, "register") ?: return@post serviceError(401, AUTH_INVALID_TOKEN, "invalid code")
        val fields = JsonObject(otp.registration + body)
        var n = state.nextUserId.getAndIncrement()
        while (state.users.containsKey("user-$n")) n = state.nextUserId.getAndIncrement()
        val id = "user-$n"
        val profile = buildJsonObject {
            put("id", id)
            for (name in listOf("first_name", "last_name", "email", "phone")) {
                fields.optString(name)?.let { put(name, it) }
            }
            put(if ('@' in otp.identifier) "email" else "phone", otp.identifier)
            // The sign-up's birth_date is the account's birthday.
            fields["birth_date"]?.takeIf { it !is JsonNull }?.let { put("birthday", it) }
            put("status", USER_INACTIVE)
            put("mileage", 0.0)
            put("carbon_footprint", 0.0)
            put("opt_in", JsonArray(emptyList()))
            put("favorite_places", JsonArray(emptyList()))
        }
        val customer = buildJsonObject {
            profile.optString("first_name")?.let { put("first_name", it) }
            profile.optString("email")?.let { put("email", it) }
            put("payment_methods", JsonArray(emptyList()))
            put("wallet", 0)
        }
        state.users[id] = UserAccount(id, profile, JsonArray(emptyList()), customer)
        log("registered $id (${otp.identifier})")
        tokensReply(state.issueTokens(id))
    }

    // -> {data: [{selector_id, permission}]}: the caller's privileges (BaseApiResponse<List<Privilege>>).
    router.get("/auth/privileges") { req ->
        Reply.json(buildJsonObject { put("data", caller(req).privileges) })
    }

    // -> {otp_code_length}: the same for any client id.
    router.get("/auth/client_informations/{id}", auth = false) { _ ->
        Reply.json(buildJsonObject { put("otp_code_length", state.otpCodeLength) })
    }

    // -> {user}
    router.get("/users/{id}") { req ->
        Reply.json(buildJsonObject { put("user", owner(req, req.param("id")).profile) })
    }

    // -> {customer, secret}; secret: a made-up key for the payment SDK.
    router.get("/users/{id}/customer_info") { req ->
        val user = owner(req, req.param("id"))
        Reply.json(buildJsonObject {
            put("customer", user.customer)
            put("secret", "ek_local_" + state.randomToken(12))
        })
    }

    // {field: value, ...}: the given fields replace the user's (null removes one; id can't change;
    // the names of userFieldAliases stand for the fields they name). The app reads the answer as a
    // Completable; it gets {user}.
    router.patch("/users/{id}") { req ->
        val user = owner(req, req.param("id"))
        val body = JsonObject(req.json().mapKeys { (name, _) -> userFieldAliases[name] ?: name })
        if ("id" in body && body["id"] != JsonPrimitive(user.id)) throw HttpError(400, "\"id\" can't change")
        val merged = (user.profile + body).filterValues { it !is JsonNull }
        user.profile = JsonObject(merged)
        Reply.json(buildJsonObject { put("user", user.profile) })
    }

    // {type, validated} -> the user: the consent of that type (OptInType int) with its time
    // (last_validated) replaces the user's earlier one.
    router.post("/users/{id}/set_opt_in") { req ->
        val user = owner(req, req.param("id"))
        val body = req.json()
        val type = body.int("type")
        val entry = buildJsonObject {
            put("type", type)
            put("validated", (body["validated"] as? JsonPrimitive)?.booleanOrNull ?: false)
            put("last_validated", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()))
        }
        val others = (user.profile["opt_in"] as? JsonArray).orEmpty().filter { ((it as? JsonObject)?.get("type") as? JsonPrimitive)?.intOrNull != type }
        user.profile = JsonObject(user.profile + ("opt_in" to JsonArray(others + entry)))
        Reply.json(user.profile)
    }

    // ?query=<filter>&populate=trips,active_bookings -> {rentals: [...]}: the caller's rentals that
    // match the filter (lenient JSON: field equality, {"$in": [...]}, {"$eq": v}, {"$ne": v}).
    // trips and active_bookings are in the answer only when populated.
    router.get("/rentals") { req ->
        val filter = filterOf(req)
        val populate = req.query["populate"].orEmpty().split(',').map { it.trim() }.toSet()
        val rentals = state.rentals.values
            .filter { it.userId == req.userId && matches(it.json, filter) }
            .sortedBy { it.id }
            .map { r -> JsonObject(r.json.filterKeys { it !in setOf("trips", "active_bookings") || it in populate }) }
        Reply.json(buildJsonObject { put("rentals", JsonArray(rentals)) })
    }

    // -> {rental}: an active, pending-end or unpaid rental of the caller ends; it stays
    // NEEDS_PAYMENT (2) while its bill has something remaining, otherwise it becomes ended (3).
    router.post("/rentals/{id}/end_rental") { req ->
        val rental = state.rentals[req.param("id")]?.takeIf { it.userId == req.userId }
            ?: throw HttpError(404, "no rental ${req.param("id")} for user ${req.userId}")
        val status = (rental.json["status"] as? JsonPrimitive)?.intOrNull
        if (status !in setOf(RENTAL_ACTIVE, RENTAL_PENDING_END, RENTAL_NEEDS_PAYMENT)) {
            throw HttpError(409, "rental ${rental.id} is not active (status $status)")
        }
        settleConfirmedPayment(rental)
        val remaining = (((rental.json["bill"] as? JsonObject)?.get("remaining") as? JsonObject)?.get("amount") as? JsonPrimitive)?.intOrNull ?: 0
        val newStatus = if (remaining > 0) RENTAL_NEEDS_PAYMENT else RENTAL_ENDED
        rental.json = JsonObject(rental.json + ("status" to JsonPrimitive(newStatus)))
        Reply.json(buildJsonObject { put("rental", rental.json) })
    }

    // ?query=<filter>[&sort&page&limit] (fields ignored) -> {trips: [...], has_more}: the trips of the
    // caller's rentals that match the filter, each read with its rental's user_id
    // (TripsService.getActiveTrip), one page of them when limit is given (pageOf).
    router.get("/trips") { req ->
        val filter = filterOf(req)
        val trips = state.rentals.values.filter { it.userId == req.userId }.sortedBy { it.id }
            .flatMap { r -> (r.json["trips"] as? JsonArray).orEmpty().map { JsonObject(it.jsonObject + ("user_id" to JsonPrimitive(r.userId))) } }
        Reply.json(pageOf(req, "trips", trips.filter { matches(it, filter) }))
    }

    // -> {estimation}: a known estimation (state.estimations), e.g. the one a pending booking was made from.
    router.get("/trips/estimation/{id}") { req ->
        val estimation = state.estimations[req.param("id")] ?: throw HttpError(404, "no estimation ${req.param("id")}")
        Reply.json(buildJsonObject { put("estimation", estimation) })
    }

    /** The vehicles with a place on the map: their seeded map fields plus id, at the last location a phone reported. */
    fun mapVehicles(): List<JsonObject> = state.vehicles.values.filter { it.map != null }.sortedBy { it.serialNumber }.map { v ->
        JsonObject(v.map!! + ("id" to JsonPrimitive(v.serialNumber)) + listOfNotNull(v.lastLocation?.let { "location" to point(it.longitude, it.latitude) }))
    }

    // -> {stations, vehicles}: the seeded stations and the vehicles not docked at one (no station_id).
    // The app sends no position (PickupService.getDepartureEntities, EntitiesRepository's map loop).
    router.get("/entities/map/departure") { _ ->
        Reply.json(buildJsonObject {
            put("stations", JsonArray(state.stations))
            put("vehicles", JsonArray(mapVehicles().filter { "station_id" !in it }))
        })
    }

    // ?coordinates=[lon, lat] -> {vehicle}: the map's vehicle nearest to the point; {} when there is none.
    router.get("/entities/preferred_vehicle") { req ->
        val (lon, lat) = (lenientJson.parseToJsonElement(req.query["coordinates"].orEmpty()) as? JsonArray)?.takeIf { it.size == 2 }
            ?.map { it.double("coordinates") } ?: throw HttpError(400, "coordinates must be [longitude, latitude]")
        val nearest = mapVehicles().minByOrNull { v ->
            val (x, y) = ((v["location"] as? JsonObject)?.get("coordinates") as? JsonArray)?.map { it.double("location") } ?: return@minByOrNull Double.MAX_VALUE
            Math.hypot((x - lon) * Math.cos(Math.toRadians(lat)), y - lat)
        }
        Reply.json(buildJsonObject { nearest?.let { put("vehicle", it) } })
    }

    // -> {count, total, areas: [{id, name, outer, inners, free_floating_not_allowed}]}: the seeded
    // service areas, outer and inners being encoded polylines (precision 5). AreaRepository.getArea.
    router.get("/areas") { _ ->
        Reply.json(buildJsonObject {
            put("count", state.areas.size)
            put("total", state.areas.size)
            put("areas", JsonArray(state.areas))
        })
    }

    // ?query=<filter> -> {benefits: [...]}: the benefits whose target.id is the caller and that match
    // the filter (RecoveryHelper.fetchBenefits, UserService, OfferRepository).
    router.get("/payments/benefits") { req ->
        val filter = filterOf(req)
        val benefits = state.benefits.filter { (it["target"] as? JsonObject)?.optString("id") == req.userId && matches(it, filter) }
        Reply.json(buildJsonObject { put("benefits", JsonArray(benefits)) })
    }

    // The websocket: the app signs in with an AUTHENTICATION frame carrying the raw access token.
    router.get("/socket", auth = false) { _ -> Reply.upgrade(socketListener()) }
}

/** The one-time code last made for [identifier] by auth/login or auth/register, until verified. */
fun Backend.otpCode(identifier: String): String? = state.otpCodes[identifier]?.code

/** The open websockets. */
val Backend.openSockets: List<SocketSession> get() = state.sockets.filter { it.open }

/**
 * Drops every open websocket without a close frame, as a lost connection does: the TCP connection
 * is closed under the socket. (MockWebServer gives no handle on an upgraded connection, and
 * cancel() works for client sockets only, so its RealWebSocket's streams are reached by reflection.)
 */
fun Backend.dropSockets() {
    for (session in openSockets) {
        session.open = false
        val field = session.socket.javaClass.getDeclaredField("streams").apply { isAccessible = true }
        (field.get(session.socket) as? RealWebSocket.Streams)?.sink?.close()
        log("socket ${session.id} dropped")
    }
}

/** Sends a {type, data} frame, binary, as the service does. */
fun SocketSession.send(type: String, data: JsonElement) {
    val frame = buildJsonObject {
        put("type", type)
        put("data", data)
    }
    socket.send(frame.toString().encodeToByteArray().toByteString())
}

/** Server side of one websocket: keeps a [SocketSession] in the state and answers the frames. */
private fun Backend.socketListener() = object : WebSocketListener() {
    private lateinit var session: SocketSession

    override fun onOpen(webSocket: WebSocket, response: Response) {
        session = SocketSession(state.nextSocketId.getAndIncrement(), webSocket)
        state.sockets += session
        log("socket ${session.id} open")
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onFrame(bytes.utf8())

    override fun onMessage(webSocket: WebSocket, text: String) = onFrame(text)

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        session.open = false
        log("socket ${session.id} closed ($code $reason)")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (::session.isInitialized) session.open = false
        log("socket failed: $t")
    }

    private fun onFrame(text: String) = synchronized(state) {
        val frame = try {
            Json.parseToJsonElement(text) as? JsonObject
        } catch (e: IllegalArgumentException) {
            null
        }
        val type = (frame?.get("type") as? JsonPrimitive)?.takeIf { it.isString }?.content
        if (frame == null || type == null) {
            log("socket ${session.id}: not a {type, data} frame: $text")
            return@synchronized
        }
        session.received += frame
        log("socket ${session.id} <- $type")
        val data = frame["data"] ?: JsonNull
        when (type) {
            SocketType.AUTHENTICATION -> authenticate(data)
            else -> state.socketHandlers[type]?.invoke(session, data) ?: log("socket ${session.id}: $type is not handled by the stand-in")
        }
    }

    // data: the raw access token (no "Bearer ") -> AUTHENTICATION {user} or {error: {status, message, code}}.
    private fun authenticate(data: JsonElement) {
        val token = (data as? JsonPrimitive)?.takeIf { it.isString }?.content
        val userId = token?.let { state.accessTokens[it] }
        val user = userId?.let { state.users[it] }
        val answer = when {
            userId == null -> buildJsonObject { put("error", serviceErrorJson(401, AUTH_INVALID_TOKEN, "invalid token")) }
            user == null -> buildJsonObject { put("error", serviceErrorJson(404, AUTH_USER_NOT_FOUND, "user not found")) }
            else -> {
                session.userId = user.id
                buildJsonObject { put("user", user.profile) }
            }
        }
        log("socket ${session.id} authentication: ${user?.id ?: "refused"}")
        session.send(SocketType.AUTHENTICATION, answer)
    }
}

/** A service error as the app parses it (ServiceError: status, message, int code). */
private fun serviceErrorJson(status: Int, code: Int, message: String) = buildJsonObject {
    put("status", status)
    put("message", message)
    put("code", code)
}

private fun serviceError(status: Int, code: Int, message: String) = Reply.json(serviceErrorJson(status, code, message), status)

private val lenientJson = Json { isLenient = true }

/**
 * The sign-in captcha: the hCaptcha token that the app sends (the stand-in's "standin." + base64 of
 * "site key|app package|time|nonce"), made for a site key less than 5 minutes ago. Otherwise 400.
 */
private fun checkCaptcha(body: JsonObject) {
    val token = body.optString("hcaptcha_token") ?: throw HttpError(400, "\"hcaptcha_token\" is missing")
    val claims = runCatching { String(Base64.getUrlDecoder().decode(token.removePrefix("standin."))).split('|') }.getOrNull()
    val age = claims?.getOrNull(2)?.toLongOrNull()?.let { System.currentTimeMillis() - it }
    if (!token.startsWith("standin.") || claims?.size != 4 || claims[0].isBlank() || age == null || age !in 0..300_000) {
        throw HttpError(400, "invalid hcaptcha_token")
    }
}

/** The request's ?query= filter, or an empty one. */
private fun filterOf(req: Request): JsonObject = req.query["query"]?.takeIf { it.isNotBlank() }?.let(::parseFilter) ?: JsonObject(emptyMap())

/** A GeoJSON point, as the app's Gson reads com.mapbox.geojson.Point. */
private fun point(longitude: Double, latitude: Double) = buildJsonObject {
    put("type", "Point")
    put("coordinates", JsonArray(listOf(JsonPrimitive(longitude), JsonPrimitive(latitude))))
}

/** A rentals filter: the app writes it as lenient JSON (some keys unquoted). */
private fun parseFilter(text: String): JsonObject = try {
    lenientJson.parseToJsonElement(text) as? JsonObject ?: throw HttpError(400, "query is not a JSON object")
} catch (e: IllegalArgumentException) {
    throw HttpError(400, "query is not JSON: ${e.message}")
}

/** Whether [doc] passes [filter]; a dotted key ("target.id") reads a nested field. */
internal fun matches(doc: JsonObject, filter: JsonObject): Boolean = filter.all { (key, condition) ->
    val value = key.split('.').fold(doc as JsonElement?) { element, part -> (element as? JsonObject)?.get(part) }
    if (condition is JsonObject) {
        condition.all { (op, arg) ->
            when (op) {
                "\$in" -> (arg as? JsonArray ?: throw HttpError(400, "$key.\$in must be an array")).any { same(value, it) }
                "\$eq" -> same(value, arg)
                "\$ne" -> !same(value, arg)
                else -> throw HttpError(400, "unsupported operator $op")
            }
        }
    } else {
        same(value, condition)
    }
}

private fun same(a: JsonElement?, b: JsonElement): Boolean {
    if (a !is JsonPrimitive || b !is JsonPrimitive) return a == b
    if (a.isString || b.isString) return a.isString == b.isString && a.content == b.content
    val x = a.doubleOrNull
    val y = b.doubleOrNull
    return if (x != null && y != null) x == y else a.content == b.content
}
