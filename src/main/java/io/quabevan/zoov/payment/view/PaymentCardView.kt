/*
 * Wraps Stripe's card input widget in a MaterialCardView. The layout is inflated into this card
 * the first time `binding` is read. Callers read the entered card as PaymentMethodCreateParams and
 * can switch the widget's postal code field on or off.
 */
package io.quabevan.zoov.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.stripe.android.model.PaymentMethodCreateParams
import io.quabevan.zoov.payment.databinding.LayoutCardViewPaymentBinding

class PaymentCardView : MaterialCardView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val bindingLazy = lazy(ViewBindingInflater(this))
    val binding: LayoutCardViewPaymentBinding
        get() = bindingLazy.value

    fun getPaymentMethodCreateParams(): PaymentMethodCreateParams? {
        // Returns whatever the widget reports, which is null when its card input is incomplete or
        // invalid.
        return binding.cardInputWidget.paymentMethodCreateParams
    }

    fun setPostalCodeEnabled(enabled: Boolean) {
        binding.cardInputWidget.setPostalCodeEnabled(enabled)
    }

    /**
     * Serves as the lazy initializer for `bindingLazy`, and passing true attaches the inflated
     * layout to this card.
     */
    private class ViewBindingInflater(private val paymentCardView: PaymentCardView) :
        Function0<LayoutCardViewPaymentBinding> {
        override fun invoke(): LayoutCardViewPaymentBinding {
            val layoutInflater = LayoutInflater.from(paymentCardView.context)
            return LayoutCardViewPaymentBinding.inflate(
                layoutInflater,
                paymentCardView,
                true
            )
        }
    }
}
