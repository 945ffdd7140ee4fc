/*
 * Describes the two referral tab variants as enum constants of resource ids, and applies one to a
 * FragmentReferralBinding through bind. bind copies the variant's texts and icon, picks a minute
 * count by type, and chooses an extra message from the referee count and minutes. It then
 * overwrites some texts per type using RemoteConfigHelper values, and finally toggles visibility.
 */
package io.quabevan.zoov.view.referral

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.databinding.FragmentReferralBinding

/** What each referral tab shows: resource ids, null where the tab shows nothing. */
enum class ReferralReferredUI(
  val type: ReferralType,
  @StringRes val codeTitle: Int?,
  @StringRes val codeSubtitle: Int?,
  @StringRes val button: Int?,
  @DrawableRes val iconButton: Int?,
  @StringRes val cardSubtitle: Int?,
  @StringRes val topDescription: Int?,
) {
  REFERRAL_UI(
      ReferralType.REFERRAL,
      R.string.referral_code_title,
      R.string.referral_code_subtitle,
      R.string.referral_button_share,
      R.drawable.ic_share_24dp,
      null,
      R.string.referral_top_description,
  ),
  REFERRED_UI(
      ReferralType.REFERRED,
      R.string.referred_code_title,
      R.string.referred_code_subtitle,
      R.string.referred_button_apply,
      null,
      R.string.referral_card_subtitle,
      R.string.referred_top_description,
  ),
}

public fun FragmentReferralBinding.bind(
  context: Context,
  ui: ReferralReferredUI,
  referees: Int,
  freeMinutesFromReferees: Long,
  freeMinutesFromReferrer: Long,
) {
  // A null resource id gives null text or icon rather than a resource lookup.
  textViewCodeTitle.text = ui.codeTitle?.let { context.getString(it) }
  textViewCodeSubtitle.text = ui.codeSubtitle?.let { context.getString(it) }
  buttonShare.text = ui.button?.let { context.getString(it) }
  buttonShare.icon = ui.iconButton?.let { context.getDrawable(it) }

  // A referrer sees the minutes earned from referrals, a referred user the minutes received.
  val minutesSaved = when (ui.type) {
    ReferralType.REFERRAL -> freeMinutesFromReferrer
    ReferralType.REFERRED -> freeMinutesFromReferees
  }
  referralTextViewMinutesSaved.text = "$minutesSaved min"
  textViewPeoples.text =
      context.resources.getQuantityString(R.plurals.referral_rider, referees, referees)
  textViewPeoplesLabel.text =
      context.resources.getQuantityString(R.plurals.referral_referent, referees)

  // Zero referees takes precedence over any minute count. Because the 0L branch comes first, 0
  // until 20 only matches 1 to 19. For example, 25 picks sup20, while negative values fall to
  // else.
  referralTextViewExtra.setText(
      if (referees == 0) {
        R.string.referral_refill_zoover_0_min_0
      } else {
        when (minutesSaved) {
          0L -> R.string.referral_refill_zoover_1_min_0
          in 0L until 20L -> R.string.referral_refill_zoover_1_min_sup0
          in 20L until 40L -> R.string.referral_refill_zoover_1_min_sup20
          in 40L..Int.MAX_VALUE.toLong() -> R.string.referral_refill_zoover_1_min_sup40
          else -> R.string.referral_refill_zoover_1_min_0
        }
      }
  )

  // For REFERRED, the card subtitle replaces the extra text chosen above, so that choice shows
  // only on the REFERRAL tab.
  if (ui.type == ReferralType.REFERRED) {
    referralTextViewExtra.text = ui.cardSubtitle?.let { context.getString(it) }
    textView24.text = ui.topDescription?.let {
      context.getString(it, RemoteConfigHelper.referralData.referredFreeMinutes.toString())
    }
  } else {
    // Checks topDescription only for null, then formats a fixed string with both free-minute
    // values, referred first.
    if (ui.topDescription != null) {
      textView24.text = context.getString(
          R.string.referral_top_description,
          RemoteConfigHelper.referralData.referredFreeMinutes.toString(),
          RemoteConfigHelper.referralData.referrerFreeMinutes.toString(),
      )
    }
  }

  // Each view below shows for exactly one type: the coupon input for REFERRED, the rest for
  // REFERRAL.
  referredEdittextViewCoupon.isVisible = ui.type == ReferralType.REFERRED
  referralTextViewCoupon.isVisible = ui.type == ReferralType.REFERRAL
  referralCopyIcon.isVisible = ui.type == ReferralType.REFERRAL
  textViewPeoples.isVisible = ui.type == ReferralType.REFERRAL
  textViewPeoplesLabel.isVisible = ui.type == ReferralType.REFERRAL
  referralViewInfoSeparator.isVisible = ui.type == ReferralType.REFERRAL
}
