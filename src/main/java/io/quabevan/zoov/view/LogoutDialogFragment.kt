/*
 * A confirmation dialog for logging out, built from its own inflated layout inside a platform
 * AlertDialog. The dialog window is transparent, so only the layout's own drawing shows. The
 * cancel button only dismisses the dialog. The confirm button first calls onLogoutConfirmListener,
 * if one is set, and then dismisses.
 */
package io.quabevan.zoov.view

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import io.quabevan.zoov.databinding.DialogFragmentLogoutBinding

@StabilityInferred(parameters = 0)
class LogoutDialogFragment : BaseDialogFragment() {

    /**
     * Optional. When it is null, confirming just closes the dialog.
     */
    var onLogoutConfirmListener: (() -> Unit)? = null

    private var _binding: DialogFragmentLogoutBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentLogoutBinding.inflate(LayoutInflater.from(context))
        binding.logoutNegative.setOnClickListener {
            onNegativeClicked()
        }
        binding.logoutPositive.setOnClickListener {
            onPositiveClicked()
        }
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create().apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun onNegativeClicked() {
        dismiss()
    }

    private fun onPositiveClicked() {
        onLogoutConfirmListener?.invoke()
        dismiss()
    }
}
