package io.quabevan.zoov.network.model.pricing

import kotlin.collections.emptyList

/**
 * A missing extraProperties block yields an empty list, never null.
 */
val Offer.productRetrieval: List<String>
    get() = extraProperties?.productRetrieval ?: emptyList()

val Offer.requiredProofs: List<String>
    get() = extraProperties?.documents ?: emptyList()

val Offer.highlight: Boolean
    get() = extraProperties?.highlight ?: false

val Offer.displayedInSharingApps: Boolean
    get() = extraProperties?.displayedInSharingApps ?: false

val Offer.leasingCanceled: Boolean
    get() = extraProperties?.leasingCanceled ?: false

val Offer.ctaUrl: String?
    get() = extraProperties?.ctaUrl

val Offer.isMidTermSubscription: Boolean
    get() = extraProperties?.isMidTermSubscription ?: false

/**
 * isPass and cannotUnsubscribe test the same obtention method, so changing one without the other
 * splits their meaning.
 */
val Offer.isPass: Boolean
    get() = obtentionMethodType == Offer.ObtentionMethodType.OBTENTION_METHOD_TYPE_SINGLE_DEFERRED_CAPTURE

val Offer.cannotUnsubscribe: Boolean
    get() = this.obtentionMethodType == Offer.ObtentionMethodType.OBTENTION_METHOD_TYPE_SINGLE_DEFERRED_CAPTURE

/**
 * Only sharing pricing can be default, and it qualifies when its targets include AREA or ROLE.
 */
val Offer.isDefault: Boolean
    get() = when {
        type != Offer.Type.SHARING_PRICING -> false
        allowedTargets?.contains(Offer.AllowedTarget.AREA) == true -> true
        allowedTargets?.contains(Offer.AllowedTarget.ROLE) == true -> true
        else -> false
    }

/**
 * A missing plan, missing tiers or an empty tier list all count as free.
 */
val Offer.isFree: Boolean
    get() = plan?.tiers?.all { it.price.amount == 0 } ?: true

/**
 * A repeated rule with a positive duration grants free minutes.
 */
val Offer.Rules.isFreeMinutes
    get() = type == Offer.Rules.Type.REPEATED && duration != null && duration!!.toInt() > 0
