/*
 * Models a pricing offer as Gson reads it from JSON: a data class tree whose every field is
 * optional, so a partial payload still builds. The integer-coded enums carry their wire number in
 * value and use IntEnum.Adapter through @JsonAdapter. The top-level extensions below the class
 * read the nested objects and turn missing data into fixed answers (an empty list, false or true),
 * so callers need no null checks.
 */
package io.quabevan.zoov.network.model.pricing

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.IntEnum
import java.io.Serializable
import kotlin.collections.emptyList

/**
 * A subscription, pass or discount that the user can obtain (GET payments/offers/available).
 * Amounts are in hundredths of the currency unit.
 */
data class Offer(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("type")
    val type: Type? = null,
    @SerializedName("obtention_method_type")
    val obtentionMethodType: ObtentionMethodType? = null,
    @SerializedName("rules")
    val rules: List<Rules>? = null,
    @SerializedName("details")
    val details: List<Detail>? = null,
    @SerializedName("areas_id")
    val areasId: List<String>? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("pending_validation_at_creation")
    val pendingValidationAtCreation: Boolean? = null,
    @SerializedName("plan")
    val plan: Plan? = null,
    @SerializedName("pre_auth_amount")
    val preAuthAmount: Int? = null,
    @SerializedName("extra_properties")
    val extraProperties: ExtraProperties? = null,
    @SerializedName("price")
    val price: MoneyAmount? = null,
    @SerializedName("benefit_validity")
    val benefitValidity: Int? = null,
    @SerializedName("allowed_targets")
    val allowedTargets: List<AllowedTarget>? = null,
) : Serializable {

    /**
     * Each constant's value is its integer code in the payload; SHARING_PRICING is the only type
     * that isDefault can accept.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class Type(override val value: Int) : IntEnum {
        SHARING_PRICING(1),
        DISCOUNT(2),
        LEASING_PRICING(3),
    }

    /**
     * Both isPass and cannotUnsubscribe return true only for SINGLE_DEFERRED_CAPTURE; MANUAL and
     * null make both false.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class ObtentionMethodType(override val value: Int) : IntEnum {
        OBTENTION_METHOD_TYPE_MANUAL(1),
        OBTENTION_METHOD_TYPE_SINGLE_DEFERRED_CAPTURE(2),
    }

    @JsonAdapter(IntEnum.Adapter::class)
    enum class AllowedTarget(override val value: Int) : IntEnum {
        ROLE(1),
        AREA(2),
    }

    /**
     * A pricing rule: its title or name, summary text, price, and for a REPEATED rule the
     * duration in minutes it covers; quantity is what is left of it on a benefit.
     */
    data class Rules(
        @SerializedName("type")
        val type: Type? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("summary")
        val summary: String? = null,
        @SerializedName("price")
        val price: MoneyAmount? = null,
        @SerializedName("duration")
        val duration: Int? = null,
        @SerializedName("quantity")
        val quantity: Long = 0L,
    ) : Serializable, BasePricingItem {
        /**
         * This nested Type is distinct from Offer.Type and has a single constant, which
         * isFreeMinutes checks.
         */
        @JsonAdapter(IntEnum.Adapter::class)
        enum class Type(override val value: Int) : IntEnum {
            REPEATED(1),
        }
    }

    /**
     * A single free-text line of the offer's details list.
     */
    data class Detail(
        @SerializedName("content")
        val content: String? = null,
    ) : Serializable

    /**
     * Billing plan: interval is "day", "week", "month" or "year"; each tier's price applies up to
     * upTo intervals.
     */
    data class Plan(
        @SerializedName("interval")
        val interval: String? = null,
        @SerializedName("tiers")
        val tiers: List<Tier>? = null,
    ) : Serializable {
        /**
         * price has no default, unlike the other fields, and isFree reads price.amount from each
         * tier without a null check.
         */
        data class Tier(
            @SerializedName("up_to")
            val upTo: Int? = null,
            @SerializedName("price")
            val price: MoneyAmount,
        ) : Serializable
    }

    data class ExtraProperties(
        @SerializedName("product_retrieval")
        val productRetrieval: List<String>? = null,
        @SerializedName("documents")
        val documents: List<String>? = null,
        @SerializedName("highlight")
        val highlight: Boolean? = null,
        @SerializedName("displayed_in_sharing_apps")
        val displayedInSharingApps: Boolean? = null,
        @SerializedName("leasing_canceled")
        val leasingCanceled: Boolean? = null,
        @SerializedName("cta_url")
        val ctaUrl: String? = null,
        @SerializedName("is_mid_term_subscription")
        val isMidTermSubscription: Boolean? = null,
        @SerializedName("referral_target")
        val referralTarget: ReferralTarget? = null,
    ) : Serializable {
        enum class ReferralTarget {
            REFEREE,
            REFERRER,
        }
    }
}

/**
 * This and the following read-only properties return the nested extraProperties value, so a null
 * extraProperties and a null field give the same fallback: an empty list or false, while ctaUrl
 * stays null.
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

fun Offer.isPass(): Boolean =
    obtentionMethodType == Offer.ObtentionMethodType.OBTENTION_METHOD_TYPE_SINGLE_DEFERRED_CAPTURE

val Offer.cannotUnsubscribe: Boolean
    get() = this.obtentionMethodType == Offer.ObtentionMethodType.OBTENTION_METHOD_TYPE_SINGLE_DEFERRED_CAPTURE

/**
 * An offer with null allowedTargets is never default. Example: SHARING_PRICING with [ROLE] gives
 * true, SHARING_PRICING with [] gives false, and DISCOUNT with [AREA] gives false because the type
 * check comes first.
 */
fun Offer.isDefault(): Boolean =
    when {
        type != Offer.Type.SHARING_PRICING -> false
        allowedTargets?.contains(Offer.AllowedTarget.AREA) == true -> true
        allowedTargets?.contains(Offer.AllowedTarget.ROLE) == true -> true
        else -> false
    }

/**
 * A null plan, null tiers or an empty tier list all count as free, since the elvis gives true and
 * all() on an empty list is true. Example: tiers priced 0 and 0 give true, while tiers priced 0
 * and 500 give false.
 */
fun Offer.isFree(): Boolean =
    plan?.tiers?.all { it.price.amount == 0 } ?: true

/**
 * A repeated rule with a positive duration grants free minutes.
 */
fun Offer.Rules.isFreeMinutes() =
    type == Offer.Rules.Type.REPEATED && duration != null && duration!!.toInt() > 0
