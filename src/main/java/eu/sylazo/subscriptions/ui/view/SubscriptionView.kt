/*
 * Renders one subscription card from a Subscription and its Offer, inside a ConstraintLayout that
 * inflates its own layout binding. The card is filled by bindSubscription, which setView simply
 * forwards to. It first restores the text colors captured at construction and picks a price
 * display by offer kind: default, pass, or tiered plan. It then calls the helpers for buttons,
 * status badge and warning, applies either a highlighted or a neutral palette, and builds the info
 * list. Views keep their state between binds, so each bind resets the visibility and colors it
 * depends on. setOnSubscriptionClickListener is separate from binding and can be called once.
 */
package eu.sylazo.subscriptions.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import eu.sylazo.subscriptions.R
import eu.sylazo.subscriptions.databinding.LayoutSubscriptionBinding
import eu.sylazo.subscriptions.model.Subscription
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.network.model.pricing.isDefault
import io.quabevan.zoov.network.model.pricing.isPass
import io.quabevan.zoov.network.model.pricing.prettyPrint
import java.util.Locale
import zendesk.support.guide.ViewArticleActivity

class SubscriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /*************************** GENERAL  *****************************/
    val binding =
        LayoutSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)

    // Text colors of the inflated layout, kept so a later bind can restore them
    private val defaultTextColors = getTextViews(binding.root).associateWith { (it as TextView).textColors }

    /*************************** DATA  *****************************/

    fun getIntervalText(context: Context, interval: String?, quantity: Int): String {
        // Maps an interval name to its plural resource, with quantity selecting the plural form (1
        // gives the singular). A null or unknown interval yields an empty string, which the plan
        // branch of bindSubscription treats as having no unit to show.
        return when (interval) {
            "day" -> context.resources.getQuantityString(R.plurals.day, quantity)
            "week" -> context.resources.getQuantityString(R.plurals.week, quantity)
            "month" -> context.resources.getQuantityString(R.plurals.month, quantity)
            "year" -> context.resources.getQuantityString(R.plurals.year, quantity)
            else -> ""
        }
    }

    // Collects every TextView in the view hierarchy below the given view
    fun getTextViews(parent:View): List<View> {
       // Depth-first and in child order; a ViewGroup is never returned itself, only its
       // descendants, and any subclass of TextView counts as a TextView.
       return if (parent is ViewGroup) {
            parent.children.flatMap { child ->
                getTextViews(child)
            }.toList()
        } else {
            if (parent is TextView) {
                listOf(parent)
            } else {
                emptyList()
            }
        }
    }

    /**
     * The palette step runs after updateStatusBadge, so in the highlighted case the white text
     * color also overrides the badge text color set there.
     */
    fun bindSubscription(subscription: Subscription, isDetails: Boolean) {
        val offer: Offer = subscription.offer
        // Colors from an earlier bind stay on the views, so the layout's text colors come back
        // before the badge and the palettes below set theirs.
        defaultTextColors.forEach { (view, colors) -> (view as TextView).setTextColor(colors) }
        // These optional rows start hidden on every bind; only the tiered-plan branch below shows
        // one of them again.
        binding.areaList.visibility = View.GONE
        binding.validUntil.visibility = View.GONE
        binding.subscriptionPriceDescription.visibility = View.GONE

        // A default offer shows the price of its first rule, or the no-plan label when there is no
        // rule or its price is missing or zero.
        if (offer.isDefault()) {
            val rule = offer.rules?.firstOrNull()

            binding.subscriptionPriceValue.visibility = View.VISIBLE
            binding.subscriptionPriceUnit.visibility = View.VISIBLE
            binding.subscriptionPriceValue.text = formatPrice(rule?.price, context)

            // A null or zero duration leaves the unit text as it already was. A duration of 5
            // passes "5" as the second format argument, while a duration of 1 passes "" so no
            // number is shown.
            rule?.duration?.takeIf { it != 0 }?.let { duration ->
                val durationValue = if (duration != 1) duration.toString() else ""
                binding.subscriptionPriceUnit.text = context.getString(
                    R.string.estimate_pricing_per_minute,
                    "",
                    durationValue
                )
            }
        } else if (offer.isPass()) {
            // A pass shows only its flat price, with no unit.
            binding.subscriptionPriceValue.visibility = View.VISIBLE
            binding.subscriptionPriceUnit.visibility = View.GONE
            binding.subscriptionPriceValue.text = formatPrice(offer.price, context)
        } else {
            // Tiered plan: the first tier's price is the headline, and the unit uses quantity 1.
            // For example, interval "month" gives "/ " followed by the singular month string.
            val firstTier = offer.plan?.tiers?.getOrNull(0)
            val value = firstTier?.price
            val unit = getIntervalText(context, offer.plan?.interval, 1)

            if (unit.isNotEmpty()) {
                binding.subscriptionPriceUnit.text = "/ ${unit}"
            }
            binding.subscriptionPriceValue.text = formatPrice(value, context)
            val tiers = offer.plan?.tiers ?: emptyList()
            // The unit row is shown only when the plan has at least one tier, even if its text was
            // left unchanged for an unknown interval.
            val visibility = if (tiers.isNotEmpty()) View.VISIBLE else View.GONE
            binding.subscriptionPriceUnit.visibility = visibility

            val plan = offer.plan
            // A second tier is described as the price beyond the first tier's limit. For example,
            // tiers [upTo 3, price A] and [price B] with interval "month" pass 3, the plural of
            // month for 3, and B pretty-printed. A null upTo becomes 0.
            if (plan != null && tiers.size > 1) {
                val descriptionValue = tiers[1].price
                val descriptionUnitQuantity = tiers[0].upTo ?: 0
                val descriptionUnit = getIntervalText(context, plan.interval, descriptionUnitQuantity)
                binding.subscriptionPriceDescription.visibility = View.VISIBLE
                binding.subscriptionPriceDescription.text = context.getString(
                    R.string.subscription_premium_price_beyond,
                    descriptionUnitQuantity,
                    descriptionUnit,
                    descriptionValue.prettyPrint(context)
                )
            }
        }

        // The title is used when present, falling back to the offer name.
        binding.subscriptionName.text = offer.title ?: offer.name
        binding.subscriptionDescription.text = offer.summary

        updateCtaButtons(binding, offer, isDetails, subscription)
        updateStatusBadge(binding, subscription, offer)
        updateWarning(binding, offer, subscription, subscription.benefit)

        binding.areaList.visibility = View.GONE

        // The highlighted palette applies only to a highlighted offer the user holds no benefit
        // status for. It turns every text white, inverts both buttons to secondary on white and
        // fills the card with secondary. The branch's value, white or null, is handed to
        // DetailAdapter.
        val secondaryColorState: Int? = if (offer.extraProperties?.highlight == true && subscription.benefit?.status == null) {
            val textViews = getTextViews(binding.root)
            textViews.forEach { textView ->
                (textView as TextView).setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            val whiteColorState = ContextCompat.getColor(context, R.color.white)
            binding.subscriptionCTA.setTextColor(ContextCompat.getColor(context, R.color.secondary))
            binding.subscriptionCTA.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.subscriptionEdit.setTextColor(ContextCompat.getColor(context, R.color.secondary))
            binding.subscriptionEdit.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.background.setCardBackgroundColor(ContextCompat.getColor(context, R.color.secondary))
            binding.background.setStrokeColor(ContextCompat.getColor(context, R.color.secondary))
            whiteColorState
        } else {
            val neutralDark04ColorState = ContextCompat.getColor(context, R.color.neutral_dark_04)
            val neutralDark02ColorState = ContextCompat.getColor(context, R.color.neutral_dark_02)
            val primaryColorState = ContextCompat.getColor(context, R.color.primary)
            val neutralDark03ColorState = ContextCompat.getColor(context, R.color.neutral_dark_03)
            val whiteColorState = ContextCompat.getColor(context, R.color.white)
            binding.subscriptionName.setTextColor(neutralDark04ColorState)
            binding.subscriptionDescription.setTextColor(neutralDark02ColorState)
            binding.subscriptionPriceValue.setTextColor(primaryColorState)
            binding.subscriptionPriceUnit.setTextColor(primaryColorState)
            binding.subscriptionPriceDescription.setTextColor(neutralDark03ColorState)
            binding.validUntil.setTextColor(neutralDark02ColorState)
            binding.areaList.setTextColor(neutralDark02ColorState)
            binding.subscriptionCTA.setTextColor(whiteColorState)
            binding.subscriptionCTA.setBackgroundColor(primaryColorState)
            // The Edit button is filled primary with white text, except for passes and canceled
            // benefits, which get primary text on white.
            if (!offer.isPass()) {
                if (subscription.benefit?.canceled != true) {
                    binding.subscriptionEdit.setTextColor(whiteColorState)
                    binding.subscriptionEdit.setBackgroundColor(primaryColorState)
                } else {
                    binding.subscriptionEdit.setTextColor(primaryColorState)
                    binding.subscriptionEdit.setBackgroundColor(whiteColorState)
                }
            } else {
                binding.subscriptionEdit.setTextColor(primaryColorState)
                binding.subscriptionEdit.setBackgroundColor(whiteColorState)
            }
            binding.background.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.background.setStrokeColor(ContextCompat.getColor(context, R.color.white))
            null
        }

        // In list mode only, the dotted background marks paused, unpaid, or pending states. Active
        // and canceled benefits override the palette's card stroke with primary.
        if (!isDetails) {
            binding.dottedBackground.visibility = View.GONE

            when (subscription.benefit?.status) {
                Benefit.Status.PENDING_FIRST_PAYMENT, Benefit.Status.PAUSED, Benefit.Status.NEEDS_PAYMENT, Benefit.Status.PENDING_VALIDATION -> {
                    binding.dottedBackground.visibility = View.VISIBLE
                }
                Benefit.Status.ACTIVE -> {
                    binding.background.setStrokeColor(ContextCompat.getColorStateList(context, R.color.primary))
                }
                else -> {
                    // Do nothing
                }
            }

            if (subscription.benefit?.canceled == true) {
                binding.background.setStrokeColor(ContextCompat.getColorStateList(context, R.color.primary))
            }
        }

        // Rule summaries come first, then detail contents. Null texts become "" and are then
        // dropped, so missing text never produces an empty row.
        val ruleList = offer.rules?.map { it.summary ?: "" } ?: emptyList()
        val detailList = offer.details?.map { it.content ?: "" } ?: emptyList()
        val infoList = (ruleList + detailList).filter { it != "" }

        // A fresh layout manager and adapter are set on every bind, replacing the rows of the
        // previous subscription.
        binding.subscriptionInfoList.layoutManager = LinearLayoutManager(context)
        binding.subscriptionInfoList.setAdapter(DetailAdapter(infoList, secondaryColorState))

        // A missing pre-authorization amount is shown as 0 in the default currency string.
        val preAuthAmount = offer.preAuthAmount ?: 0
        val amount = MoneyAmount(preAuthAmount, context.getString(io.quabevan.zoov.network.R.string.default_currency))

        // The guidance shows only on the details screen, for a pass with a pre-authorization
        // amount, when the user has no benefit yet or is still awaiting the first payment.
        binding.subscriptionAuthorizationGuidance.visibility =
            if (isDetails && offer.isPass() && offer.preAuthAmount != null && (subscription.benefit?.status == null || subscription.benefit?.status == Benefit.Status.PENDING_FIRST_PAYMENT)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // A null price or a zero amount selects the free wording. The text is set even when the
        // guidance block is hidden.
        if (offer.price != null && offer.price?.amount != 0) {
            binding.subscriptionAuthorizationText.text = context.getString(R.string.pass_authorization_guidance_info_paid,
                amount.prettyPrint(context))
        } else {
            binding.subscriptionAuthorizationText.text = context.getString(R.string.pass_authorization_guidance_info_free,
                amount.prettyPrint(context))
        }

        binding.subscriptionAuthorizationMore.visibility = View.VISIBLE
        // Opens the help center article about the authorization
        binding.subscriptionAuthorizationMore.setOnClickListener {
            ViewArticleActivity.builder(360034645573L).withContactUsButtonVisible(false).show(it.context)
        }
    }

    // Helper function to format price
    fun formatPrice(amount: MoneyAmount?, context: Context): String {
        // Zero counts as no price, so a free offer shows the no-plan label instead of a zero
        // amount.
        return if (amount == null || amount.amount == 0) {
            context.getString(R.string.subscription_card_no_plan)
        } else {
            amount.prettyPrint(context)
        }
    }

    /**
     * Hides the warning first, then shows at most one message. For non-default offers, a canceled
     * benefit shows its end date, but only if activeUntil is set; otherwise a pending validation
     * shows. For default offers, reactivation takes precedence over pending validation.
     */
    fun updateWarning(binding: LayoutSubscriptionBinding, offer: Offer, subscription: Subscription, benefit: Benefit?) {
        binding.subscriptionWarning.visibility = View.GONE
        if (!offer.isDefault()) {
            if (subscription.benefit?.canceled == true) {
                benefit?.activeUntil?.let { activeUntil ->
                    binding.subscriptionWarning.visibility = View.VISIBLE
                    binding.subscriptionWarningTest.text = context.getString(R.string.subscription_card_cancelled_still_active_text, StringUtils.getLongFormatDatePretty(context, activeUntil))
                }
            } else if (subscription.benefit?.status == Benefit.Status.PENDING_VALIDATION) {
                binding.subscriptionWarning.visibility = View.VISIBLE
                binding.subscriptionWarningTest.setText(R.string.subscription_card_pending_documents_text)
            }
        } else {
            if (subscription.isReactivationProcess) {
                binding.subscriptionWarning.visibility = View.VISIBLE
                binding.subscriptionWarningTest.text = context.getString(R.string.subscription_card_will_active_text)
            } else if (subscription.isPendingValidation) {
                binding.subscriptionWarning.visibility = View.VISIBLE
                binding.subscriptionWarningTest.text = context.getString(R.string.subscription_card_valid_until_text, subscription.titleOverride)
            }
        }
    }

    /*************************** LISTENERS  *****************************/
    fun setOnSubscriptionClickListener(onSubscriptionClickListener: () -> Unit) {
        // Both buttons run the same callback. bindSubscription never touches listeners, so one
        // registration lasts across rebinds.
        binding.subscriptionCTA.setOnClickListener { onSubscriptionClickListener() }
        binding.subscriptionEdit.setOnClickListener { onSubscriptionClickListener() }
    }

    /*************************** UI STATE  *****************************/
    //  set the subscription view
    fun setView(subscription: Subscription, isDetails: Boolean) {
        bindSubscription(subscription, isDetails)
    }

    // update CTA buttons
    fun updateCtaButtons(binding: LayoutSubscriptionBinding, offer: Offer, isDetails: Boolean, subscription: Subscription) {
        // Default offers and the details screen hide both buttons. In list mode, a user with a
        // benefit status sees Edit, labelled "see more" for passes and "manage" otherwise;
        // everyone else sees the CTA. INVISIBLE keeps the hidden button's space, so the card keeps
        // the same layout.
        if (offer.isDefault()) {
            binding.subscriptionCTA.visibility = View.GONE
            binding.subscriptionEdit.visibility = View.GONE
        } else if (isDetails) {
            binding.subscriptionCTA.visibility = if (isDetails) View.GONE else View.VISIBLE
            binding.subscriptionEdit.visibility = if (isDetails) View.GONE else View.VISIBLE
        } else {
            if (subscription.benefit?.status != null) {
                binding.subscriptionCTA.visibility = View.INVISIBLE
                binding.subscriptionEdit.visibility = View.VISIBLE
                if (offer.isPass()) {
                    binding.subscriptionEdit.setText(R.string.subscription_card_see_more_cta)
                } else {
                    binding.subscriptionEdit.setText(R.string.subscription_card_manage_offer_cta)
                }
            } else {
                binding.subscriptionCTA.visibility = View.VISIBLE
                binding.subscriptionEdit.visibility = View.INVISIBLE

                // The first matching case wins. ctaUrl selects the "more info" label only outside
                // the leasing variant; otherwise the label falls back to "subscribe".
                val onClickCta = when {
                    offer.isDefault() -> R.string.subscription_card_activate_cta
                    offer.isPass() -> R.string.subscription_card_choose_cta
                    offer.extraProperties?.ctaUrl != null && !isLeasingVariant() -> R.string.subscription_card_more_info_cta
                    else -> R.string.subscription_card_subscribe_cta
                }

                binding.subscriptionCTA.text = context.getText(onClickCta)
            }
        }
    }

    // update status badge
    fun updateStatusBadge(binding: LayoutSubscriptionBinding, subscription: Subscription, offer: Offer) {
        // Both badge views start visible and are hidden only when no case below applies.
        binding.subStatusText.visibility = View.VISIBLE
        binding.subStatusBack.visibility = View.VISIBLE

        // Cancellation takes priority over any status. A default offer gets the default badge only
        // when there is no benefit at all; with a benefit it falls through to the status cases.
        if (subscription.benefit?.canceled == true) {
            applyBadge(binding, R.color.danger, R.color.danger_light_02, R.string.badge_canceled)
        } else if (offer.isDefault() && subscription.benefit == null) {
            applyBadge(binding, R.color.neutral_dark_03, R.color.neutral_light_02, R.string.badge_default)
        } else {
            when (subscription.benefit?.status) {
                Benefit.Status.PENDING_VALIDATION -> applyBadge(binding, R.color.warning, R.color.warning_light_02, R.string.badge_pending)
                Benefit.Status.NEEDS_PAYMENT -> applyBadge(binding, R.color.danger, R.color.danger_light_02, R.string.badge_error)
                Benefit.Status.PAUSED -> applyBadge(binding, R.color.warning, R.color.warning_light_02, R.string.badge_paused)
                Benefit.Status.PENDING_FIRST_PAYMENT -> applyBadge(binding, R.color.warning, R.color.warning_light_02, R.string.badge_pending_first_payment)
                Benefit.Status.ACTIVE -> applyBadge(binding, R.color.success_dark_01, R.color.success_light_02, R.string.badge_active)
                else -> {
                    binding.subStatusText.visibility = View.GONE
                    binding.subStatusBack.visibility = View.GONE
                }
            }
        }
    }

    // Helper function to apply badge
    fun applyBadge(binding: LayoutSubscriptionBinding, textColorInt: Int, backgroundColorInt: Int, tagText: Int) {
        // The label is uppercased with the device's default locale, so locale-specific case rules
        // apply.
        val tag = context.getString(tagText).uppercase(Locale.getDefault())
        binding.subStatusText.text = tag
        binding.subStatusText.setTextColor(ContextCompat.getColor(context, textColorInt))
        binding.subStatusBack.setCardBackgroundColor(ContextCompat.getColor(context, backgroundColorInt))
    }
}
