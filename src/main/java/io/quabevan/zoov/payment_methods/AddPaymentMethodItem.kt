package io.quabevan.zoov.payment_methods

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The "add" rows under the payment methods list: an icon and a label, either may be absent. */
enum class AddPaymentMethodItem(@DrawableRes val icon: Int?, @StringRes val kind: Int?) {
    ADD_PAYMENT_METHOD(R.drawable.ic_add_card, R.string.payment_add_card),
    ADD_PAYPAL_METHOD(R.drawable.ic_add_paypal, R.string.payment_add_paypal),
    ADD_GOOGLEPAY_METHOD(R.drawable.ic_add_google_pay, R.string.payment_add_google_pay),
}
