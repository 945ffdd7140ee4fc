// Stand-in of the service's backend for local runs and tests: the home map's trip routes (estimate A -> B,
// bookings of an estimate, a station or a bike, their cancellation, a station with its bikes, the
// deposits map, a walking step) and Google Directions (for the app's directions URL setting),
// answered from the seeded stations, vehicles and service areas.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

private val lenientJson = kotlinx.serialization.json.Json { isLenient = true }

/** Minutes a booking holds its pickup. */
const val BOOKING_MINUTES = 15

/** Trip error codes the app knows (ErrorCode.TripErrorCode). */
private const val ARRIVAL_OUTSIDE_SERVICEABLE_AREA = 4021
private const val UNKNOWN_ESTIMATION = 4000

/** Walking and cycling speeds of the computed steps, in m/s. */
private const val WALKING_SPEED = 1.3
private const val CYCLING_SPEED = 4.2

/** Price of an estimate: unlock fee plus a price per started minute of cycling, in cents. */
private const val UNLOCK_PRICE = 100
private const val MINUTE_PRICE = 15

internal fun Backend.mapRoutes(router: Router) {

    /** The vehicles with a place on the map: their seeded map fields plus id, at the last location a phone reported. */
    fun mapVehicles(): List<JsonObject> = state.vehicles.values.filter { it.map != null }.sortedBy { it.serialNumber }.map { v ->
        JsonObject(v.map!! + ("id" to JsonPrimitive(v.serialNumber)) + listOfNotNull(v.lastLocation?.let { "location" to point(it.longitude, it.latitude) }))
    }

    fun booked(): Set<String> = state.bookings.values.mapNotNull { (it["pickup"] as? JsonObject)?.optString("id") }.toSet()

    /** A station or a free-floating bike near [from] to start from: the nearest station with a bike, or the nearest free bike. */
    fun pickupNear(from: Pair<Double, Double>): JsonObject? {
        val taken = booked()
        val stations = state.stations.filter { (it["num_vehicles_available"] as? JsonPrimitive)?.intOrNull ?: 0 > 0 }.map { s ->
            buildJsonObject {
                put("id", s.string("id"))
                put("label", s["label"] ?: JsonNull)
                put("product_type", 2)
                put("entity_type", s["entity_type"] ?: JsonPrimitive(3))
                put("location", s.obj("location"))
                put("info", buildJsonObject { put("number_of_bikes", s["num_vehicles_available"] ?: JsonPrimitive(0)) })
            }
        }
        val bikes = mapVehicles().filter { "station_id" !in it && it.string("id") !in taken }.map { v ->
            buildJsonObject {
                put("id", v.string("id"))
                put("product_type", 1)
                put("entity_type", 1)
                put("location", v.obj("location"))
                put("info", buildJsonObject { put("state_of_charge", v["state_of_charge_user"] ?: JsonNull) })
            }
        }
        return (stations + bikes).minByOrNull { metres(from, lonLat(it)) }
    }

    /** The station where a trip to [to] ends: the nearest one that takes bikes back. */
    fun depositNear(to: Pair<Double, Double>): JsonObject? = state.stations.filter { it["is_returning"] != JsonPrimitive(false) }
        .minByOrNull { metres(to, lonLat(it)) }?.let { s ->
            buildJsonObject {
                put("id", s.string("id"))
                put("label", s["label"] ?: JsonNull)
                put("product_type", 2)
                put("entity_type", s["entity_type"] ?: JsonPrimitive(3))
                put("location", s.obj("location"))
                put("info", buildJsonObject { put("remaining_capacity", s["num_slots_available"] ?: JsonPrimitive(0)) })
            }
        }

    fun inServiceArea(p: Pair<Double, Double>): Boolean = state.areas.any { area ->
        val outer = decodePolyline(area.string("outer"))
        val inners = (area["inners"] as? JsonArray).orEmpty().map { decodePolyline((it as JsonPrimitive).content) }
        inside(p, outer) && inners.none { inside(p, it) }
    }

    fun bookingReply(booking: JsonObject) = Reply.json(buildJsonObject {
        put("code", 0)
        put("data", buildJsonObject {
            put("booking", booking)
            put("estimation", booking.optString("estimation_id")?.let { state.estimations[it] } ?: JsonNull)
        })
    })

    fun newBooking(userId: String, pickup: JsonObject, estimationId: String?): JsonObject = buildJsonObject {
        put("id", "booking-" + UUID.randomUUID().toString().take(8))
        put("status", 1)
        estimationId?.let { put("estimation_id", it) }
        put("pickup", pickup)
        put("expires_at", isoDate(Date(System.currentTimeMillis() + BOOKING_MINUTES * 60_000L)))
    }.also { state.bookings[it.string("id")] = it; state.bookingOwners[it.string("id")] = userId }

    // {departure: {location}, arrival: {location}?, steps?: [{location}], pickup?} -> {code, data: {estimation, geometry}}:
    // walk to the nearest pickup, ride to the station nearest the arrival, walk on. An arrival outside
    // every service area: 400, code 4021 (ARRIVAL_OUTSIDE_SERVICEABLE_AREA). During a trip ({trip_id}, no departure)
    // the trip's last reported position is the departure.
    router.post("/trips/estimate") { req ->
        val body = req.json()
        val departure = (body["departure"] as? JsonObject) ?: body.optString("trip_id")?.let { tripDeparture(it) } ?: body.obj("departure")
        val arrival = (body["arrival"] as? JsonObject) ?: (body["steps"] as? JsonArray)?.lastOrNull() as? JsonObject
            ?: throw HttpError(400, "an arrival or a step is needed")
        val from = lonLat(departure)
        val to = lonLat(arrival)
        if (!inServiceArea(to)) {
            return@post serviceError(400, ARRIVAL_OUTSIDE_SERVICEABLE_AREA, "arrival outside the serviceable area")
        }
        val pickup = pickupNear(from) ?: return@post serviceError(400, UNKNOWN_ESTIMATION, "no bike available")
        val deposit = depositNear(to) ?: return@post serviceError(400, UNKNOWN_ESTIMATION, "no station to return to")
        val cycling = step(lonLat(pickup), lonLat(deposit), CYCLING_SPEED)
        val minutes = ((cycling["duration"] as JsonPrimitive).content.toInt() + 59) / 60
        val estimation = buildJsonObject {
            put("id", "estimation-" + UUID.randomUUID().toString().take(8))
            put("departure", departure)
            put("arrival", arrival)
            put("pickup", pickup)
            put("deposit", deposit)
            put("route", buildJsonObject {
                put("walking1", step(from, lonLat(pickup), WALKING_SPEED))
                put("cycling1", cycling)
                put("walking2", step(lonLat(deposit), to, WALKING_SPEED))
            })
            put("pricing", buildJsonObject {
                put("total", buildJsonObject { put("amount", UNLOCK_PRICE + MINUTE_PRICE * minutes); put("currency", "EUR") })
                put("discounts", JsonArray(emptyList()))
                // The pricing the total comes from: the unlock fee, then the price of each started minute.
                put("pricing", buildJsonObject {
                    put("id", "pricing-ride")
                    put("title", "Pay as you go")
                    put("type", 1) // SHARING_PRICING
                    put("rules", JsonArray(listOf(
                        buildJsonObject { put("title", "Unlock"); put("price", buildJsonObject { put("amount", UNLOCK_PRICE); put("currency", "EUR") }) },
                        buildJsonObject {
                            put("type", 1) // REPEATED
                            put("title", "Ride")
                            put("duration", 1)
                            put("price", buildJsonObject { put("amount", MINUTE_PRICE); put("currency", "EUR") })
                        },
                    )))
                })
            })
            put("duration", minutes * 60)
            put("area_id", "area-1")
        }
        state.estimations[estimation.string("id")] = estimation
        Reply.json(buildJsonObject {
            put("code", 0)
            put("data", buildJsonObject {
                put("estimation", estimation)
                put("entities", JsonArray(listOf(pickup, deposit)))
                put("geometry", buildJsonObject { put("type", "LineString"); put("coordinates", JsonArray(emptyList())) })
            })
        })
    }

    // {payment_intent_id} -> {code, data: {booking, estimation}}: books the estimation's pickup for BOOKING_MINUTES.
    router.post("/trips/{id}/book") { req ->
        val estimation = state.estimations[req.param("id")] ?: return@post serviceError(404, UNKNOWN_ESTIMATION, "no estimation ${req.param("id")}")
        preAuthorisation(req, estimation.obj("pricing").obj("total").int("amount"))?.let { return@post it }
        bookingReply(newBooking(req.userId!!, estimation.obj("pickup"), estimation.string("id")))
    }

    // {payment_intent_id, pickup: {product_type, id?, parent_id?}} -> {code, data: {booking, estimation: null}}:
    // a bike (product_type 1, id) or a whole station (2, parent_id; the station's suggested bike is held).
    router.post("/trips/book") { req ->
        val wanted = req.json().obj("pickup")
        val pickup = when (wanted.int("product_type")) {
            1 -> {
                val id = wanted.string("id")
                val bike = mapVehicles().firstOrNull { it.string("id") == id } ?: throw HttpError(404, "no bike $id")
                buildJsonObject {
                    put("id", id)
                    bike.optString("station_id")?.let { put("parent_id", it) }
                    put("product_type", 1)
                    put("entity_type", 1)
                    put("location", bike.obj("location"))
                }
            }
            else -> {
                val stationId = wanted.optString("parent_id") ?: wanted.string("id")
                val station = state.stations.firstOrNull { it.string("id") == stationId } ?: throw HttpError(404, "no station $stationId")
                val bike = station.optString("preferred_vehicle") ?: mapVehicles().firstOrNull { it.optString("station_id") == stationId }?.string("id")
                buildJsonObject {
                    put("id", bike ?: stationId)
                    put("parent_id", stationId)
                    put("label", station["label"] ?: JsonNull)
                    put("product_type", 2)
                    put("entity_type", station["entity_type"] ?: JsonPrimitive(3))
                    put("location", station.obj("location"))
                }
            }
        }
        bookingReply(newBooking(req.userId!!, pickup, null))
    }

    // -> {booking, estimation}: a pending booking of the caller (MainViewModel's refresh).
    router.get("/trips/booking/{id}") { req ->
        val booking = state.bookings[req.param("id")]?.takeIf { state.bookingOwners[req.param("id")] == req.userId }
            ?: throw HttpError(404, "no booking ${req.param("id")}")
        Reply.json(buildJsonObject {
            put("booking", booking)
            put("estimation", booking.optString("estimation_id")?.let { state.estimations[it] } ?: JsonNull)
        })
    }

    // -> 200, no body: the caller's booking ends and its pickup is free again.
    router.post("/trips/{id}/cancel") { req ->
        val id = req.param("id")
        if (state.bookingOwners[id] != req.userId) throw HttpError(404, "no booking $id")
        state.bookings.remove(id)
        state.bookingOwners.remove(id)
        Reply.empty()
    }

    // -> {station}: the station with one parking (of its parking type, taking bikes in order) holding its docked bikes.
    router.get("/entities/stations/{id}/populated") { req ->
        val id = req.param("id")
        val station = state.stations.firstOrNull { it.string("id") == id } ?: throw HttpError(404, "no station $id")
        val bikes = mapVehicles().filter { it.optString("station_id") == id }.map { v ->
            JsonObject(v + ("state_of_charge" to (v["state_of_charge_user"] ?: JsonNull)) + ("parking_id" to JsonPrimitive("$id-p1")))
        }
        Reply.json(buildJsonObject {
            put("station", JsonObject(station + ("parkings" to JsonArray(listOf(buildJsonObject {
                put("id", "$id-p1")
                put("station_id", id)
                put("parking_type", (station["parking_types"] as? JsonArray)?.firstOrNull() ?: JsonPrimitive(1))
                put("physical_rank", 1)
                put("allowed_in_order_status", JsonArray(listOf(JsonPrimitive(1))))
                put("vehicles", JsonArray(bikes))
            })))))
        })
    }

    // ?product_version_id&in_order_status -> {stations, vehicles: []}: the stations a trip can end at.
    router.get("/entities/map/arrival") { _ ->
        Reply.json(buildJsonObject {
            put("stations", JsonArray(state.stations.filter { it["is_returning"] != JsonPrimitive(false) }))
            put("vehicles", JsonArray(emptyList()))
        })
    }

    /** The ?location= of the pickups and deposits lists: {"coordinates": [lon, lat]}, or null. */
    fun locationOf(req: Request): Pair<Double, Double>? = req.query["location"]?.takeIf { it.isNotBlank() && it != "null" }
        ?.let { (lenientJson.parseToJsonElement(it) as? JsonObject)?.let(::lonLat) }

    // ?location&limit -> {pickups}: the stations with a bike and the free bikes, nearest first.
    router.get("/entities/pickups") { req ->
        val from = locationOf(req)
        val taken = booked()
        val stations = state.stations.filter { (it["num_vehicles_available"] as? JsonPrimitive)?.intOrNull ?: 0 > 0 }.map { s ->
            buildJsonObject {
                put("id", s.string("id")); put("label", s["label"] ?: JsonNull); put("product_type", 2)
                put("entity_type", s["entity_type"] ?: JsonPrimitive(3)); put("location", s.obj("location"))
            }
        }
        val bikes = mapVehicles().filter { "station_id" !in it && it.string("id") !in taken }.map { v ->
            buildJsonObject { put("id", v.string("id")); put("product_type", 1); put("entity_type", 1); put("location", v.obj("location")) }
        }
        val sorted = (stations + bikes).sortedBy { p -> from?.let { metres(it, lonLat(p)) } ?: 0.0 }
        Reply.json(buildJsonObject { put("pickups", JsonArray(sorted.take(req.query["limit"]?.toIntOrNull() ?: sorted.size))) })
    }

    // ?location&vehicle_id&is_maintenance&distance&limit -> {deposits}: the stations that take bikes back, nearest first.
    router.get("/entities/deposits") { req ->
        val from = locationOf(req)
        val deposits = state.stations.filter { it["is_returning"] != JsonPrimitive(false) }
            .sortedBy { s -> from?.let { metres(it, lonLat(s)) } ?: 0.0 }
            .map { s -> buildJsonObject { put("id", s.string("id")); put("location", s.obj("location")); put("entity_type", s["entity_type"] ?: JsonPrimitive(3)); put("area_id", s["area_id"] ?: JsonNull) } }
        Reply.json(buildJsonObject { put("deposits", JsonArray(deposits.take(req.query["limit"]?.toIntOrNull() ?: deposits.size))) })
    }

    // Google Directions (the app's directions URL setting points here): ?origin=lat,lng&destination=lat,lng&mode=bicycling
    // -> {status, routes: [{summary, overview_polyline, legs: [{distance, duration}]}]}: a straight ride.
    router.get("/maps/api/directions/json", auth = false) { req ->
        fun latLng(name: String): Pair<Double, Double> = req.query[name]?.split(",")?.takeIf { it.size == 2 }
            ?.let { (lat, lng) -> lng.trim().toDouble() to lat.trim().toDouble() } ?: throw HttpError(400, "$name must be lat,lng")
        val ride = step(latLng("origin"), latLng("destination"), CYCLING_SPEED)
        val distance = (ride["distance"] as JsonPrimitive).content.toDouble().roundToInt()
        val duration = (ride["duration"] as JsonPrimitive).content.toInt()
        Reply.json(buildJsonObject {
            put("status", "OK")
            put("routes", JsonArray(listOf(buildJsonObject {
                put("summary", "straight")
                put("overview_polyline", buildJsonObject { put("points", ride["geometry"]!!) })
                put("legs", JsonArray(listOf(buildJsonObject {
                    put("distance", buildJsonObject { put("value", distance); put("text", "$distance m") })
                    put("duration", buildJsonObject { put("value", duration); put("text", "${duration / 60} min") })
                })))
            })))
        })
    }

    // {profile, from, to} -> a route part: a straight line walked (or ridden, for a cycling profile).
    router.post("/trips/compute_route_step") { req ->
        val body = req.json()
        val speed = if (body.optString("profile")?.contains("cycling") == true) CYCLING_SPEED else WALKING_SPEED
        Reply.json(step(lonLat(body.obj("from")), lonLat(body.obj("to")), speed))
    }
}

