// Stand-in of the service's backend for local runs and tests: the endpoints that the BLE SDK calls
// (token refresh, vehicle BLE keys, firmware, location and BLE reports, signed upload URLs), plus
// the two storage URLs it hands out (firmware binaries and signed uploads).
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal fun Backend.sdkRoutes(router: Router) {

    fun vehicle(serial: String): Vehicle = state.vehicles[serial] ?: throw HttpError(404, "unknown vehicle $serial")

    // {refresh_token} -> {token, refresh_token}; no bearer token needed. The SDK reads the token
    // only; the app also keeps the rotated refresh token (a JWT, see BackendState.refreshJwt).
    router.post("/auth/refresh_token", auth = false) { req ->
        val refreshToken = req.json().string("refresh_token")
        val tokens = state.refresh(refreshToken) ?: throw HttpError(401, "unknown refresh token")
        Reply.json(buildJsonObject {
            put("token", tokens.token)
            put("refresh_token", tokens.refreshToken)
        })
    }

    // -> {ble_key, mac_address}; mac_address only for an Omni lock. The optional iv (hex, from the
    // bike's handshake) is only checked for form.
    router.get("/entities/vehicles/{serial}/ble_information") { req ->
        val v = vehicle(req.param("serial"))
        req.query["iv"]?.let { iv -> if (runCatching { iv.hexToBytes() }.isFailure) throw HttpError(400, "iv is not hex") }
        Reply.json(buildJsonObject {
            put("ble_key", v.bleKey)
            v.macAddress?.let { put("mac_address", it) }
        })
    }

    // -> {data: {id, major, minor, bugfix, binary_link, scope, bike_version_id}}
    router.get("/bikes/{serial}/firmware") { req ->
        val v = vehicle(req.param("serial"))
        val f = v.firmwareId?.let { state.firmwares[it] } ?: throw HttpError(404, "no firmware for vehicle ${v.serialNumber}")
        Reply.json(buildJsonObject {
            put("data", buildJsonObject {
                put("id", f.id)
                put("major", f.major)
                put("minor", f.minor)
                put("bugfix", f.bugfix)
                put("binary_link", "$baseUrl/firmware/${f.id}.bin")
                put("scope", f.scope)
                put("bike_version_id", f.bikeVersionId)
            })
        })
    }

    // The firmware binary behind binary_link: a storage link, fetched without a bearer token.
    router.get("/firmware/{file}", auth = false) { req ->
        val id = req.param("file").removeSuffix(".bin").toIntOrNull()
        val f = id?.let { state.firmwares[it] } ?: throw HttpError(404, "no firmware ${req.param("file")}")
        Reply.bytes(f.bytes())
    }

    // Phone location near the bike: the SDK's {type, location: {coordinates: [lon, lat], last_updated: {seconds}, type: "Point"}},
    // or the app's {id, location: {coordinates: [lon, lat], _created: "yyyy-MM-ddTHH:mm:ssZ", type: "Point"}} (a found bike).
    // The SDK reads the answer as Unit: empty 200.
    router.patch("/entities/vehicles/{serial}") { req ->
        val v = vehicle(req.param("serial"))
        val body = req.json()
        if ("extra_properties" in body) return@patch rateVehicle(v, body) // the rider's rating (TripEndRoutes.kt)
        val location = body.obj("location")
        if (location.string("type") != "Point") throw HttpError(400, "location.type must be \"Point\"")
        val coordinates = location.array("coordinates")
        if (coordinates.size != 2) throw HttpError(400, "location.coordinates must be [longitude, latitude]")
        val longitude = coordinates[0].double("longitude")
        val latitude = coordinates[1].double("latitude")
        if (longitude !in -180.0..180.0 || latitude !in -90.0..90.0) throw HttpError(400, "coordinates out of range")
        val seconds = if ("last_updated" in location) location.obj("last_updated").long("seconds") else {
            val created = location.optString("_created") ?: throw HttpError(400, "location needs last_updated or _created")
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            (runCatching { format.parse(created) }.getOrNull() ?: throw HttpError(400, "_created is not a date")).time / 1000
        }
        v.lastLocation = VehicleLocation(
            type = if ("type" in body) body.int("type") else null,
            longitude = longitude,
            latitude = latitude,
            seconds = seconds,
            userId = req.userId!!,
        )
        tripPosition(v.serialNumber, longitude to latitude)
        Reply.empty()
    }

    // {data: "<JSON of the bike / lock info>"}: kept decoded as the vehicle's last BLE report.
    router.patch("/entities/vehicles/{serial}/action/vehicle_ble_update") { req ->
        val v = vehicle(req.param("serial"))
        val data = req.json().string("data")
        v.lastBleReport = try {
            Json.parseToJsonElement(data) as? JsonObject ?: throw HttpError(400, "data is not a JSON object")
        } catch (e: IllegalArgumentException) {
            throw HttpError(400, "data is not JSON: ${e.message}")
        }
        Reply.empty()
    }

    // {method, filename, content_type, bucket_type} -> {filename, signed_url}; the URL points back here.
    router.post("/raw_data/generateGCSSignedURL") { req ->
        val body = req.json()
        val method = body.string("method")
        if (method != "PUT") throw HttpError(400, "only PUT URLs are signed")
        val filename = body.string("filename")
        if (filename.isEmpty() || filename.split('/').any { it.isEmpty() || it == "." || it == ".." }) {
            throw HttpError(400, "bad filename \"$filename\"")
        }
        val signed = SignedUrl(
            sig = state.randomToken(),
            method = method,
            bucketType = body.int("bucket_type"),
            filename = filename,
            contentType = body.string("content_type"),
            userId = req.userId!!,
        )
        state.signedUrls[signed.sig] = signed
        val path = filename.split('/').joinToString("/") { java.net.URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        Reply.json(buildJsonObject {
            put("filename", filename)
            put("signed_url", "$baseUrl/gcs/${signed.bucketType}/$path?sig=${signed.sig}")
        })
    }

    // The signed URL: authorised by its sig (as a storage service does), not by a bearer token.
    router.put("/gcs/{bucket}/{filename...}", auth = false) { req ->
        val signed = req.query["sig"]?.let { state.signedUrls[it] }
        if (signed == null || signed.bucketType.toString() != req.param("bucket") || signed.filename != req.param("filename")) {
            throw HttpError(403, "signature does not match")
        }
        state.uploads[signed.filename] = Upload(signed.bucketType, signed.filename, req.headers["content-type"], req.bytes, signed.userId)
        log("stored upload ${signed.filename} (${req.bytes.size} bytes, bucket ${signed.bucketType})")
        Reply.empty()
    }
}
