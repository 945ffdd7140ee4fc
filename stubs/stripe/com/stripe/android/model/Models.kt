// Stand-in of the Stripe Android SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls. It contacts no outside host, and every payment,
// confirmation, 3-D Secure, PaymentSheet, Google Pay or PayPal result answers "not paid" (canceled)
// unless a test's own call sets the outcome in [com.stripe.android.StandIn].
package com.stripe.android.model

/** Card brands the app tells apart. */
enum class CardBrand {
    Visa, MasterCard, AmericanExpress, Unknown;

    /** Digits in a full card number of this brand. */
    fun getMaxLengthForCardNumber(cardNumber: String): Int = if (this == AmericanExpress) 15 else 16

    companion object {
        /** Brand from the leading digits of a card number. */
        fun fromCardNumber(number: String?): CardBrand {
            val digits = number?.filter { it.isDigit() }.orEmpty()
            val two = digits.take(2).toIntOrNull() ?: return Unknown
            val four = digits.take(4).toIntOrNull()
            return when {
                digits.startsWith("4") -> Visa
                two == 34 || two == 37 -> AmericanExpress
                two in 51..55 || (four != null && digits.length >= 4 && four in 2221..2720) -> MasterCard
                else -> Unknown
            }
        }
    }
}

sealed class ExpirationDate {
    /** month 1..12, year with four digits. */
    data class Validated(val month: Int, val year: Int) : ExpirationDate()
}

class PaymentMethod(
    @JvmField val id: String?,
    @JvmField val billingDetails: BillingDetails? = null,
    /** The card it pays with: a card's, or the one a Google Pay method was paid with. */
    @JvmField val card: Card? = null,
) {
    data class BillingDetails(val name: String? = null)
    data class Card(val brand: CardBrand, val last4: String?, val expiryMonth: Int?, val expiryYear: Int?)
}

class PaymentMethodCreateParams private constructor(
    val card: Card?,
    val billingDetails: PaymentMethod.BillingDetails?,
) {
    class Card private constructor(
        val number: String?,
        val cvc: String?,
        val expiryMonth: Int?,
        val expiryYear: Int?,
    ) {
        class Builder {
            private var number: String? = null
            private var cvc: String? = null
            private var expiryMonth: Int? = null
            private var expiryYear: Int? = null
            fun setNumber(number: String?): Builder = apply { this.number = number }
            fun setCvc(cvc: String?): Builder = apply { this.cvc = cvc }
            fun setExpiryMonth(expiryMonth: Int?): Builder = apply { this.expiryMonth = expiryMonth }
            fun setExpiryYear(expiryYear: Int?): Builder = apply { this.expiryYear = expiryYear }
            fun build(): Card = Card(number, cvc, expiryMonth, expiryYear)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(card: Card, billingDetails: PaymentMethod.BillingDetails? = null) =
            PaymentMethodCreateParams(card, billingDetails)
    }
}

class ConfirmPaymentIntentParams private constructor(
    val paymentMethodId: String?,
    val clientSecret: String,
) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(paymentMethodId, clientSecret)
    }
}

class ConfirmSetupIntentParams private constructor(
    val paymentMethodId: String?,
    val clientSecret: String,
) {
    companion object {
        @JvmStatic
        fun create(paymentMethodId: String, clientSecret: String) = ConfirmSetupIntentParams(paymentMethodId, clientSecret)
    }
}

class PaymentIntent(val id: String?, val paymentMethodId: String?)

class SetupIntent(val id: String?, val paymentMethodId: String?)
