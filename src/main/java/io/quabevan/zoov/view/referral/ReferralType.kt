package io.quabevan.zoov.view.referral

/** The referral screen's two tabs: the user's own code to share, or a friend's code to enter. */
enum class ReferralType {
    REFERRAL,
    REFERRED,
}
