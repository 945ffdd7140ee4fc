/*
 * Shows a dialog about a missing payment method, built from an inflated layout whose root view
 * exposes a primary and a secondary button listener. The primary button starts the intent built by
 * `Actions.openPaymentIntent` and then dismisses the dialog; the secondary button only dismisses
 * it.
 */
package io.quabevan.zoov.view.payment_method.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import io.quabevan.zoov.databinding.DialogNoPaymentMethodBinding
import io.quabevan.zoov.view.BaseDialogFragment
import io.libraries.actions.Actions

class NoPaymentMethodDialog : BaseDialogFragment() {

    /**
     * Inflated on first access, which happens in `setupView()` during `onCreateDialog`.
     */
    private val binding by lazy {
        DialogNoPaymentMethodBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setupView()

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
            .also {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    private fun setupView() {
        binding.root.apply {
            setOnPrimaryButtonClickListener {
                // `context` is null once the fragment is detached; no activity is started then,
                // but `dismiss()` still runs.
                context?.let {
                    startActivity(Actions.openPaymentIntent(it))
                }
                dismiss()
            }

            setOnSecondaryButtonClickListener {
                dismiss()
            }
        }
    }
}
