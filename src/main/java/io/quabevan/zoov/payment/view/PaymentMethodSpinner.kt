/*
 * Combines a spinner, its text input layout and an add button into one payment-method picker.
 * Assigning paymentMethods or isWalletEnabled rebuilds the adapter: saved methods first, then an
 * add-card entry, then add-PayPal and add-Google-Pay entries when those flags are set. After the
 * rebuild, the previous selection is applied again by id. The two availability flags do not
 * rebuild on their own, so they must be set before paymentMethods to take effect. Picking an add
 * entry or pressing the add button clears any error and reports a SpinnerPaymentMethodAddType
 * through onAddPaymentMethodListener.
 */
package io.quabevan.zoov.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import io.quabevan.zoov.network.model.user.PaymentMethod
import io.quabevan.zoov.payment.R
import io.quabevan.zoov.payment.databinding.LayoutPaymentMethodSpinnerBinding

open class PaymentMethodSpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this layout on first use, which happens during construction because
     * init wires the listeners.
     */
    private val binding: LayoutPaymentMethodSpinnerBinding by lazy {
        LayoutPaymentMethodSpinnerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var isWalletEnabled: Boolean = false
        set(value) {
            field = value
            refreshViews()
        }

    var onAddPaymentMethodListener: ((SpinnerPaymentMethodAddType) -> Unit)? = null
    var googlePayAvailable = false
    var paypalAvailable = false
    var paymentMethods: List<PaymentMethod> = emptyList()
        set(value) {
            field = value
            refreshViews()
        }

    var error: String?
        get() = binding.inputLayoutPaymentMethods.error?.toString()
        set(value) {
            binding.inputLayoutPaymentMethods.error = value
        }

    /**
     * Null when nothing is selected or when an add entry is selected. Setting it selects the
     * matching saved method, or falls back to position 0.
     */
    var selectedPaymentMethodId: String?
        get() {
            val selected = binding.spinnerPaymentMethods.selectedItem
            return if (selected is SpinnerPaymentItem.SpinnerPaymentMethodItem) selected.id
            else null
        }
        set(value) {
            selectPaymentMethodById(value)
        }

    init {
        initListeners()
    }

    private fun refreshViews() {
        val methods = paymentMethods.toMutableList()
        if (methods.isEmpty()) {
            binding.spinnerPaymentMethods.visibility = View.GONE
            binding.inputLayoutPaymentMethods.visibility = View.GONE
            binding.addPaymentButton.visibility = View.VISIBLE
        } else {
            // Read before the adapter is replaced, since the new adapter drops the old selection.
            // For example, methods A and B with B chosen and PayPal available yield A, B, add
            // card, add PayPal, and B is selected again at index 1.
            val selectedPaymentMethodId = selectedPaymentMethodId
            val spinnerItems = ArrayList<SpinnerPaymentItem>()
            spinnerItems.addAll(methods.toSpinnerPaymentItem())
            spinnerItems.add(
                SpinnerPaymentItem.SpinnerPaymentMethodAddItem(
                    SpinnerPaymentMethodAddType.CARD, context.getString(R.string.payment_modal_checkout_cta_add_pm)
                )
            )

            if (paypalAvailable) {
                spinnerItems.add(
                    SpinnerPaymentItem.SpinnerPaymentMethodAddItem(
                        SpinnerPaymentMethodAddType.PAYPAL, context.getString(R.string.add_paypal_method)
                    )
                )
            }
            if (googlePayAvailable) {
                spinnerItems.add(
                    SpinnerPaymentItem.SpinnerPaymentMethodAddItem(
                        SpinnerPaymentMethodAddType.GOOGLE_PAY,
                        context.getString(R.string.add_google_pay_method)
                    )
                )
            }

            binding.spinnerPaymentMethods.adapter = PaymentMethodAdapter(
                binding.root.context, R.layout.dropdown_menu_popup_item, spinnerItems
            )
            selectPaymentMethodById(selectedPaymentMethodId)
            binding.spinnerPaymentMethods.visibility = View.VISIBLE
            binding.inputLayoutPaymentMethods.visibility = View.VISIBLE
            binding.addPaymentButton.visibility = View.GONE
        }
    }

    fun selectPaymentMethodById(paymentMethodId: String?) {
        val adapter =
            binding.spinnerPaymentMethods.adapter as? PaymentMethodAdapter
        val paymentMethods = adapter?.getList() ?: emptyList()
        // An id with no match, a null id, or no adapter yet all give index -1, so position 0 is
        // selected.
        val index = paymentMethods.indexOfFirst { it is SpinnerPaymentItem.SpinnerPaymentMethodItem && it.id == paymentMethodId }
        binding.spinnerPaymentMethods.setSelection(if (index != -1) index else 0)
    }


    private fun initListeners() {
        binding.addPaymentButton.setOnClickListener {
            error = null
            onAddPaymentMethodListener?.invoke(SpinnerPaymentMethodAddType.CARD)
        }

        binding.spinnerPaymentMethods.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                error = null
                val item = parent?.getItemAtPosition(position)
                if (item is SpinnerPaymentItem.SpinnerPaymentMethodAddItem) {
                    onAddPaymentMethodListener?.invoke(item.type)
                    // The getter now sees the add entry and returns null, so this moves the
                    // spinner back to position 0 instead of leaving an action entry selected.
                    selectPaymentMethodById(selectedPaymentMethodId)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
