/*
 * Shows a firmware's title and description in a one-button dialog, reusing the tutorial layout
 * with its skip button hidden and its start button relabelled "Ok" to dismiss. The firmware is
 * kept in the fragment arguments and read back from them each time it is needed, while
 * onCreateDialog inflates the binding, fills it and wraps its root in an AlertDialog.
 */
package io.quabevan.zoov.view.map.navigation

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import io.quabevan.zoov.core.utils.firebase.FirmwareInfo
import io.quabevan.zoov.databinding.DialogFragmentTutorialBinding
import io.quabevan.zoov.view.BaseDialogFragment

class FirmwareUpdateDialogFragment() : BaseDialogFragment() {
    // In the arguments, so that a dialog that the fragment manager recreates shows the same firmware.
    constructor(firmware: FirmwareInfo) : this() {
        arguments = Bundle().apply { putSerializable("firmware", firmware) }
    }

    /**
     * Reading through requireArguments means a fragment built with the no-argument constructor and
     * no arguments set throws here instead of showing an empty dialog.
     */
    private val firmware: FirmwareInfo get() = requireArguments().getSerializable("firmware") as FirmwareInfo
    private var binding: DialogFragmentTutorialBinding? = null
    /**
     * Only usable after onCreateDialog has assigned binding; any earlier access throws.
     */
    private val requireBinding get() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogFragmentTutorialBinding.inflate(LayoutInflater.from(context))
        requireBinding.tutorialTitle.text = firmware.title
        requireBinding.tutorialBody.text = firmware.description

        // Hiding the skip button leaves "Ok" as the only way out apart from cancelling the dialog.
        requireBinding.tutorialSkip.visibility = View.GONE
        requireBinding.tutorialStart.text = "Ok"
        requireBinding.tutorialStart.setOnClickListener {
            dismiss()
        }

        val dialog = AlertDialog.Builder(requireActivity())
            .setView(requireBinding.root)
            .create()
        // A transparent window background lets only the inflated layout's own background show,
        // without the default dialog frame behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
