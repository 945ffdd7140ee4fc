package eu.sylazo.subscriptions.model

import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.Offer
import java.io.Serializable

/**
 * One card of the subscriptions screen: an offer, and the user's benefit of it when there is one.
 * On the default offer, [titleOverride] is the title of a benefit pending validation,
 * [isReactivationProcess] says a subscription was canceled and none is active any more, and
 * [isPendingValidation] says a subscription awaits validation.
 */
data class Subscription(
    val offer: Offer,
    val benefit: Benefit?,
    val titleOverride: String? = null,
    val isReactivationProcess: Boolean = false,
    val isPendingValidation: Boolean = false,
) : Serializable
