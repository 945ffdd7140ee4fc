package io.libraries.actions

/**
 * The feature screens started through an intent action, so that each can live in its own module.
 * [intent] is the action that the feature's activity declares in its intent filter.
 */
enum class Features(val intent: String) {
    BOTTOM_HELP("io.quabevan.zoov.action.BOTTOM_HELP"),
    CHECKOUT("io.quabevan.zoov.action.CHECKOUT"),
    DELIVERY_CHOICE("io.quabevan.zoov.action.DELIVERY_CHOICE"),
    HISTORY("io.quabevan.zoov.action.HISTORY"),
    HOME("io.quabevan.zoov.action.HOME"),
    LOGIN("io.quabevan.zoov.action.LOGIN"),
    MENU("io.quabevan.zoov.action.MENU"),
    MY_SUBSCRIPTION("io.quabevan.zoov.action.MY_SUBSCRIPTION"),
    PAIRING("io.quabevan.zoov.action.PAIRING"),
    PAYMENT("io.quabevan.zoov.action.PAYMENT"),
    PICKUP("io.quabevan.zoov.action.PICKUP"),
    REFERRAL("io.quabevan.zoov.action.REFERRAL"),
    REPORT_ISSUE("io.quabevan.zoov.action.REPORT_ISSUE"),
    SCAN("io.quabevan.zoov.action.SCAN"),
    SPLASH("io.quabevan.zoov.action.SPLASH"),
    STATE_OF_PLAY("io.quabevan.zoov.action.STATE_OF_PLAY"),
    SUBSCRIPTIONS("io.quabevan.zoov.action.SUBSCRIPTIONS"),
    SWAPPING("io.quabevan.zoov.action.SWAPPING"),
    USER("io.quabevan.zoov.action.USER"),
}
