/*
 * Shows a two-button modal for a payment error. The primary button closes it and has the host
 * activity launch the subscriptions screen for a result. The secondary button only closes it.
 */
package io.quabevan.zoov.view.subscription.modales

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.databinding.DialogPaymentErrorBinding
import io.quabevan.zoov.view.BaseDialogFragment
import io.libraries.actions.Actions

class PaymentErrorDialog : BaseDialogFragment() {

    /**
     * Inflated lazily on its first access in onCreateDialog, then reused as the dialog's content
     * view.
     */
    private val binding: DialogPaymentErrorBinding by lazy {
        DialogPaymentErrorBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        with(binding.root) {
            // If the fragment is detached, activity is null and the safe call skips the whole
            // launch, including building the intent. The dialog is still dismissed. The intent's
            // context comes from binding.getContext(), an extension imported from core.utils.
            setOnPrimaryButtonClickListener {
                dismiss()
                // 120 is the request code for the subscriptions screen
                activity?.startActivityForResult(Actions.openSubscriptionsIntent(binding.getContext(), null, true),
                    120)
            }
            setOnSecondaryButtonClickListener {
                dismiss()
            }

            // The return exits onCreateDialog from inside with, where this is binding.root.
            return AlertDialog.Builder(requireActivity())
                .setView(this)
                .create()
                .apply {
                    // Removes the default window background, so only the layout's own drawing is
                    // visible.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
        }
    }
}
