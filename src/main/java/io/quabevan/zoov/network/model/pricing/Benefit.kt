package io.quabevan.zoov.network.model.pricing

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.IntEnum
import java.io.Serializable
import java.util.Date

/**
 * An offer obtained by a user, a role or an area (GET payments/benefits): the offer's fields plus
 * its own id, status, target, cancellation and what is left of its rules.
 */
data class Benefit(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("target")
    val target: Target? = null,
    @SerializedName("canceled")
    val canceled: Boolean? = null,
    @SerializedName("active_until")
    val activeUntil: Date? = null,
    @SerializedName("remaining_rules")
    val remainingRules: List<Offer.Rules>? = null,
    @SerializedName("restricted_visibility")
    val restrictedVisibility: Boolean? = null,
    @SerializedName("offer_id")
    val offerId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("type")
    val type: Offer.Type? = null,
    @SerializedName("obtention_method_type")
    val obtentionMethodType: Offer.ObtentionMethodType? = null,
    @SerializedName("rules")
    val rules: List<Offer.Rules>? = null,
    @SerializedName("details")
    val details: List<Offer.Detail>? = null,
    @SerializedName("areas_id")
    val areasId: List<String>? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("pending_validation_at_creation")
    val pendingValidationAtCreation: Boolean? = null,
    @SerializedName("plan")
    val plan: Offer.Plan? = null,
    @SerializedName("pre_auth_amount")
    val preAuthAmount: Int? = null,
    @SerializedName("extra_properties")
    val extraProperties: Offer.ExtraProperties? = null,
    @SerializedName("price")
    val price: MoneyAmount? = null,
    @SerializedName("benefit_validity")
    val benefitValidity: Int? = null,
    @SerializedName("allowed_targets")
    val allowedTargets: List<Offer.AllowedTarget>? = null,
) : Serializable, BasePricingItem {

    /**
     * The backend numbers these statuses in this order: the queries send [ordinal], and the JSON
     * int is read the same way.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class Status : IntEnum {
        ACTIVE,
        NEEDS_PAYMENT,
        PENDING_FIRST_PAYMENT,
        PENDING_VALIDATION,
        PAUSED;

        override val value: Int get() = ordinal
    }

    /**
     * Who holds the benefit: a user (by id, no type here), a role or an area.
     */
    data class Target(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("type")
        val type: TargetType? = null,
    ) : Serializable

    @JsonAdapter(IntEnum.Adapter::class)
    enum class TargetType(override val value: Int) : IntEnum {
        ROLE(1),
        AREA(2),
    }
}