/** [longitude, latitude] of a GeoJSON point, or of an object with a "location" point. */
private fun lonLat(o: JsonObject): Pair<Double, Double> {
    val p = (o["location"] as? JsonObject) ?: o
    val c = p.array("coordinates")
    return c[0].double("longitude") to c[1].double("latitude")
}

private fun point(longitude: Double, latitude: Double) = buildJsonObject {
    put("type", "Point")
    put("coordinates", JsonArray(listOf(JsonPrimitive(longitude), JsonPrimitive(latitude))))
}

/** A straight route part from [a] to [b] at [speed] m/s: geometry (polyline, precision 5), from, to, distance (m), duration (s). */
private fun step(a: Pair<Double, Double>, b: Pair<Double, Double>, speed: Double): JsonObject {
    val distance = metres(a, b)
    return buildJsonObject {
        put("geometry", encodePolyline(listOf(a, b)))
        put("from", point(a.first, a.second))
        put("to", point(b.first, b.second))
        put("distance", (distance * 10).roundToInt() / 10.0)
        put("duration", (distance / speed).roundToInt())
    }
}

/** Great-circle distance in metres. */
internal fun metres(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
    val r = 6_371_000.0
    val dLat = Math.toRadians(b.second - a.second)
    val dLon = Math.toRadians(b.first - a.first)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(a.second)) * cos(Math.toRadians(b.second)) * sin(dLon / 2) * sin(dLon / 2)
    return 2 * r * atan2(sqrt(h), sqrt(1 - h))
}

