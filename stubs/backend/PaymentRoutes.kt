// Stand-in of the service's backend for local runs and tests: the payment area's routes:
// the referral information and the application of a friend's referral code; the customer's payment
// methods (default, delete), the provider account (allowed method types) and promo codes
// (POST payments/benefits {code, target{id}}: a known code adds its benefit, another is a 404); new
// payment methods and the method chosen for a payment in progress (POST users/{id}/payment_method),
// the booking pre-authorisation and the payments that the provider (the Stripe stand-in) confirmed.
package stubs.backend

import com.stripe.android.StandIn
import com.stripe.android.model.CardBrand
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put
import java.util.concurrent.ConcurrentHashMap

internal fun paymentMethods(user: UserAccount): List<JsonObject> =
    (user.customer["payment_methods"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }

/** The stand-in's rule for the card issuers: a card ending 3184 asks for 3-D Secure, others never do. */
internal fun needsAuthentication(method: JsonObject?) = method?.optString("last4") == "3184"

/** payment_info of a payment that waits for the user's 3-D Secure with [methodId]. */
private fun Backend.paymentNeedingAction(paymentId: String, methodId: String, amount: Int) = buildJsonObject {
    put("status", 1) // NEEDS_ACTION
    put("payment_id", paymentId)
    put("payment_method_id", methodId)
    put("secret", paymentId + "_secret_" + state.randomToken(8))
    put("amount", amount)
}

private fun remaining(rental: RentalRecord): Int =
    (((rental.json["bill"] as? JsonObject)?.get("remaining") as? JsonObject)?.get("amount") as? JsonPrimitive)?.intOrNull ?: 0

/** The rental's payment went through: nothing remains to pay and no payment is in progress. */
private fun settle(rental: RentalRecord) {
    val bill = rental.json["bill"] as? JsonObject ?: JsonObject(emptyMap())
    val left = JsonObject((bill["remaining"] as? JsonObject ?: JsonObject(emptyMap())) + ("amount" to JsonPrimitive(0)))
    rental.json = JsonObject(rental.json - "payment_info" + ("bill" to JsonObject(bill + ("remaining" to left))))
}

/** Before a rental's end is checked: its payment in progress is settled once the provider confirmed it. */
internal fun settleConfirmedPayment(rental: RentalRecord) {
    val paymentId = (rental.json["payment_info"] as? JsonObject)?.optString("payment_id") ?: return
    if (paymentId in StandIn.succeededIntents) settle(rental)
}

/**
 * Booking pre-authorisation of [amount]: when the caller's default card asks for 3-D Secure, the
 * booking answers {code, payment_info: NEEDS_ACTION} until its payment_intent_id is an intent that
 * the provider confirmed; null lets the booking go on.
 */
internal fun Backend.preAuthorisation(req: Request, amount: Int): Reply? {
    val user = state.users[req.userId] ?: return null
    val default = user.customer.optString("default_payment_method") ?: return null
    if (!needsAuthentication(paymentMethods(user).firstOrNull { it.optString("id") == default })) return null
    if (req.json().optString("payment_intent_id")?.let { it in StandIn.succeededIntents } == true) return null
    return Reply.json(buildJsonObject {
        put("code", 0)
        put("payment_info", paymentNeedingAction("pi_" + state.randomToken(8), default, amount))
    })
}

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

    // -> the provider account: cards, Google Pay and PayPal.
    router.get("/payments/provider_accounts/user/{user_id}") { req ->
        if (req.param("user_id") != req.userId) throw HttpError(403, "user ${req.userId} can't read ${req.param("user_id")}")
        Reply.json(buildJsonObject {
            put("allowed_payment_method_types", JsonArray(listOf(1, 2, 3).map { JsonPrimitive(it) })) // CARD, GOOGLE_PAY, PAYPAL
            put("minimum_pre_auth_amount", 5000) // cents, held at a trip's start (the help's "using the service")
            put("minimum_capturable_amount", 100)
        })
    }

    fun JsonObjectBuilder.brand(brand: CardBrand) = when (brand) {
        CardBrand.Visa -> put("brand", 1)
        CardBrand.MasterCard -> put("brand", 2)
        CardBrand.AmericanExpress -> put("brand", 3)
        CardBrand.Unknown -> null
    }

    /** The method's fields as the app reads them, from what the provider knows of [id]. */
    fun madeMethod(user: UserAccount, id: String): JsonObject {
        val made = StandIn.madePaymentMethods[id] ?: throw HttpError(400, "the provider knows no payment method $id")
        return buildJsonObject {
            put("id", id)
            when (made.kind) {
                "paypal" -> {
                    put("type", 3)
                    put("paypal_info", buildJsonObject { user.customer.optString("email")?.let { put("email", it) } })
                }
                "google_pay" -> {
                    put("type", 2)
                    // The card of the wallet that Google Pay paid with.
                    made.walletCard?.let { card ->
                        brand(card.brand)
                        card.last4?.let { put("last4", it) }
                        card.expiryMonth?.let { put("expiration_month", it) }
                        card.expiryYear?.let { put("expiration_year", it) }
                    }
                }
                else -> {
                    val card = made.card ?: throw HttpError(400, "payment method $id has no card")
                    put("type", 1)
                    brand(CardBrand.fromCardNumber(card.number))
                    put("last4", card.number.orEmpty().filter { it.isDigit() }.takeLast(4))
                    card.expiryMonth?.let { put("expiration_month", it) }
                    card.expiryYear?.let { put("expiration_year", it) }
                }
            }
        }
    }

    // {payment_method_id (or card_token), is_default, payment_id?} -> {customer, secret?, payment_in_progress?}.
    // With payment_id, the customer's method pays that payment in progress (a rental's): at once, or
    // NEEDS_ACTION when the card asks for 3-D Secure. Otherwise the method the provider made is added
    // (the default when asked, or when there was none), with a setup secret when it asks for 3-D Secure.
    router.post("/users/{id}/payment_method") { req ->
        val user = owner(req)
        val body = req.json()
        val id = body.optString("payment_method_id") ?: body.optString("card_token")
            ?: throw HttpError(400, "payment_method_id or card_token is missing")
        val paymentId = body.optString("payment_id")
        if (paymentId != null) {
            val method = knownMethod(user, id)
            val rental = state.rentals.values.firstOrNull {
                it.userId == user.id && (it.json["payment_info"] as? JsonObject)?.optString("payment_id") == paymentId
            } ?: throw HttpError(404, "no payment $paymentId in progress")
            val info = if (needsAuthentication(method)) paymentNeedingAction(paymentId, id, remaining(rental)) else null
            if (info == null) settle(rental) else rental.json = JsonObject(rental.json + ("payment_info" to info))
            return@post Reply.json(buildJsonObject {
                put("customer", user.customer)
                info?.let { put("payment_in_progress", it) }
            })
        }
        val method = madeMethod(user, id)
        val others = paymentMethods(user).filter { it.optString("id") != id }
        val isDefault = (body["is_default"] as? JsonPrimitive)?.booleanOrNull == true || user.customer.optString("default_payment_method") == null
        var customer = user.customer + ("payment_methods" to JsonArray(others + method))
        if (isDefault) customer = customer + ("default_payment_method" to JsonPrimitive(id))
        user.customer = JsonObject(customer)
        Reply.json(buildJsonObject {
            put("customer", user.customer)
            if (needsAuthentication(method)) put("secret", "seti_" + state.randomToken(8) + "_secret_" + state.randomToken(8))
        })
    }

    // {code, target{id}} -> {benefit}: a promo code of [promoCodes] gives its discount once; any
    // other code is a 404, a code already used a 409.
    router.post("/payments/benefits") { req ->
        val body = req.json()
        val target = (body["target"] as? JsonObject)?.optString("id") ?: throw HttpError(400, "target.id is missing")
        if (target != req.userId) throw HttpError(403, "user ${req.userId} can't act for $target")
        body.optString("offer_id")?.let { return@post subscribe(req, body, it) } // SubscriptionRoutes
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
