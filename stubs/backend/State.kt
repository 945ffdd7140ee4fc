// Stand-in of the service's backend for local runs and tests: the in-memory state (vehicles,
// firmwares, tokens, signed upload URLs, uploads, users, one-time codes, rentals, stations, service
// areas, benefits, estimations, open websockets), filled from the seed file and changed by requests.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.WebSocket
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

enum class VehicleType { FUSION, OMNI }

/** Where the phone said a vehicle was (PATCH entities/vehicles/{serial}; type: the SDK report's, null for the app's). */
data class VehicleLocation(val type: Int?, val longitude: Double, val latitude: Double, val seconds: Long, val userId: String)

class Vehicle(
    val serialNumber: String,
    val type: VehicleType,
    /** Fusion bike: 16 bytes in hex; Omni lock: the 8 characters it is sent as. */
    val bleKey: String,
    val macAddress: String?,
    val firmwareId: Int?,
    /** Its fields on the map (location, product_version_id, state_of_charge_user, station_id, ...), as the app reads them. */
    val map: JsonObject?,
) {
    @Volatile var lastLocation: VehicleLocation? = null
    /** The decoded `data` of the last vehicle_ble_update. */
    @Volatile var lastBleReport: JsonElement? = null
    /** The rider's last rating of it (extra_properties of PATCH entities/vehicles/{serial}, TripEndRoutes). */
    @Volatile var rating: JsonObject? = null
}

/** A firmware; its binary is [size] bytes made from the hex pattern [fill] (see [bytes]). */
class Firmware(
    val id: Int,
    val major: Int,
    val minor: Int,
    val bugfix: Int,
    val scope: String?,
    val bikeVersionId: Int,
    val size: Int,
    val fill: String,
) {
    /** Byte i is fill[i % n] + i / n (mod 256), n the pattern's length: the same bytes every run. */
    fun bytes(): ByteArray {
        val pattern = fill.hexToBytes()
        return ByteArray(size) { i -> (pattern[i % pattern.size] + i / pattern.size).toByte() }
    }
}

data class Tokens(val userId: String, val token: String, val refreshToken: String)

/** A URL handed out by generateGCSSignedURL; PUT to it with the same sig stores an [Upload]. */
data class SignedUrl(val sig: String, val method: String, val bucketType: Int, val filename: String, val contentType: String, val userId: String)

class Upload(val bucketType: Int, val filename: String, val contentType: String?, val bytes: ByteArray, val userId: String)

/**
 * A user of the app. [profile] is the JSON that GET users/{id} answers under "user" (id, names,
 * email, phone, status, opt_in, ...); [privileges] the [{selector_id, permission}] of GET
 * auth/privileges; [customer] the payment account of GET users/{id}/customer_info.
 */
class UserAccount(val id: String, @Volatile var profile: JsonObject, val privileges: JsonArray, @Volatile var customer: JsonObject)

/**
 * The one-time code that auth/login or auth/register made for [identifier] (a phone number or an
 * email); [purpose] is "login" or "register", [registration] the register body, kept for
 * verify_register.
 */
data class OtpCode(val identifier: String, val code: String, val purpose: String, val registration: JsonObject)

/** A rental of [userId]; [json] is the Rental as the app reads it (id, type, status, trips, ...). */
class RentalRecord(val id: String, val userId: String, @Volatile var json: JsonObject)

/**
 * One open websocket ({baseUrl}/socket). [userId] is set once an AUTHENTICATION frame brought a
 * known token; [received] holds every {type, data} frame the app sent, in order.
 */
class SocketSession(val id: Int, val socket: WebSocket) {
    @Volatile var userId: String? = null
    /** False once the socket closed or failed. */
    @Volatile var open: Boolean = true
    val received: MutableList<JsonObject> = CopyOnWriteArrayList()
}

class BackendState(seed: JsonObject) {

    val vehicles: MutableMap<String, Vehicle> = ConcurrentHashMap()
    val firmwares: MutableMap<Int, Firmware> = ConcurrentHashMap()
    /** Access token -> user id. */
    val accessTokens: MutableMap<String, String> = ConcurrentHashMap()
    /** Refresh token -> user id. */
    val refreshTokens: MutableMap<String, String> = ConcurrentHashMap()
    /** sig -> signed URL. */
    val signedUrls: MutableMap<String, SignedUrl> = ConcurrentHashMap()
    /** Upload file name (as asked in generateGCSSignedURL) -> the bytes PUT to its signed URL. */
    val uploads: MutableMap<String, Upload> = ConcurrentHashMap()
    /** User id -> user. */
    val users: MutableMap<String, UserAccount> = ConcurrentHashMap()
    /** Identifier (phone or email) -> the last one-time code made for it, until verified. */
    val otpCodes: MutableMap<String, OtpCode> = ConcurrentHashMap()
    /** Length of the one-time codes (auth/client_informations answers it as otp_code_length). */
    val otpCodeLength: Int = seed.optObj("client")?.int("otp_code_length") ?: 6
    /** Rental id -> rental. */
    val rentals: MutableMap<String, RentalRecord> = ConcurrentHashMap()
    /** Every websocket opened since start, in order; closed ones stay, with open = false. */
    val sockets: MutableList<SocketSession> = CopyOnWriteArrayList()
    /** Handlers of socket frame types that other routes serve (by type). */
    val socketHandlers: MutableMap<String, (SocketSession, JsonElement) -> Unit> = ConcurrentHashMap()
    val nextSocketId = AtomicInteger(1)
    val nextUserId = AtomicInteger(1)
    /** Stations, service areas and benefits, each the JSON the app reads. */
    val stations: List<JsonObject> = seed.list("stations")
    val areas: List<JsonObject> = seed.list("areas")
    /** Addresses the Places stand-in searches (PlacesRoutes). */
    val places: List<JsonObject> = seed.list("places")
    /** RFID card types (RfidRoutes) and the users with an open pairing session. */
    val rfidProducts: List<JsonObject> = seed.list("rfid_products")
    val rfidSessions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val benefits: MutableList<JsonObject> = CopyOnWriteArrayList(seed.list("benefits"))
    /** Offers that can be subscribed to (SubscriptionRoutes). */
    val offers: List<JsonObject> = seed.list("offers")
    /** Estimation id -> the Estimate as the app reads it (GET trips/estimation/{id}). */
    val estimations: MutableMap<String, JsonObject> = ConcurrentHashMap(seed.list("estimations").associateBy { it.string("id") })
    /** Pending bookings by id (MapRoutes), and the user each belongs to. */
    val bookings: MutableMap<String, JsonObject> = ConcurrentHashMap()
    val bookingOwners: MutableMap<String, String> = ConcurrentHashMap()

