// Stand-in of the service's backend for local runs and tests: the Places autocomplete and place
// details that the Google Places stand-in (stubs/google-places) asks for when it is pointed here
// (zoov.placesUrl / places_url), searching the seeded addresses ("places" in seed.json); and the
// account's new favourite place (POST users/{id}/add_favorite_place).
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.text.Normalizer

internal fun Backend.placesRoutes(router: Router) {

    /** Lower case, accents dropped: "Hôtel" matches "hotel". */
    fun folded(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()

    fun component(name: String, type: String) = buildJsonObject {
        put("name", name)
        put("types", JsonArray(listOf(kotlinx.serialization.json.JsonPrimitive(type))))
    }

    fun fullText(place: JsonObject) = "${place.string("primary_text")}, ${place.string("secondary_text")}"

    // ?input=...&country=..: {predictions: [{place_id, primary_text, secondary_text}]}, the seeded
    // addresses whose text holds every word typed (in any order), in seed order, at most 5.
    router.get("/places/autocomplete", auth = false) { req ->
        val words = folded(req.query["input"].orEmpty()).split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        val country = req.query["country"]?.takeIf { it.isNotEmpty() }
        val found = state.places
            .filter { country == null || it.optString("country").equals(country, ignoreCase = true) }
            .filter { place -> words.isNotEmpty() && words.all { folded(fullText(place)).contains(it) } }
            .take(5)
        Reply.json(buildJsonObject {
            put("predictions", JsonArray(found.map { place ->
                buildJsonObject {
                    put("place_id", place.string("place_id"))
                    put("primary_text", place.string("primary_text"))
                    put("secondary_text", place.string("secondary_text"))
                }
            }))
        })
    }

    // ?place_id=...: {id, name, lat, lng, address, address_components}, or 404 for an id no seeded
    // address has. The components come from the secondary text "<postal code> <city>, <country>".
    router.get("/places/details", auth = false) { req ->
        val id = req.query["place_id"].orEmpty()
        val place = state.places.firstOrNull { it.optString("place_id") == id } ?: throw HttpError(404, "unknown place $id")
        Reply.json(buildJsonObject {
            put("id", id)
            put("name", place.string("primary_text"))
            put("lat", (place["lat"] as kotlinx.serialization.json.JsonPrimitive).content.toDouble())
            put("lng", (place["lng"] as kotlinx.serialization.json.JsonPrimitive).content.toDouble())
            put("address", fullText(place))
            val parts = Regex("^(\\S+) (.+), (.+)$").find(place.string("secondary_text"))?.groupValues
            put("address_components", JsonArray(listOfNotNull(
                parts?.let { component(it[1], "postal_code") },
                parts?.let { component(it[2], "locality") },
                parts?.let { component(it[3], "country") },
            )))
        })
    }

    // A favourite place (FavoritePlacePayload) -> 200 with no body: added to the user's favourites.
    router.post("/users/{id}/add_favorite_place") { req ->
        val user = state.users[req.param("id")] ?: throw HttpError(404, "unknown user ${req.param("id")}")
        if (user.id != req.userId) throw HttpError(403, "user ${req.userId} can't act for ${user.id}")
        val body = req.json()
        val places = (user.profile["favorite_places"] as? JsonArray).orEmpty()
        user.profile = JsonObject(user.profile + ("favorite_places" to JsonArray(places + body)))
        Reply.empty()
    }
}
