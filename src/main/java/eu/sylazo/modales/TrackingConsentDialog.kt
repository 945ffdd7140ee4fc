/*
 * Shows a tracking-consent prompt that cannot be cancelled, using the binding's root view inside
 * an AlertDialog. Each button sends OPT_IN_TYPE_TRACKING to the ViewModel as accepted or declined,
 * then dismisses the dialog at once while the save continues on its own coroutine.
 */
package eu.sylazo.modales

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import io.quabevan.modales.R
import io.quabevan.modales.databinding.DialogOptinConsentBinding
import io.quabevan.zoov.network.model.user.OptInType

class TrackingConsentDialog : DialogFragment() {

    /**
     * Inflated on first access inside onCreateDialog, so the fragment must already be attached to
     * a context.
     */
    private val binding: DialogOptinConsentBinding by lazy { DialogOptinConsentBinding.inflate(LayoutInflater.from(context)) }

    private val viewModel: OptInConsentViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = binding.root

        root.titleText = getString(R.string.popup_tracking_consent_title)
        root.subtitleText = getString(R.string.popup_tracking_consent_subtitle)
        root.setOnPrimaryButtonClickListener {
            viewModel.onPrimaryButtonClicked(OptInType.OPT_IN_TYPE_TRACKING)
            dismiss()
        }
        root.setOnSecondaryButtonClickListener {
            viewModel.onSecondaryButtonClicked(OptInType.OPT_IN_TYPE_TRACKING)
            dismiss()
        }

        val alertDialog = AlertDialog.Builder(requireActivity())
            .setView(root)
            .create()

        // A transparent window lets the root view's own shape show instead of the default dialog
        // frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back presses and outside taps are ignored, so only a button choice closes the dialog.
        isCancelable = false

        return alertDialog
    }
}
