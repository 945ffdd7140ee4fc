// Stand-in of the service's trip protocol: the socket frames START, START_CONFIRM, PAUSE, RESUME,
// END_VERIFY, END_APPLIED, PRODUCT_ERROR and the server-to-bike BLE_MSG_TO_VEHICLE, with the REST
// trips/{id}/pause, trips/{id}/set_destination and entities/vehicles/{id}. The server asks the bike for a
// lock / trip state through the app (BLE_MSG_TO_VEHICLE, a WriteVeldeVan JSON) and goes on once the
// bike's next state report (vehicle_ble_update, sent by the SDK) shows the asked lock state.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

// Trip statuses (the app's Trip.Status values) and the bike's veldevan lock / trip states.
const val TRIP_STARTED = 1
const val TRIP_PAUSED = 2
const val TRIP_ENDED = 3
private const val LOCKED = 1
private const val UNLOCKED = 2
private const val IN_TRIP = 1
private const val AVAILABLE = 2

// Trip error codes (ErrorCode.TripErrorCode).
private const val NEED_REROUTE_FORBIDDEN_AREA = 4003
private const val USER_CANT_START_TRIP = 4016
private const val INVALID_TRIP_STATUS = 4020

private const val UNLOCK_PRICE = 100
private const val MINUTE_PRICE = 15

/**
 * CO2 a ride saves, in grams per km: what a car would have emitted over the same distance, the European Environment
 * Agency's average for new passenger cars registered in the EU in 2019 (122.3 g CO2/km).
 */
private const val CO2_GRAMS_PER_KM = 122.3

/** A trip of the stand-in. */
class TripRecord(val id: String, val userId: String, val serial: String, val startedAt: Date, val areaId: String?) {
    @Volatile var status: Int = TRIP_STARTED
    @Volatile var endedAt: Date? = null
    @Volatile var destination: JsonObject? = null
    @Volatile var errors: JsonElement? = null
    /** The positions reported during the trip, [longitude, latitude] in order: START, the bike's location reports, END_VERIFY. */
    val positions: MutableList<Pair<Double, Double>> = Collections.synchronizedList(mutableListOf())
}

/** {location} of the last position reported during the trip [id], if any: an estimate's departure during a trip. */
fun Backend.tripDeparture(id: String): JsonObject? =
    tripBook.trips[id]?.positions?.lastOrNull()?.let { buildJsonObject { put("location", pointJson(it)) } }

/** The phone's location report for the bike of [serial] (PATCH entities/vehicles/{serial}) adds to its trip's way. */
fun Backend.tripPosition(serial: String, position: Pair<Double, Double>) {
    tripBook.trips.values.firstOrNull { it.serial == serial && it.status == TRIP_STARTED }?.positions?.add(position)
}

class TripBook {
    val trips: MutableMap<String, TripRecord> = ConcurrentHashMap()
    val nextId = AtomicInteger(1)
}

private val books: MutableMap<Backend, TripBook> = Collections.synchronizedMap(WeakHashMap())

/** The trips of this backend. */
val Backend.tripBook: TripBook get() = books.getOrPut(this) { TripBook() }

/** The last state asked of each bike (by serial): an older request stops asking once a newer one is sent. */
private val asked = ConcurrentHashMap<String, JsonObject>()
private val watcher = Executors.newSingleThreadScheduledExecutor { Thread(it, "trip-stand-in").apply { isDaemon = true } }

