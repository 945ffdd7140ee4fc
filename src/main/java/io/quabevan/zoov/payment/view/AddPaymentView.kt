/*
 * A card-entry form that uses Stripe's card number, expiry and CVC fields. Its layout is inflated
 * into this ConstraintLayout the first time `binding` is read. `initListeners` wires hints that
 * appear only on focus, highlights the brand logo, and moves focus on from card number to expiry
 * to CVC. `initView` sets the starting hints, focus and autofill hints. `getCard` turns the fields
 * into PaymentMethodCreateParams.Card.
 */
package io.quabevan.zoov.payment.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.stripe.android.R
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethodCreateParams
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.payment.databinding.LayoutCardViewAddPaymentBinding

class AddPaymentView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * ViewBindingInflater is the lazy initializer, so the layout is inflated and attached on the
     * first read of `binding`, and only once.
     */
    private val bindingLazy = lazy(ViewBindingInflater(this))
    val binding: LayoutCardViewAddPaymentBinding
        get() = bindingLazy.value

    /**
     * With a null `buttonClicked`, the button click does nothing. A repeat call replaces the click
     * and focus listeners, but each `doAfterTextChanged` adds one more watcher.
     */
    fun initListeners(buttonClicked: (() -> Unit)? = null) {
        binding.apply {
            createPaymentMethodButton.setOnClickListener {
                buttonClicked?.invoke()
            }
            val addPaymentView = this@AddPaymentView
            // The hint shows only while the field has focus; null clears it when focus leaves.
            paymentMethodCreateEtCardNumber.setOnFocusChangeListener { _, hasFocus ->
                paymentMethodCreateEtCardNumber.setHint(
                    if (hasFocus) addPaymentView.context.getString(R.string.stripe_card_number_hint)
                    else null
                )
            }

            paymentMethodCreateEtExpiryDate.setOnFocusChangeListener { _, hasFocus ->
                paymentMethodCreateEtExpiryDate.setHint(
                    if (hasFocus) addPaymentView.context.getString(R.string.stripe_expiry_date_hint)
                    else null
                )
            }

            paymentMethodCreateEtCvc.setOnFocusChangeListener { _, hasFocus ->
                paymentMethodCreateEtCvc.setHint(
                    if (hasFocus) {
                        // The brand is read from the card number field each time the CVC field
                        // gains focus, so the Amex helper text follows the number currently typed.
                        if (paymentMethodCreateEtCardNumber.cardBrand === CardBrand.AmericanExpress) {
                            addPaymentView.context.getString(R.string.stripe_cvc_multiline_helper_amex)
                        } else {
                            addPaymentView.context.getString(R.string.stripe_cvc_multiline_helper)
                        }
                    } else {
                        null
                    }
                )
            }

            paymentMethodCreateEtCardNumber.showKeyboard()

            // On every edit, all three logos are reset to unselected at 0.25 alpha before the
            // matching one is lit. A brand other than these three leaves all of them dimmed.
            paymentMethodCreateEtCardNumber.doAfterTextChanged {
                paymentMethodCreateImageViewVisa.isSelected = false
                paymentMethodCreateImageViewMasterCard.isSelected = false
                paymentMethodCreateImageViewAmex.isSelected = false
                paymentMethodCreateImageViewVisa.alpha = 0.25f
                paymentMethodCreateImageViewMasterCard.alpha = 0.25f
                paymentMethodCreateImageViewAmex.alpha = 0.25f

                val image = when (binding.paymentMethodCreateEtCardNumber.cardBrand) {
                    CardBrand.Visa -> binding.paymentMethodCreateImageViewVisa
                    CardBrand.MasterCard -> binding.paymentMethodCreateImageViewMasterCard
                    CardBrand.AmericanExpress -> binding.paymentMethodCreateImageViewAmex
                    else -> null
                }
                image?.apply {
                    isSelected = true
                    alpha = 1.0f
                }

                // Spaces are stripped before counting, so "4242 4242 4242 4242" (19 chars) counts
                // as 16 and moves focus to expiry.
                val digits = it.toString().replace(" ", "")
                // The equality test moves focus only when the count equals the brand's maximum
                // exactly.
                if (digits.length == paymentMethodCreateEtCardNumber.cardBrand.getMaxLengthForCardNumber(digits)) {
                    paymentMethodCreateEtExpiryDate.requestFocus()
                }
            }

            paymentMethodCreateEtExpiryDate.doAfterTextChanged {
                // As soon as the expiry parses as a valid date, focus moves on to the CVC.
                if (paymentMethodCreateEtExpiryDate.isDateValid) {
                    paymentMethodCreateEtCvc.requestFocus()
                }
            }
        }
    }

    // Returns null while the expiry date is not valid.
    fun getCard(): PaymentMethodCreateParams.Card? = binding.apply {
        // The number is passed on as typed, spaces included.
        val number = paymentMethodCreateEtCardNumber.text.toString()
        // The `return` inside `let` is a non-local return from `getCard`. When `validatedDate` is
        // null, `apply` completes and `.let { null }` discards the binding and yields null. The
        // CVC may be null if the field has no text.
        paymentMethodCreateEtExpiryDate.validatedDate?.let { (month, year) ->
            return PaymentMethodCreateParams.Card.Builder()
                .setNumber(number)
                .setCvc(paymentMethodCreateEtCvc.text?.toString())
                .setExpiryMonth(month)
                .setExpiryYear(year)
                .build()
        }
    }.let { null }

    fun removeDefault() {
        binding.createPaymentMethodCheckBox.visibility = View.GONE
    }

    /**
     * Still reads the check box state after `removeDefault` has hidden it.
     */
    fun isDefault(): Boolean = binding.createPaymentMethodCheckBox.isChecked

    fun removeCreatePaymentMethodButton() {
        binding.createPaymentMethodButton.visibility = View.GONE
    }

    fun initView() {
        binding.apply {
            paymentMethodCreateEtCvc.setHint(null)
            // The card number hint is set here directly, because the focus listener only runs when
            // focus changes.
            paymentMethodCreateEtCardNumber.setHint(context.getString(R.string.stripe_card_number_hint))
            paymentMethodCreateEtCardNumber.requestFocus()
            paymentMethodCreateEtCardNumber.showKeyboard()
            // `setAutofillHints` exists only from API 26 (O), so older devices get no autofill
            // hints.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                paymentMethodCreateEtCardNumber.setAutofillHints("creditCardNumber")
                paymentMethodCreateEtExpiryDate.setAutofillHints("creditCardExpirationDate")
                paymentMethodCreateEtCvc.setAutofillHints("creditCardSecurityCode")
            }
        }
    }

    private class ViewBindingInflater(private val addPaymentView: AddPaymentView) :
        Function0<LayoutCardViewAddPaymentBinding> {
        override fun invoke(): LayoutCardViewAddPaymentBinding {
            val layoutInflater = LayoutInflater.from(addPaymentView.context)
            // Passing true attaches the inflated layout to the view as its parent.
            return LayoutCardViewAddPaymentBinding.inflate(layoutInflater, addPaymentView, true)
        }
    }
}
