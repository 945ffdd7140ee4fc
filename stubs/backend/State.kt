// Stand-in of the service's backend for local runs and tests: the in-memory state (vehicles,
// firmwares, tokens, signed upload URLs, uploads), filled from the seed file and changed by requests.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

enum class VehicleType { FUSION, OMNI }

/** Where the phone said a vehicle was (PATCH entities/vehicles/{serial}). */
data class VehicleLocation(val type: Int, val longitude: Double, val latitude: Double, val seconds: Long, val userId: String)

class Vehicle(
    val serialNumber: String,
    val type: VehicleType,
    /** Fusion bike: 16 bytes in hex; Omni lock: the 8 characters it is sent as. */
    val bleKey: String,
    val macAddress: String?,
    val firmwareId: Int?,
) {
    @Volatile var lastLocation: VehicleLocation? = null
    /** The decoded `data` of the last vehicle_ble_update. */
    @Volatile var lastBleReport: JsonElement? = null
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

    private val random = SecureRandom()

    init {
        for (v in seed.list("vehicles")) {
            val serial = v.string("serial_number")
            vehicles[serial] = Vehicle(
                serialNumber = serial,
                type = VehicleType.valueOf(v.string("type")),
                bleKey = v.string("ble_key"),
                macAddress = v.optString("mac_address"),
                firmwareId = (v["firmware_id"] as? JsonPrimitive)?.content?.toIntOrNull(),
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
    }

    /** A random string, e.g. for tokens and signatures. */
    fun randomToken(bytes: Int = 24): String = ByteArray(bytes).also(random::nextBytes).toHex()

    fun issueTokens(userId: String): Tokens {
        val tokens = Tokens(userId, randomToken(), randomToken())
        accessTokens[tokens.token] = userId
        refreshTokens[tokens.refreshToken] = userId
        return tokens
    }

    /** A new access token for a known refresh token, or null. */
    fun refresh(refreshToken: String): String? {
        val user = refreshTokens[refreshToken] ?: return null
        return randomToken().also { accessTokens[it] = user }
    }
}

private fun JsonObject.list(name: String): List<JsonObject> =
    (this[name] as? JsonArray)?.map { it as JsonObject }.orEmpty()

private fun JsonObject.optString(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

internal fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

internal fun String.hexToBytes(): ByteArray {
    require(length % 2 == 0 && all { it in '0'..'9' || it.lowercaseChar() in 'a'..'f' }) { "not hex: $this" }
    return ByteArray(length / 2) { i -> substring(2 * i, 2 * i + 2).toInt(16).toByte() }
}