/** Ray casting over a ring of [longitude, latitude] points. */
private fun inside(p: Pair<Double, Double>, ring: List<Pair<Double, Double>>): Boolean {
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

/** An encoded polyline (precision 5) as [longitude, latitude] points. */
internal fun decodePolyline(encoded: String): List<Pair<Double, Double>> {
    val points = mutableListOf<Pair<Double, Double>>()
    var index = 0
    var lat = 0
    var lng = 0
    fun next(): Int {
        var result = 0
        var shift = 0
        var b: Int
        do {
            b = encoded[index++].code - 63
            result = result or ((b and 0x1f) shl shift)
            shift += 5
        } while (b >= 0x20)
        return if (result and 1 != 0) (result shr 1).inv() else result shr 1
    }
    while (index < encoded.length) {
        lat += next()
        lng += next()
        points += lng / 1e5 to lat / 1e5
    }
    return points
}

private fun encodePolyline(points: List<Pair<Double, Double>>): String {
    val out = StringBuilder()
    var lastLat = 0
    var lastLng = 0
    fun put(value: Int) {
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        while (v >= 0x20) {
            out.append(((0x20 or (v and 0x1f)) + 63).toChar())
            v = v shr 5
        }
        out.append((v + 63).toChar())
    }
    for ((lng, lat) in points) {
        val la = Math.round(lat * 1e5).toInt()
        val ln = Math.round(lng * 1e5).toInt()
        put(la - lastLat)
        put(ln - lastLng)
        lastLat = la
        lastLng = ln
    }
    return out.toString()
}

private fun isoDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

private fun serviceError(status: Int, code: Int, message: String) = Reply.json(buildJsonObject {
    put("status", status)
    put("message", message)
    put("code", code)
}, status)
