/*
 * Holds raw card entry values and builds a Stripe card parameter object from them only when all
 * four parts are present. hasError is true whenever card is null.
 */
package io.quabevan.zoov.payment

import com.stripe.android.model.ExpirationDate
import com.stripe.android.model.PaymentMethodCreateParams

data class CardTexts(
    var number: String?,
    var expiryDate: ExpirationDate.Validated?,
    var cvc: String?
)

val CardTexts.card: PaymentMethodCreateParams.Card?
    get() {
        val number = number ?: return null
        val cvc = cvc ?: return null
        /**
         * Month and year both come from the validated expiry, so a missing expiry alone makes card
         * null.
         */
        val expiryMonth = expiryDate?.month ?: return null
        val expiryYear = expiryDate?.year ?: return null
        return PaymentMethodCreateParams.Card.Builder()
            .setNumber(number)
            .setCvc(cvc)
            .setExpiryMonth(expiryMonth)
            .setExpiryYear(expiryYear)
            .build()
    }

fun CardTexts.hasError(): Boolean = card == null
