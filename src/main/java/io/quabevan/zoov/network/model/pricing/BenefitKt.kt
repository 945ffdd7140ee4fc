/*
 * Derives yes/no facts and lists about a Benefit from its type, status, target, obtention method
 * and optional extra properties, and maps a Benefit to an Offer. Nullable extraProperties values
 * fall back to false or an empty list, so callers always get non-null results.
 */
package io.quabevan.zoov.network.model.pricing

/**
 * Extension property to determine if a benefit is a SHARING_PRICING or DISCOUNT type
 */
val Benefit.isSharingSubscription: Boolean
    get() {
        return type == Offer.Type.SHARING_PRICING
                || type == Offer.Type.DISCOUNT
    }

fun Benefit.isMidTermSubscription(): Boolean {
    // A missing extraProperties or a null flag both count as not mid-term.
    return extraProperties?.isMidTermSubscription ?: false
}

fun Benefit.isActive(): Boolean = status == Benefit.Status.ACTIVE

fun Benefit.isDefault(): Boolean {
    // Only SHARING_PRICING benefits with a ROLE or AREA target qualify; a null target equals
    // neither, so it gives false.
    return type == Offer.Type.SHARING_PRICING &&
            (target?.type == Benefit.TargetType.ROLE || target?.type == Benefit.TargetType.AREA)
}

fun Benefit.isPass(): Boolean {
    return obtentionMethodType == Offer.ObtentionMethodType.OBTENTION_METHOD_TYPE_SINGLE_DEFERRED_CAPTURE
}

val List<Benefit>.anySharingSubscription: Boolean
    get() = this.any { it.isSharingSubscription }

/**
 * Unlike isMidTermSubscription, this also requires ACTIVE status; the == true check treats a null
 * flag as false, and an empty list gives false.
 */
val List<Benefit>.anyMidTermSubscription: Boolean
    get() = this.any { it.isActive() && it.extraProperties?.isMidTermSubscription == true }

/**
 * Extension method to convert a Benefit class to a Offer class
 */
fun Benefit.toOffer(): Offer {
    // The Offer id comes from offerId; status and target are not passed to the Offer.
    return Offer(
        id = offerId,
        name = name,
        title = title,
        summary = summary,
        type = type,
        obtentionMethodType = obtentionMethodType,
        rules = rules,
        details = details,
        areasId = areasId,
        code = code,
        pendingValidationAtCreation = pendingValidationAtCreation,
        plan = plan,
        preAuthAmount = preAuthAmount,
        extraProperties = extraProperties,
        price = price,
        benefitValidity = benefitValidity,
        allowedTargets = allowedTargets,
    )
}

val Benefit.leasingCanceled:Boolean
    get() = extraProperties?.leasingCanceled ?: false

/**
 * A null extraProperties or a null documents list yields an empty list, never null.
 */
val Benefit.requiredProofs: List<String>
    get() = extraProperties?.documents ?: emptyList()

val Benefit.productRetrieval: List<String>
    get() = extraProperties?.productRetrieval ?: emptyList()

val Benefit.displayedInSharingApps: Boolean
    get() = extraProperties?.displayedInSharingApps ?: false

val Benefit.ctaUrl: String?
    get() = extraProperties?.ctaUrl

val Benefit.highlight:Boolean
    get() = extraProperties?.highlight ?: false
