// Stand-in of the service's backend for local runs and tests: the subscriptions' routes:
// the offers available to the caller (seed.json's "offers"), subscribing to one (POST
// payments/benefits {offer_id, target, payment_method_id}, reached through PaymentRoutes' route),
// cancelling a benefit and regularising an unpaid one. No money moves: a paid offer's charge always
// waits for the customer's confirmation (3-D Secure), which a test's own call ([confirmPayment])
// reports as done, or the Stripe stand-in when a test let its 3-D Secure succeed. The proof photos go to the Zendesk routes.
package stubs.backend

import com.stripe.android.StandIn
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/** Benefit.Status ordinals, as the app numbers them. */
private const val ACTIVE = 0
private const val PENDING_FIRST_PAYMENT = 2
private const val PENDING_VALIDATION = 3

internal fun Backend.subscriptionRoutes(router: Router) {

    fun callerBenefit(req: Request): Pair<Int, JsonObject> {
        val index = state.benefits.indexOfFirst { it.optString("id") == req.param("id") }
        val benefit = state.benefits.getOrNull(index) ?: throw HttpError(404, "unknown benefit ${req.param("id")}")
        if ((benefit["target"] as? JsonObject)?.optString("id") != req.userId) throw HttpError(403, "not ${req.userId}'s benefit")
        return index to benefit
    }

    // ?query=<filter> -> {offers}: the offers matching the filter that the caller holds no benefit of.
    router.get("/payments/offers/available") { req ->
        val filter = req.query["query"]?.takeIf { it.isNotBlank() }?.let { lenientFilter(it) } ?: JsonObject(emptyMap())
        val held = state.benefits.filter { (it["target"] as? JsonObject)?.optString("id") == req.userId }.mapNotNull { it.optString("offer_id") }
        Reply.json(buildJsonObject { put("offers", JsonArray(state.offers.filter { it.optString("id") !in held && matches(it, filter) })) })
    }

    // {at_end} -> {benefit}: canceled; it stays active until its end date when at_end, else it ends now.
    router.post("/payments/benefits/{id}/cancel") { req ->
        val (index, benefit) = callerBenefit(req)
        val atEnd = (req.json()["at_end"] as? JsonPrimitive)?.content == "true"
        var canceled = benefit + ("canceled" to JsonPrimitive(true))
        if (!atEnd) canceled = canceled + ("active_until" to JsonPrimitive(Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()))
        state.benefits[index] = JsonObject(canceled)
        Reply.json(buildJsonObject { put("benefit", state.benefits[index]) })
    }

    // {payment_method_id} -> {benefit[, payment_info]}: an unpaid benefit becomes active once its
    // payment was confirmed; otherwise the payment to confirm comes back.
    router.post("/payments/benefits/{id}/regularize") { req ->
        val (index, benefit) = callerBenefit(req)
        val payment = benefit["payment_info"] as? JsonObject
            ?: newPayment(req.userId!!, req.json().optString("payment_method_id"), chargeOf(benefit)).also {
                state.benefits[index] = JsonObject(benefit + ("payment_info" to it))
            }
        if ((payment["confirmed"] as? JsonPrimitive)?.content != "true" && payment.optString("payment_id") !in StandIn.succeededIntents) {
            return@post Reply.json(buildJsonObject { put("benefit", state.benefits[index]); put("payment_info", JsonObject(payment - "confirmed")) })
        }
        state.benefits[index] = JsonObject(benefit - "payment_info" + ("status" to JsonPrimitive(ACTIVE)))
        Reply.json(buildJsonObject { put("benefit", state.benefits[index]) })
    }
}

/**
 * POST payments/benefits {offer_id, target{id}, payment_method_id} -> {benefit[, payment_info]}: a
 * free offer is granted at once (pending validation when it asks for documents); a paid one needs
 * one of the customer's payment methods and waits for the payment's confirmation.
 */
