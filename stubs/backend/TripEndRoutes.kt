// Stand-in of the service's backend for local runs and tests: the end of a trip's routes:
// the rider's rating of the trip (POST trips/{id}/rate) and of the bike (PATCH entities/vehicles/{serial}
// with extra_properties, handed here by SdkRoutes' route of that path).
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private val TRIP_RATES = setOf("TOP", "GOOD", "BAD")
private val VEHICLE_RATINGS = setOf("BAD", "GOOD", "VERY_GOOD", "REVIEWED")

internal fun Backend.tripEndRoutes(router: Router) {

    // {rate: TOP|GOOD|BAD} -> empty 200. The rate is kept as the trip's "rating" in the caller's rental
    // that holds the trip; a trip that no rental holds (yet) is only logged.
    router.post("/trips/{id}/rate") { req ->
        val rate = req.json().string("rate")
        if (rate !in TRIP_RATES) throw HttpError(400, "rate must be one of $TRIP_RATES")
        val id = req.param("id")
        for (rental in state.rentals.values.filter { it.userId == req.userId }) {
            val trips = rental.json["trips"] as? JsonArray ?: continue
            if (trips.none { (it as? JsonObject)?.optString("id") == id }) continue
            val rated = trips.map { t -> if ((t as? JsonObject)?.optString("id") == id) JsonObject(t + ("rating" to JsonPrimitive(rate))) else t }
            rental.json = JsonObject(rental.json + ("trips" to JsonArray(rated)))
        }
        log("trip $id rated $rate by ${req.userId}")
        Reply.empty()
    }
}

/** {id, extra_properties: {rating, rated_at}} -> empty 200: kept as the vehicle's [Vehicle.rating]. */
internal fun rateVehicle(vehicle: Vehicle, body: JsonObject): Reply {
    if (body.optString("id") != vehicle.serialNumber) throw HttpError(400, "id must be the path's serial number")
    val properties = body.obj("extra_properties")
    if (properties.string("rating") !in VEHICLE_RATINGS) throw HttpError(400, "rating must be one of $VEHICLE_RATINGS")
    properties.string("rated_at")
    vehicle.rating = properties
    return Reply.empty()
}