internal fun Backend.tripRoutes(router: Router) {
    state.socketHandlers["start"] = { session, data -> start(session, data as JsonObject) }
    state.socketHandlers["resume"] = { session, data -> resume(session, (data as JsonObject).string("id")) }
    state.socketHandlers["end_verify"] = { session, data -> endVerify(session, data as JsonObject) }

    router.get("/entities/vehicles/{id}") { req ->
        val v = state.vehicles[req.param("id")] ?: throw HttpError(404, "unknown vehicle ${req.param("id")}")
        Reply.json(buildJsonObject { put("vehicle", vehicleJson(v)) })
    }

    // -> {trip}; the bike is then asked to lock, and PAUSE comes on the socket once it has.
    router.post("/trips/{id}/pause") { req ->
        val trip = ownTrip(req.userId, req.param("id"))
        if (trip.status != TRIP_STARTED) throw HttpError(400, "trip ${trip.id} is not started")
        askBike(trip, LOCKED, IN_TRIP) {
            trip.status = TRIP_PAUSED
            socketsOf(trip).forEach { it.send("pause", JsonObject(emptyMap())) }
        }
        Reply.json(buildJsonObject { put("trip", tripJson(trip)) })
    }

    // {destination: {location?, station_id?}} -> {trip}: a station's location comes from the station; an empty body
    // (or no destination) removes the destination.
    router.post("/trips/{id}/set_destination") { req ->
        val trip = ownTrip(req.userId, req.param("id"))
        val destination = if (req.text.isBlank()) null else req.json()["destination"] as? JsonObject
        val stationId = destination?.optString("station_id")
        trip.destination = when {
            stationId != null -> {
                val station = state.stations.firstOrNull { it.string("id") == stationId } ?: throw HttpError(404, "unknown station $stationId")
                buildJsonObject { put("station_id", stationId); put("location", station.obj("location")) }
            }
            destination?.get("location") is JsonObject -> {
                val coordinates = destination.obj("location").array("coordinates")
                if (coordinates.size != 2) throw HttpError(400, "location.coordinates must be [longitude, latitude]")
                buildJsonObject { put("location", pointJson(coordinates[0].double("longitude") to coordinates[1].double("latitude"))) }
            }
            else -> null
        }
        Reply.json(buildJsonObject { put("trip", tripJson(trip)) })
    }
}

/**
 * The bike of [serial] had a product error (e.g. STACK_FULL 4001): PRODUCT_ERROR {serial_number, last_error_code}
 * to the rider of its trip, as the service does when the bike's report carries one.
 */
fun Backend.reportProductError(serial: String, code: Int) {
    val trip = tripBook.trips.values.firstOrNull { it.serial == serial && it.status != TRIP_ENDED } ?: return
    socketsOf(trip).forEach {
        it.send("product_error", buildJsonObject { put("serial_number", serial.toInt()); put("last_error_code", code) })
    }
}

private fun Backend.ownTrip(userId: String?, id: String): TripRecord {
    val trip = tripBook.trips[id] ?: throw HttpError(404, "unknown trip $id")
    if (trip.userId != userId) throw HttpError(403, "trip $id is not the caller's")
    return trip
}

private fun Backend.socketsOf(trip: TripRecord) = openSockets.filter { it.userId == trip.userId }

private fun vehicleJson(v: Vehicle) = JsonObject((v.map ?: JsonObject(emptyMap())) + ("id" to JsonPrimitive(v.serialNumber)))