    private val random = SecureRandom()
    /** Key of the HMAC that signs the refresh tokens (the app only decodes them). */
    private val jwtKey = ByteArray(32).also(random::nextBytes)

    init {
        for (v in seed.list("vehicles")) {
            val serial = v.string("serial_number")
            vehicles[serial] = Vehicle(
                serialNumber = serial,
                type = VehicleType.valueOf(v.string("type")),
                bleKey = v.string("ble_key"),
                macAddress = v.optString("mac_address"),
                firmwareId = (v["firmware_id"] as? JsonPrimitive)?.content?.toIntOrNull(),
                map = v.optObj("map"),
            )
        }
        for (f in seed.list("firmwares")) {
            val id = f.int("id")
            firmwares[id] = Firmware(
                id = id,
                major = f.int("major"),
                minor = f.int("minor"),
                bugfix = f.int("bugfix"),
                scope = f.optString("scope"),
                bikeVersionId = f.int("bike_version_id"),
                size = f.int("size"),
                fill = f.string("fill"),
            )
        }
        for (t in seed.list("tokens")) {
            val user = t.string("user_id")
            accessTokens[t.string("token")] = user
            refreshTokens[t.string("refresh_token")] = user
        }
        for (u in seed.list("users")) {
            val id = u.string("id")
            users[id] = UserAccount(
                id = id,
                profile = JsonObject(u - "privileges" - "customer"),
                privileges = u["privileges"] as? JsonArray ?: JsonArray(emptyList()),
                customer = u.optObj("customer") ?: JsonObject(emptyMap()),
            )
        }
        nextUserId.set(users.size + 1)
        for (r in seed.list("rentals")) {
            val id = r.string("id")
            rentals[id] = RentalRecord(id, r.string("user_id"), JsonObject(r - "user_id"))
        }
    }

    /** A random string, e.g. for tokens and signatures. */
    fun randomToken(bytes: Int = 24): String = ByteArray(bytes).also(random::nextBytes).toHex()

    /** A random access token and a refresh token made by [refreshJwt], both accepted from now on. */
    fun issueTokens(userId: String): Tokens {
        val tokens = Tokens(userId, randomToken(), refreshJwt(userId))
        accessTokens[tokens.token] = userId
        refreshTokens[tokens.refreshToken] = userId
        return tokens
    }

    /**
     * A new token pair for a known refresh token, or null. The refresh token is rotated; the old
     * one stays valid (the BLE SDK keeps its own copy and never reads the rotated one).
     */
    fun refresh(refreshToken: String): Tokens? {
        val user = refreshTokens[refreshToken] ?: return null
        return issueTokens(user)
    }

    /**
     * A refresh token as the app reads it: an HS256 JWT whose "id" claim is the user id (the app
     * decodes it without checking the signature).
     */
    fun refreshJwt(userId: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = buildJsonObject { put("alg", "HS256"); put("typ", "JWT") }
        val now = System.currentTimeMillis() / 1000
        val payload = buildJsonObject {
            put("id", userId)
            put("iat", now)
            put("exp", now + 30L * 24 * 3600)
            put("jti", randomToken(8))
        }
        val signed = encoder.encodeToString(header.toString().encodeToByteArray()) + "." +
            encoder.encodeToString(payload.toString().encodeToByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(jwtKey, "HmacSHA256")) }
        return signed + "." + encoder.encodeToString(mac.doFinal(signed.encodeToByteArray()))
    }

    /** A new one-time code of [otpCodeLength] digits for [identifier], replacing any earlier one. */
    fun newOtpCode(identifier: String, purpose: String, registration: JsonObject = JsonObject(emptyMap())): OtpCode {
        val code = (1..otpCodeLength).joinToString("") { random.nextInt(10).toString() }
        return OtpCode(identifier, code, purpose, registration).also { otpCodes[identifier] = it }
    }

    /** The user whose phone or email is [identifier], or null. */
    fun userByIdentifier(identifier: String): UserAccount? = users.values.firstOrNull { u ->
        u.profile.optString("phone") == identifier || u.profile.optString("email").equals(identifier, ignoreCase = true)
    }
}

private fun JsonObject.list(name: String): List<JsonObject> =
    (this[name] as? JsonArray)?.map { it as JsonObject }.orEmpty()

internal fun JsonObject.optString(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

private fun JsonObject.optObj(name: String): JsonObject? = this[name] as? JsonObject

internal fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

internal fun String.hexToBytes(): ByteArray {
    require(length % 2 == 0 && all { it in '0'..'9' || it.lowercaseChar() in 'a'..'f' }) { "not hex: $this" }
    return ByteArray(length / 2) { i -> substring(2 * i, 2 * i + 2).toInt(16).toByte() }
}
