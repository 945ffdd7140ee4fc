// Stand-in of the service's backend for local runs and tests: the account's routes (UserActivity):
// e-mail and phone changes, favourite places, anonymization; plus the field names a user PATCH may
// use and the paging of list answers (trips).
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** PATCH users/{id} names the app writes (UserService) for the fields it reads back (User). */
internal val userFieldAliases = mapOf("firstname" to "first_name", "lastname" to "last_name", "birthdate" to "birthday")

/**
 * One page of [items] as ?page (from 1) and ?limit ask, after ?sort (a field, "-" first for
 * descending): {<name>: [...], has_more}. Without limit, all of them.
 */
internal fun pageOf(req: Request, name: String, items: List<JsonObject>): JsonObject {
    val sort = req.query["sort"].orEmpty()
    val field = sort.removePrefix("-")
    val sorted = if (field.isEmpty()) items else items.sortedBy { (it[field] as? JsonPrimitive)?.content.orEmpty() }
        .let { if (sort.startsWith("-")) it.reversed() else it }
    val limit = req.query["limit"]?.toIntOrNull()?.takeIf { it > 0 }
    val page = req.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
    val shown = if (limit == null) sorted else sorted.drop((page - 1) * limit).take(limit)
    return buildJsonObject {
        put(name, JsonArray(shown))
        put("has_more", limit != null && page * limit < sorted.size)
    }
}

internal fun Backend.accountRoutes(router: Router) {

    fun owner(req: Request): UserAccount {
        val user = state.users[req.param("id")] ?: throw HttpError(404, "unknown user ${req.param("id")}")
        if (user.id != req.userId) throw HttpError(403, "user ${req.userId} can't act for ${user.id}")
        return user
    }

    fun conflict(code: Int, message: String) = Reply.json(buildJsonObject {
        put("status", 409)
        put("message", message)
        put("code", code)
    }, 409)

    fun favoritePlaces(user: UserAccount): List<JsonObject> =
        (user.profile["favorite_places"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

    /** The saved place the body names: same place_id, else same address_full; otherwise 404. */
    fun samePlace(place: JsonObject, body: JsonObject): Boolean {
        val id = body.optString("place_id")
        return if (id != null) place.optString("place_id") == id else place.optString("address_full") == body.optString("address_full")
    }

    fun setFavoritePlaces(user: UserAccount, places: List<JsonElement>) {
        user.profile = JsonObject(user.profile + ("favorite_places" to JsonArray(places)))
    }

    // {email} -> {user}. 400 for a malformed address; 409 with code 2001 (EMAIL_ALREADY_ADDED) when
    // it is already this user's, and 409 without a code when another user has it.
    router.post("/users/{id}/update_email") { req ->
        val user = owner(req)
        val email = req.json().string("email").trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpError(400, "invalid email $email")
        if (user.profile.optString("email").equals(email, ignoreCase = true)) return@post conflict(2001, "email already added")
        if (state.users.values.any { it.id != user.id && it.profile.optString("email").equals(email, ignoreCase = true) }) {
            return@post conflict(0, "email used by another account")
        }
        user.profile = JsonObject(user.profile + ("email" to JsonPrimitive(email)))
        Reply.json(buildJsonObject { put("user", user.profile) })
    }

    // {phone} -> {user}: an international number ("+" then 8 to 15 digits), else 400.
    router.post("/users/{id}/set_phone") { req ->
        val user = owner(req)
        val phone = req.json().string("phone").replace(" ", "")
        if (!Regex("\\+[0-9]{8,15}").matches(phone)) throw HttpError(400, "invalid phone $phone")
        user.profile = JsonObject(user.profile + ("phone" to JsonPrimitive(phone)))
        Reply.json(buildJsonObject { put("user", user.profile) })
    }

    // A favourite place (FavoritePlacePayload) -> {user}: replaces the saved one it names.
    router.post("/users/{id}/update_favorite_place") { req ->
        val user = owner(req)
        val body = req.json()
        val places = favoritePlaces(user)
        if (places.none { samePlace(it, body) }) throw HttpError(404, "no such favourite place")
        setFavoritePlaces(user, places.map { if (samePlace(it, body)) JsonObject(it + body) else it })
        Reply.json(buildJsonObject { put("user", user.profile) })
    }

    // A favourite place -> {user}: the saved one it names is removed.
    router.post("/users/{id}/remove_favorite_place") { req ->
        val user = owner(req)
        val body = req.json()
        val places = favoritePlaces(user)
        if (places.none { samePlace(it, body) }) throw HttpError(404, "no such favourite place")
        setFavoritePlaces(user, places.filterNot { samePlace(it, body) })
        Reply.json(buildJsonObject { put("user", user.profile) })
    }

    // -> 200 with no body: the user's personal data is dropped (the account keeps its id and status
    // "anonymized": true); its tokens stay valid until they expire.
    router.delete("/users/{id}/anonymize") { req ->
        val user = owner(req)
        val personal = setOf("first_name", "last_name", "email", "phone", "birthday", "sex", "address", "favorite_places")
        user.profile = JsonObject(user.profile.filterKeys { it !in personal } + ("anonymized" to JsonPrimitive(true)))
        Reply.empty()
    }
}
