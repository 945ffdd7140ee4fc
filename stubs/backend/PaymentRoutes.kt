// Stand-in of the service's backend for local runs and tests: the payment area's routes (issue 10):
// the referral information and the application of a friend's referral code; the customer's payment
// methods (default, delete), the provider account (allowed method types) and promo codes
// (POST payments/benefits {code, target{id}}: a known code adds its benefit, another is a 404).
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.concurrent.ConcurrentHashMap

/** A user's referral code: the profile's referral_code, else one made from the id ("user-1" -> "USER1"). */
internal fun UserAccount.referralCode(): String =
    profile.optString("referral_code") ?: id.uppercase().filter { it.isLetterOrDigit() }

internal fun Backend.paymentRoutes(router: Router) {

    /** Referred user id -> the referrer's id, once the referred user applied the referrer's code. */
    val referredBy = ConcurrentHashMap<String, String>()

    fun owner(req: Request): UserAccount {
        val user = state.users[req.param("id")] ?: throw HttpError(404, "unknown user ${req.param("id")}")
        if (user.id != req.userId) throw HttpError(403, "user ${req.userId} can't act for ${user.id}")
        return user
    }

    // -> {data: {referred_count, available_minutes, referral_code}}
    router.get("/users/{id}/referral_info") { req ->
        val user = owner(req)
        Reply.json(buildJsonObject {
            put("data", buildJsonObject {
                put("referred_count", referredBy.values.count { it == user.id })
                put("available_minutes", 0)
                put("referral_code", user.referralCode())
            })
        })
    }

    // -> no content when [code] is another user's code and none was applied yet; 400 otherwise.
    router.post("/users/{id}/apply_referral_code/{code}") { req ->
        val user = owner(req)
        val code = req.param("code").trim()
        val referrer = state.users.values.firstOrNull { it.referralCode().equals(code, ignoreCase = true) }
            ?: throw HttpError(400, "unknown referral code $code")
        if (referrer.id == user.id) throw HttpError(400, "own referral code")
        if (referredBy.putIfAbsent(user.id, referrer.id) != null) throw HttpError(400, "a referral code was already applied")
        Reply.empty()
    }

    fun customerReply(user: UserAccount) = Reply.json(buildJsonObject {
        put("customer", user.customer)
        put("secret", "ek_local_" + state.randomToken(12))
    })

    fun paymentMethods(user: UserAccount): List<JsonObject> =
        (user.customer["payment_methods"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

    fun knownMethod(user: UserAccount, id: String): JsonObject =
        paymentMethods(user).firstOrNull { it.optString("id") == id } ?: throw HttpError(404, "unknown payment method $id")

    // {payment_method_id} -> {customer, secret}: that method becomes the default.
    router.post("/users/{id}/set_default_payment_method") { req ->
        val user = owner(req)
        val id = req.json().string("payment_method_id")
        knownMethod(user, id)
        user.customer = JsonObject(user.customer + ("default_payment_method" to JsonPrimitive(id)))
        customerReply(user)
    }

    // -> {customer, secret}: the method is removed (and the default with it, if it was the default).
    router.delete("/users/{id}/payment_method/{pm}") { req ->
        val user = owner(req)
        val id = req.param("pm")
        knownMethod(user, id)
        var customer = user.customer + ("payment_methods" to JsonArray(paymentMethods(user).filter { it.optString("id") != id }))
        if (user.customer.optString("default_payment_method") == id) customer = customer - "default_payment_method"
        user.customer = JsonObject(customer)
        customerReply(user)
    }

    // -> the provider account: cards only (PayPal and Google Pay are not offered by this stand-in).
    router.get("/payments/provider_accounts/user/{user_id}") { req ->
        if (req.param("user_id") != req.userId) throw HttpError(403, "user ${req.userId} can't read ${req.param("user_id")}")
        Reply.json(buildJsonObject {
            put("allowed_payment_method_types", JsonArray(listOf(JsonPrimitive(1)))) // CARD
            put("minimum_pre_auth_amount", 5000) // cents, held at a trip's start (the help's "using the service")
            put("minimum_capturable_amount", 100)
        })
    }

    // {code, target{id}} -> {benefit}: a promo code of [promoCodes] gives its discount once; any
    // other code is a 404, a code already used a 409.
    router.post("/payments/benefits") { req ->
        val body = req.json()
        val target = (body["target"] as? JsonObject)?.optString("id") ?: throw HttpError(400, "target.id is missing")
        if (target != req.userId) throw HttpError(403, "user ${req.userId} can't act for $target")
        val code = body.optString("code")?.trim()?.uppercase() ?: throw HttpError(400, "code is missing")
        val title = promoCodes[code] ?: throw HttpError(404, "unknown promo code $code")
        if (state.benefits.any { it.optString("code") == code && (it["target"] as? JsonObject)?.optString("id") == target }) {
            throw HttpError(409, "promo code $code already used")
        }
        val benefit = buildJsonObject {
            put("id", "benefit-" + state.randomToken(8))
            put("code", code)
            put("status", 0)
            put("type", 2) // DISCOUNT
            put("title", title)
            put("restricted_visibility", true) // shown on the payment methods screen
            put("target", buildJsonObject { put("id", target) })
        }
        state.benefits.add(benefit)
        Reply.json(buildJsonObject { put("benefit", benefit) })
    }
}

/** Promo codes the stand-in knows, with the title of the discount each gives. */
internal val promoCodes = mapOf("WELCOME10" to "10% off your rides")
