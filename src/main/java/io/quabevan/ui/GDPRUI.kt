package io.quabevan.ui

import androidx.annotation.StringRes
import io.ui_components.R

/**
 * Texts of one consent row shown by [GDPRItemLayout.bind]: every field is a string resource id.
 * A null subtitle2 hides the second subtitle line.
 */
enum class GDPRUI(
    @StringRes val header: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val subtitle2: Int? = null
) {
    PROFILE_BILLING(
        R.string.profile_billing_header,
        R.string.profile_billing_title,
        R.string.profile_billing_subtitle,
        R.string.profile_billing_subtitle2
    ),
    PROFILE_TRACKING(
        R.string.profile_tracking_header,
        R.string.profile_tracking_title,
        R.string.profile_tracking_subtitle
    ),
    PROFILE_GEOLOCATION(
        R.string.profile_geolocation_header,
        R.string.profile_geolocation_title,
        R.string.profile_geolocation_subtitle
    ),
    PROFILE_NEWSLETTER(
        R.string.profile_newsletter_header,
        R.string.profile_newsletter_title,
        R.string.profile_newsletter_subtitle
    )
}