private fun isoDate(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

private fun tripJson(trip: TripRecord) = buildJsonObject {
    put("id", trip.id)
    put("status", trip.status)
    put("serial_number", trip.serial.toInt())
    put("started_at", isoDate(trip.startedAt))
    trip.areaId?.let { put("area_id", it) }
    trip.destination?.let { put("destination", it) }
    trip.endedAt?.let { end ->
        val seconds = (end.time - trip.startedAt.time) / 1000
        put("duration", seconds)
        // The way between the reported positions, in metres, and the CO2 it saved, in grams.
        val distance = synchronized(trip.positions) { trip.positions.zipWithNext(::metres).sum() }.roundToInt()
        put("distance", distance)
        put("carbon", (distance * CO2_GRAMS_PER_KM / 1000).roundToInt())
        put("pricing", buildJsonObject {
            put("total", buildJsonObject {
                put("amount", UNLOCK_PRICE + MINUTE_PRICE * ((seconds + 59) / 60).toInt())
                put("currency", "EUR")
            })
        })
    }
}

private fun errorJson(code: Int, message: String) = buildJsonObject {
    put("error", buildJsonObject { put("status", 400); put("message", message); put("code", code) })
}

/**
 * Sends the bike of [trip] the asked states through the rider's app, then runs [then] once a state report of
 * the bike newer than the request shows [lock] (checked every 100 ms while the backend runs, the trip goes on and
 * no newer request went to the bike: a slow machine's bike is waited for). A newer report in another state is
 * answered with the request again, as a write sent before the app is connected is lost.
 */
private fun Backend.askBike(trip: TripRecord, lock: Int, tripState: Int, then: () -> Unit) {
    val vehicle = state.vehicles[trip.serial] ?: return
    val before = vehicle.lastBleReport
    val write = buildJsonObject {
        put("serial_number", trip.serial.toInt())
        put("bike_state_extended", buildJsonObject {
            put("bike_state", buildJsonObject { put("lock_state", lock); put("trip_state", tripState) })
            put("sent_at_timestamp", System.currentTimeMillis() / 1000)
        })
    }
    asked[trip.serial] = write
    socketsOf(trip).forEach { it.send("ble_msg_to_vehicle", write) }
    var seen = before
    fun check() {
        val report = vehicle.lastBleReport
        if (report !== before && lockStateIn(report) == lock) {
            synchronized(state) { then() }
        } else if (started && trip.status != TRIP_ENDED && asked[trip.serial] === write) {
            // A report in another state (e.g. the bike's first one once the app is connected): ask again.
            if (report !== seen) {
                seen = report
                socketsOf(trip).forEach { it.send("ble_msg_to_vehicle", write) }
            }
            watcher.schedule(::check, 100, TimeUnit.MILLISECONDS)
        }
    }
    watcher.schedule(::check, 100, TimeUnit.MILLISECONDS)
}

/** The "lock_state" of a bike's state report, wherever the report nests it. */
private fun lockStateIn(element: JsonElement?): Int? = when (element) {
    is JsonObject -> (element["lock_state"] as? JsonPrimitive)?.intOrNull ?: element.values.firstNotNullOfOrNull(::lockStateIn)
    is JsonArray -> element.firstNotNullOfOrNull(::lockStateIn)
    else -> null
}

// START {serial_number, device, location, parent_id, ...} -> START {trip, vehicle}, the unlock to the bike,
// then START_CONFIRM {trip, vehicle} once it is unlocked; or START {error}.
private fun Backend.start(session: SocketSession, data: JsonObject) {
    val userId = session.userId ?: return session.send("start", errorJson(USER_CANT_START_TRIP, "not authenticated"))
    val serial = data.int("serial_number").toString()
    val vehicle = state.vehicles[serial] ?: return session.send("start", errorJson(USER_CANT_START_TRIP, "unknown bike $serial"))
    if (tripBook.trips.values.any { (it.userId == userId || it.serial == serial) && it.status != TRIP_ENDED }) {
        return session.send("start", errorJson(INVALID_TRIP_STATUS, "a trip is already going on"))
    }
    val trip = TripRecord("trip-${tripBook.nextId.getAndIncrement()}", userId, serial, Date(), vehicle.map?.optString("area_id"))
    tripBook.trips[trip.id] = trip
    lonLatIn(data)?.let(trip.positions::add)
    log("trip ${trip.id} started on bike $serial")
    session.send("start", buildJsonObject { put("trip", tripJson(trip)); put("vehicle", vehicleJson(vehicle)) })
    askBike(trip, UNLOCKED, IN_TRIP) {
        socketsOf(trip).forEach { it.send("start_confirm", buildJsonObject { put("trip", tripJson(trip)); put("vehicle", vehicleJson(vehicle)) }) }
    }
}

// RESUME {id} -> the unlock to the bike, then RESUME {} once it is unlocked; or RESUME {error}.
private fun Backend.resume(session: SocketSession, id: String) {
    val trip = tripBook.trips[id]?.takeIf { it.userId == session.userId && it.status == TRIP_PAUSED }
        ?: return session.send("resume", errorJson(INVALID_TRIP_STATUS, "trip $id is not paused"))
    askBike(trip, UNLOCKED, IN_TRIP) {
        trip.status = TRIP_STARTED
        socketsOf(trip).forEach { it.send("resume", JsonObject(emptyMap())) }
    }
}

// END_VERIFY {stacked, device, location, reliable_coordinates, id, errors, revoke_leasing}: a location outside the
// service areas is refused (error and a reroute to the nearest station); otherwise END_VERIFY {trip}, the lock
// to the bike, and END_APPLIED {trip} once it is locked. With errors (an emergency or forced end) the trip
// ends without the bike.
private fun Backend.endVerify(session: SocketSession, data: JsonObject) {
    val trip = tripBook.trips[data.string("id")]?.takeIf { it.userId == session.userId && it.status != TRIP_ENDED }
        ?: return session.send("end_verify", errorJson(INVALID_TRIP_STATUS, "no such trip going on"))
    val forced = (data["errors"] as? JsonArray)?.isNotEmpty() == true
    val here = lonLatIn(data)
    if (!forced && (here == null || !inArea(here))) {
        val station = here?.let { p -> state.stations.minByOrNull { metres(p, lonLatOf(it)) } }
        return session.send("end_verify", JsonObject(errorJson(NEED_REROUTE_FORBIDDEN_AREA, "outside the service area") + buildJsonObject {
            if (here != null && station != null) put("reroute", buildJsonObject {
                put("from", pointJson(here))
                put("to", station.obj("location"))
                put("distance", metres(here, lonLatOf(station)))
                put("duration", (metres(here, lonLatOf(station)) / 4).toInt())
                put("geometry", "")
            })
        }))
    }
    trip.errors = data["errors"]
    here?.let(trip.positions::add)
    session.send("end_verify", buildJsonObject { put("trip", tripJson(trip)) })
    val apply = {
        trip.status = TRIP_ENDED
        trip.endedAt = Date()
        log("trip ${trip.id} ended")
        socketsOf(trip).forEach { it.send("end_applied", buildJsonObject { put("trip", tripJson(trip)) }) }
    }
    if (forced) synchronized(state) { apply() } else askBike(trip, LOCKED, AVAILABLE, apply)
}

/** The [longitude, latitude] of a socket message's "location" point, if it has one. */
private fun lonLatIn(data: JsonObject): Pair<Double, Double>? = (data["location"] as? JsonObject)?.let { (it["coordinates"] as? JsonArray) }
    ?.let { (it[0] as JsonPrimitive).content.toDouble() to (it[1] as JsonPrimitive).content.toDouble() }

private fun lonLatOf(station: JsonObject): Pair<Double, Double> {
    val c = station.obj("location").array("coordinates")
    return (c[0] as JsonPrimitive).content.toDouble() to (c[1] as JsonPrimitive).content.toDouble()
}

private fun pointJson(p: Pair<Double, Double>) = buildJsonObject {
    put("type", "Point")
    put("coordinates", JsonArray(listOf(JsonPrimitive(p.first), JsonPrimitive(p.second))))
}

private fun Backend.inArea(p: Pair<Double, Double>): Boolean = state.areas.any { area ->
    ring(p, decodePolyline(area.string("outer"))) &&
        (area["inners"] as? JsonArray).orEmpty().none { ring(p, decodePolyline((it as JsonPrimitive).content)) }
}

/** Ray casting over a ring of [longitude, latitude] points. */
private fun ring(p: Pair<Double, Double>, ring: List<Pair<Double, Double>>): Boolean {
    var result = false
    var j = ring.size - 1
    for (i in ring.indices) {
        val (xi, yi) = ring[i]
        val (xj, yj) = ring[j]
        if ((yi > p.second) != (yj > p.second) && p.first < (xj - xi) * (p.second - yi) / (yj - yi) + xi) result = !result
        j = i
    }
    return result
}