internal fun Backend.subscribe(req: Request, body: JsonObject, offerId: String): Reply {
    val target = (body["target"] as? JsonObject)?.optString("id") ?: throw HttpError(400, "target.id is missing")
    if (target != req.userId) throw HttpError(403, "user ${req.userId} can't act for $target")
    val offer = state.offers.firstOrNull { it.optString("id") == offerId } ?: throw HttpError(404, "unknown offer $offerId")
    if (state.benefits.any { it.optString("offer_id") == offerId && (it["target"] as? JsonObject)?.optString("id") == target && it["canceled"]?.toString() != "true" }) {
        throw HttpError(409, "already subscribed to $offerId")
    }
    val charge = chargeOf(offer)
    val documents = ((offer["extra_properties"] as? JsonObject)?.get("documents") as? JsonArray).orEmpty()
    val id = "benefit-" + state.randomToken(8)
    val interval = (offer["plan"] as? JsonObject)?.optString("interval")
    val until = Instant.now().atOffset(ZoneOffset.UTC).let {
        when (interval) { "week" -> it.plusWeeks(1); "year" -> it.plusYears(1); "month" -> it.plusMonths(1); else -> it.plusDays(1) }
    }.truncatedTo(ChronoUnit.SECONDS).toInstant().toString()
    var benefit = offer - "id" - "allowed_targets" + mapOf(
        "id" to JsonPrimitive(id), "offer_id" to JsonPrimitive(offerId), "target" to buildJsonObject { put("id", target) },
        "canceled" to JsonPrimitive(false), "active_until" to JsonPrimitive(until),
        "status" to JsonPrimitive(if (documents.isNotEmpty()) PENDING_VALIDATION else ACTIVE),
    )
    var payment: JsonObject? = null
    if (charge > 0) {
        payment = newPayment(target, body.optString("payment_method_id"), charge)
        benefit = benefit + mapOf("status" to JsonPrimitive(PENDING_FIRST_PAYMENT), "payment_info" to payment)
    }
    state.benefits.add(JsonObject(benefit))
    return Reply.json(buildJsonObject { put("benefit", JsonObject(benefit)); payment?.let { put("payment_info", it) } })
}

/** What an offer (or a benefit of it) costs to start: its first tier, its price and its pre-authorisation. */
private fun chargeOf(offer: JsonObject): Int {
    fun amount(price: JsonObject?) = ((price?.get("amount")) as? JsonPrimitive)?.intOrNull ?: 0
    val firstTier = ((offer["plan"] as? JsonObject)?.get("tiers") as? JsonArray)?.firstOrNull() as? JsonObject
    return amount(firstTier?.get("price") as? JsonObject) + amount(offer["price"] as? JsonObject) +
        ((offer["pre_auth_amount"] as? JsonPrimitive)?.intOrNull ?: 0)
}

/** A charge of [amount] on one of [userId]'s payment methods, waiting for the customer's confirmation (3-D Secure). */
private fun Backend.newPayment(userId: String, methodId: String?, amount: Int): JsonObject {
    methodId ?: throw HttpError(400, "a payment method is required")
    val methods = (state.users[userId]?.customer?.get("payment_methods") as? JsonArray).orEmpty()
    if (methods.none { (it as? JsonObject)?.optString("id") == methodId }) throw HttpError(400, "unknown payment method $methodId")
    val paymentId = "pi_" + state.randomToken(8)
    return buildJsonObject {
        put("status", 1) // NEEDS_ACTION
        put("payment_id", paymentId)
        put("payment_method_id", methodId)
        put("secret", paymentId + "_secret_" + state.randomToken(8))
        put("amount", amount)
    }
}

/** A test's own call: the customer confirmed payment [paymentId] (as the payment provider would report it). */
fun Backend.confirmPayment(paymentId: String) {
    val index = state.benefits.indexOfFirst { ((it["payment_info"] as? JsonObject)?.optString("payment_id")) == paymentId }
    val benefit = state.benefits.getOrNull(index) ?: error("no benefit waits for payment $paymentId")
    state.benefits[index] = JsonObject(benefit + ("payment_info" to JsonObject(benefit["payment_info"] as JsonObject + ("confirmed" to JsonPrimitive(true)))))
}

private fun lenientFilter(text: String): JsonObject = try {
    kotlinx.serialization.json.Json { isLenient = true }.parseToJsonElement(text) as? JsonObject ?: throw HttpError(400, "query is not a JSON object")
} catch (e: IllegalArgumentException) {
    throw HttpError(400, "query is not JSON: ${e.message}")
}
