// Stand-in of the service's backend for local runs and tests: the RFID passes (view/pass_rfid):
// the card types ("rfid_products" in seed.json), a user's passes (rfid_tags of users/{id}), adding
// and removing one, and the pairing session opened through a bike.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun Backend.rfidRoutes(router: Router) {

    fun owner(req: Request): UserAccount {
        val user = state.users[req.param("id")] ?: throw HttpError(404, "unknown user ${req.param("id")}")
        if (user.id != req.userId) throw HttpError(403, "user ${req.userId} can't act for ${user.id}")
        return user
    }

    fun tags(user: UserAccount): List<JsonObject> =
        (user.profile["rfid_tags"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

    fun setTags(user: UserAccount, tags: List<JsonObject>) {
        user.profile = JsonObject(user.profile + ("rfid_tags" to JsonArray(tags)))
    }

    // -> {rfid_products: [{id, card, enduser_hint}]} (the ?fields filter is accepted and ignored).
    router.get("/rfid/products") { _ ->
        Reply.json(buildJsonObject { put("rfid_products", JsonArray(state.rfidProducts)) })
    }

    // {printed_id, rfid_product_id} -> 200: a pass of a known card type with a printed id, else 400;
    // 409 with code 2001 when the user already has it.
    router.post("/users/{id}/rfid/tag") { req ->
        val user = owner(req)
        val body = req.json()
        val printedId = body.optString("printed_id")?.trim().orEmpty()
        val productId = body.optString("rfid_product_id")
        if (printedId.isEmpty()) throw HttpError(400, "printed_id is empty")
        if (state.rfidProducts.none { it.optString("id") == productId }) throw HttpError(400, "unknown rfid product $productId")
        if (tags(user).any { it.optString("printed_id") == printedId }) {
            return@post Reply.json(buildJsonObject { put("status", 409); put("message", "rfid tag already added"); put("code", 2001) }, 409)
        }
        setTags(user, tags(user) + buildJsonObject { put("printed_id", printedId); put("rfid_product_id", productId) })
        Reply.empty()
    }

    // {printed_id or uid, ...} -> 200: the pass is removed; 404 when the user has no such pass.
    router.delete("/users/{id}/rfid/tag") { req ->
        val user = owner(req)
        val body = req.json()
        fun same(tag: JsonObject) = body.optString("printed_id")?.let { it == tag.optString("printed_id") }
            ?: (body.optString("uid") != null && body.optString("uid") == tag.optString("uid"))
        if (tags(user).none(::same)) throw HttpError(404, "no such rfid tag")
        setTags(user, tags(user).filterNot(::same))
        Reply.empty()
    }

    // {rfid_product_id, serial_number} -> the session echoed: a known bike and card type, else 400;
    // a second session for the same user is 409 with code 2002 (RFID_SESSION_ALREADY_EXISTS).
    router.post("/users/{id}/rfid/session") { req ->
        val user = owner(req)
        val body = req.json()
        val serial = (body["serial_number"] as? JsonPrimitive)?.content.orEmpty()
        if (state.vehicles[serial] == null) throw HttpError(400, "unknown bike $serial")
        if (state.rfidProducts.none { it.optString("id") == body.optString("rfid_product_id") }) throw HttpError(400, "unknown rfid product")
        if (!state.rfidSessions.add(user.id)) {
            return@post Reply.json(buildJsonObject { put("status", 409); put("message", "rfid session already exists"); put("code", 2002) }, 409)
        }
        Reply.json(body)
    }
}

/**
 * What the service does when the bike of [userId]'s open pairing session reads a pass: the pass is saved and the
 * user's open websockets get an "rfid_pairing" message. A test's own call stands for the card held to the bike.
 */
fun Backend.rfidPaired(userId: String, printedId: String, productId: String) {
    val user = state.users.getValue(userId)
    val tag = buildJsonObject { put("printed_id", printedId); put("rfid_product_id", productId) }
    user.profile = JsonObject(user.profile + ("rfid_tags" to JsonArray((user.profile["rfid_tags"] as? JsonArray).orEmpty() + tag)))
    state.rfidSessions.remove(userId)
    state.sockets.filter { it.open && it.userId == userId }.forEach { it.send("rfid_pairing", tag) }
}
