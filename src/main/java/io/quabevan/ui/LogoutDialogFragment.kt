/*
 * Asks the user to confirm logout. onCreateDialog inflates the layout, wires the cancel and
 * confirm buttons, and wraps the view in an AlertDialog whose window is transparent.
 */
package io.quabevan.ui

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import io.ui_components.databinding.DialogFragmentLogoutBinding

class LogoutDialogFragment : DialogFragment() {

    private var binding: DialogFragmentLogoutBinding? = null

    /**
     * Set by the host; when it is null, confirming only dismisses the dialog.
     */
    var onLogoutConfirmListener: (() -> Unit)? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogFragmentLogoutBinding.inflate(
            LayoutInflater.from(context
            )
        )

        requireBinding().logoutNegative.setOnClickListener {
            this.dismiss()
        }

        requireBinding().logoutPositive.setOnClickListener {
            this.onLogoutConfirmListener?.let { it() }
            this.dismiss()
        }

        // The transparent window background lets the layout's own shape show instead of the
        // platform dialog frame.
        return AlertDialog.Builder(requireActivity())
            .setView(requireBinding().root)
            .create().apply {
                this.window?.setBackgroundDrawable(
                    ColorDrawable(
                        0
                    )
                )
            }
    }

    /**
     * Throws if called before onCreateDialog has set the binding.
     */
    private fun requireBinding() = this.binding!!


}
