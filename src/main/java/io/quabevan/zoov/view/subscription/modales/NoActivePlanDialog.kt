/*
 * Shows a two-button modal built from an inflated layout. The primary button closes the modal and
 * asks the host activity to open the subscriptions screen for a result. The secondary button only
 * closes it.
 */
package io.quabevan.zoov.view.subscription.modales

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import io.quabevan.zoov.databinding.DialogNoActivePlanBinding
import io.quabevan.zoov.view.BaseDialogFragment
import io.libraries.actions.Actions

class NoActivePlanDialog : BaseDialogFragment() {

    /**
     * Inflated once, on first access, with the fragment's context. onCreateDialog is that first
     * access, so the view exists before the dialog is built.
     */
    private val binding: DialogNoActivePlanBinding by lazy {
        DialogNoActivePlanBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        with(binding.root) {
            // dismiss() runs before the launch, so the modal is already closing when the next
            // screen opens. activity?.let skips the launch if the fragment is no longer attached.
            // Because the host activity starts the intent, the result reaches the activity's
            // onActivityResult, not this fragment.
            setOnPrimaryButtonClickListener {
                dismiss()
                activity?.let { hostActivity ->
                    // 120 is the request code for the subscriptions screen
                    hostActivity.startActivityForResult(
                        Actions.openSubscriptionsIntent(hostActivity, null, true),
                        120
                    )
                }
            }
            setOnSecondaryButtonClickListener {
                dismiss()
            }

            // The return inside with exits onCreateDialog. Here this is binding.root, which
            // becomes the whole content of the dialog.
            return AlertDialog.Builder(requireActivity())
                .setView(this)
                .create()
                .apply {
                    // Clears the default dialog window background, so only the layout's own
                    // drawing shows.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
        }
    }
}
