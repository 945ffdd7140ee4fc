/*
 * Shows the first account-deletion prompt as an AlertDialog wrapping an inflated view binding,
 * with the window background cleared. Cancel only pops this dialog. Confirm pops it and then opens
 * the feedback dialog, passing along the firstName and email navigation arguments it received.
 */
package io.quabevan.zoov.user.ui.delete_user

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.databinding.DialogDeleteUserConfirmBinding

class DeleteUserConfirmDialog : DialogFragment() {

    private lateinit var binding: DialogDeleteUserConfirmBinding
    private val args: DeleteUserConfirmDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogDeleteUserConfirmBinding.inflate(LayoutInflater.from(context))

        binding.negative.setOnClickListener(this::onCancelClicked)

        binding.positive.setOnClickListener(this::onConfirmClicked)

        // Clears the default window background so only the inflated layout draws.
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
            .apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateUp()
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Pops this dialog before navigating, so the feedback dialog replaces it instead of
        // opening on top of it. Both calls use the same NavController.
        findNavController().navigateUp()
        findNavController().navigate(
            DeleteUserConfirmDialogDirections.actionGlobalDeleteUserFeedbackDialog(
                args.firstName,
                args.email
            )
        )
    }

}
