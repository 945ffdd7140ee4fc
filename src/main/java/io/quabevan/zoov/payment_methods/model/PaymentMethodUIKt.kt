/*
 * Derives display values for PaymentMethodUI and builds it from a network PaymentMethod.
 * toPaymentMethodUI folds the payment type and card provider into one Brand, which brandIcon and
 * displayName then branch on. The expiry helpers pad month and year with %02d, and isExpired
 * compares the expiry with the current month.
 */
package io.quabevan.zoov.payment_methods.model

import androidx.annotation.DrawableRes

import io.quabevan.zoov.network.model.user.PaymentMethod
import io.quabevan.zoov.payment_methods.R

import java.text.SimpleDateFormat
import java.util.Date

@get:DrawableRes
val PaymentMethodUI.brandIcon: Int?
get() {
    // A null brand gives no icon, and each Brand value maps to exactly one drawable.
    return when (brand) {
        null -> null
        PaymentMethodUI.Brand.VISA -> R.drawable.ic_visa
        PaymentMethodUI.Brand.MASTERCARD -> R.drawable.ic_mastercard
        PaymentMethodUI.Brand.AMERICAN_EXPRESS -> R.drawable.stripe_ic_amex
        PaymentMethodUI.Brand.GOOGLE_PAY -> R.drawable.ic_googlepay
        PaymentMethodUI.Brand.APPLE_PAY -> R.drawable.ic_applepay
        PaymentMethodUI.Brand.PAYPAL -> R.drawable.ic_paypal
    }
}

val PaymentMethodUI.last4PrettyDisplay: String
get() = "\u00b7\u00b7\u00b7\u00b7 $last4"

 val PaymentMethodUI.datePrettyDisplayed: String
get() {
    // %02d pads single digits to two, so month 7 and year 5 give 07/05.
    val month = String.format("%02d", this.expirationMonth)
    val year = String.format("%02d", this.expirationYear)
    return "$month/$year"
}

val PaymentMethodUI.displayName: String
get() {
    // PayPal entries have no card number, so they show the email, while every other brand shows
    // the masked last4 followed by the padded expiry.
    return if (brand == PaymentMethodUI.Brand.PAYPAL) {
        this.email
    } else {
        val last4 = this.last4
        val month = String.format("%02d", this.expirationMonth)
        val year = String.format("%02d", this.expirationYear)
        "\u00b7\u00b7\u00b7\u00b7 $last4 - $month/$year"
    }
}

fun PaymentMethodUI.isExpired():Boolean {
    val year = this.expirationYear
    val month = this.expirationMonth
    // Without both parts of the expiry, the method is treated as not expired.
    if (year == null || month == null) {
        return false
    }
    val currentDate = Date()
    val dateFormat = SimpleDateFormat("yyyyMM")
    val currentYearMonth = dateFormat.format(currentDate).toInt()

    // Ensure month is two-digits
    val monthString = String.format("%02d", month)
    // Padding month 3 to 03 keeps the yyyyMM shape, so a four-digit year Y yields Y*100+3.
    val expirationYearMonth = "$year${monthString}".toInt()

    // A card that expires in the current month is not yet expired; only a strictly earlier month
    // returns true.
    return expirationYearMonth < currentYearMonth
}

fun PaymentMethod.toPaymentMethodUI(defaultPaymentMethod: String): PaymentMethodUI {
    val brand = when (this.type) {
        // Only the CARD type looks at the provider; a missing or UNKNOWN type, or a card with no
        // provider, gets a null brand.
        null, PaymentMethod.PaymentMethodType.UNKNOWN -> null
        PaymentMethod.PaymentMethodType.CARD -> when (this.brand) {
            null -> null
            PaymentMethod.CardProvider.VISA -> PaymentMethodUI.Brand.VISA
            PaymentMethod.CardProvider.MASTERCARD -> PaymentMethodUI.Brand.MASTERCARD
            PaymentMethod.CardProvider.AMERICAN_EXPRESS -> PaymentMethodUI.Brand.AMERICAN_EXPRESS
        }

        PaymentMethod.PaymentMethodType.GOOGLE_PAY -> PaymentMethodUI.Brand.GOOGLE_PAY
        PaymentMethod.PaymentMethodType.APPLE_PAY -> PaymentMethodUI.Brand.APPLE_PAY
        PaymentMethod.PaymentMethodType.PAYPAL -> PaymentMethodUI.Brand.PAYPAL
    }

    val last4 = this.last4 ?: ""
    // A missing last4 or PayPal email becomes an empty string, and the positional Boolean is true
    // only when this id equals defaultPaymentMethod.
    return PaymentMethodUI(
        expirationYear = this.expirationYear,
        last4 = last4,
        expirationMonth = this.expirationMonth,
        this.id,
        brand = brand,
        defaultPaymentMethod == this.id,
        email = this.paypalInfo?.email ?: ""
    )
}
