/*
 * Shows a final, non-dismissable dialog once the account has been deleted. Its only button hands
 * RESULT_DELETE back to the host activity, finishes that activity, closes the dialog and
 * disconnects the session.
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
import io.libraries.actions.Actions
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.databinding.DialogUserDeletedBinding

class DeletedUserDialog : DialogFragment() {

    private var binding: DialogUserDeletedBinding? = null

    /**
     * Throws if accessed before onCreateDialog has inflated the binding.
     */
    val requiredBinding: DialogUserDeletedBinding
        get() = binding!!

    private fun onConfirmClick(view: View) {
        activity?.setResult(Actions.RESULT_DELETE)
        activity?.finish()
        dismiss()
        // The session is disconnected last, after the activity has already been told to finish.
        Session.disconnect()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogUserDeletedBinding.inflate(LayoutInflater.from(context))
        requiredBinding.positive.setOnClickListener(this::onConfirmClick)
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(requiredBinding.root)
            .setCancelable(false)
            .create()
        // DialogFragment applies its own cancelable flag to the dialog, so this is needed in
        // addition to the builder's setCancelable(false).
        isCancelable = false
        // A transparent window lets the inflated layout supply the visible background and shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
