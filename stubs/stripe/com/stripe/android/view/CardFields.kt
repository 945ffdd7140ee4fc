// Stand-in of the Stripe Android SDK for local runs and tests, written from the app's calls (the SDK is not
// served here): only the members the app calls. It contacts no outside host, and every payment,
// confirmation, 3-D Secure, PaymentSheet, Google Pay or PayPal result answers "not paid" (canceled)
// unless a test's own call sets the outcome in [com.stripe.android.StandIn].
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.stripe.android.model.CardBrand
import com.stripe.android.model.ExpirationDate
import com.stripe.android.model.PaymentMethodCreateParams
import java.util.Calendar

/** Card number field; [cardBrand] follows the typed digits. */
open class CardNumberEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    val cardBrand: CardBrand
        get() = CardBrand.fromCardNumber(text?.toString())
}

/** Expiry field taking "MM/YY" (or "MMYY"); valid when the month is 1..12 and not in the past. */
open class ExpiryDateEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    val validatedDate: ExpirationDate.Validated?
        get() {
            val digits = text?.toString()?.filter { it.isDigit() }.orEmpty()
            if (digits.length != 4) return null
            val month = digits.take(2).toInt()
            val year = 2000 + digits.takeLast(2).toInt()
            if (month !in 1..12) return null
            val now = Calendar.getInstance()
            val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
            return if (year * 12 + month < current) null else ExpirationDate.Validated(month, year)
        }

    val isDateValid: Boolean
        get() = validatedDate != null
}

open class CvcEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }
}

/** One-row card form: number, expiry and CVC fields. */
open class CardInputWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val numberField = CardNumberEditText(context)
    private val expiryField = ExpiryDateEditText(context)
    private val cvcField = CvcEditText(context)
    private var postalCodeEnabled = true

    init {
        orientation = HORIZONTAL
        addView(numberField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
        addView(expiryField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cvcField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Null while the number, expiry or CVC is missing or the expiry is not valid. */
    val paymentMethodCreateParams: PaymentMethodCreateParams?
        get() {
            val number = numberField.text?.toString().orEmpty()
            val cvc = cvcField.text?.toString().orEmpty()
            val date = expiryField.validatedDate ?: return null
            if (number.isBlank() || cvc.isBlank()) return null
            return PaymentMethodCreateParams.create(
                PaymentMethodCreateParams.Card.Builder()
                    .setNumber(number).setCvc(cvc).setExpiryMonth(date.month).setExpiryYear(date.year).build()
            )
        }

    fun setPostalCodeEnabled(enabled: Boolean) {
        postalCodeEnabled = enabled
    }
}
