/*
 * Renders each entry of a payment-method spinner, for both the closed field and its drop-down,
 * from a list of SpinnerPaymentItem values. Saved methods get a label chosen from wallet, PayPal
 * email or masked card digits, plus a brand or provider logo when one is known. Add entries get a
 * plus icon with header styling. Rows are recycled, so each branch of getView resets what the
 * other branch changes, using the default text colour and background stored in the view's tag when
 * the row is first inflated.
 */
package io.quabevan.zoov.payment.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import io.quabevan.zoov.network.model.user.PaymentMethod
import io.quabevan.zoov.payment.R

internal class PaymentMethodAdapter(
    context: Context, @LayoutRes private val layoutResId: Int, private val items: List<SpinnerPaymentItem>
) : ArrayAdapter<SpinnerPaymentItem>(context, layoutResId, items) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Returns the same row as the closed spinner, so drop-down entries look exactly like the
     * selected value.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(layoutResId, parent, false)

        val textView = view.findViewById<TextView>(R.id.drop_down_textView)
        val imageView = view.findViewById<ImageView>(R.id.drop_down_imageView)
        // Keep the layout's own text colour and background so a recycled row can get them back.
        if (convertView == null) textView.tag = textView.textColors to textView.background

        // Hidden up front so a recycled row that showed a logo loses it when the new item has
        // none; only the saved-method branch turns it back on.
        imageView.visibility = View.GONE
        when (val item = getItem(position)) {
            is SpinnerPaymentItem.SpinnerPaymentMethodAddItem -> {
                textView.text = item.text.capitalize()
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_add_black_24dp, 0, 0, 0)
                textView.setBackgroundResource(R.drawable.bg_spinner_dropdown_header)

                textView.compoundDrawablePadding = 10
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textView.compoundDrawableTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.neutral_dark_03
                        )
                    )
                }
                textView.setTextColor(ContextCompat.getColor(context, R.color.neutral_dark_02))
            }
            is SpinnerPaymentItem.SpinnerPaymentMethodItem -> {
                // The label is chosen in this order: an empty id is the wallet, then a PayPal
                // email, then card digits. For example, last4 "4242" gives "**** **** **** 4242",
                // and a card with neither email nor last4 shows all stars.
                val pmText = if (item.id.isEmpty()) {
                    context.getString(R.string.subscription_detail_payment_method_wallet)
                } else if (item.email != null) {
                    item.email
                } else if (item.last4 != null) {
                    "**** **** **** ${item.last4}"
                } else {
                    "**** **** **** ****"
                }

                // Zero means no logo: a card with no brand, and any type not listed here, leave
                // the image hidden.
                val res = when (item.type) {
                    PaymentMethod.PaymentMethodType.CARD -> {
                        when (item.brand) {
                            PaymentMethod.CardProvider.VISA -> R.drawable.card_visa_small_color
                            PaymentMethod.CardProvider.MASTERCARD -> R.drawable.card_mastercard_small_color
                            PaymentMethod.CardProvider.AMERICAN_EXPRESS -> R.drawable.card_amex_small_color
                            null -> 0
                        }
                    }
                    PaymentMethod.PaymentMethodType.PAYPAL -> R.drawable.ic_paypal
                    PaymentMethod.PaymentMethodType.GOOGLE_PAY -> R.drawable.ic_googlepay
                    PaymentMethod.PaymentMethodType.APPLE_PAY -> R.drawable.ic_applepay
                    else -> 0
                }
                if (res != 0) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(res)

                    val bg = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_credit_card_selected, null)
                    bg?.setTint(ContextCompat.getColor(context, R.color.neutral_light_04))
                    imageView.background = bg
                }

                textView.text = pmText
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                // Undoes the add-entry styling on reused rows by restoring the colour and
                // background saved at inflation. The cast holds because every convertView that
                // reaches here was inflated, and tagged, by this adapter.
                val defaults = textView.tag as Pair<*, *>
                textView.setTextColor(defaults.first as ColorStateList)
                textView.background = defaults.second as Drawable?
            }
        }

        return view
    }

    /**
     * Gives back the exact list passed to the constructor, which PaymentMethodSpinner searches to
     * turn an id into a position.
     */
    fun getList(): List<SpinnerPaymentItem> {
        return items
    }
}
