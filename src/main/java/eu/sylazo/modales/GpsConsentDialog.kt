/*
 * Shows a geolocation consent dialog that cannot be cancelled, in which each of its two buttons
 * reports an opt-in choice to a view model and then closes the dialog. isLeasingVariant picks the
 * opt-in type on every click, so both buttons send the same type and differ only in which view
 * model method they call. The layout is inflated lazily and becomes the AlertDialog's content
 * view.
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
import io.quabevan.modales.databinding.DialogOptinConsentBinding
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.model.user.OptInType

class GpsConsentDialog : DialogFragment() {
    /**
     * Inflated on first access, which is onCreateDialog, so the fragment's context is attached by
     * then.
     */
    private val binding: DialogOptinConsentBinding by lazy {
        DialogOptinConsentBinding.inflate(LayoutInflater.from(context))
    }
    private val viewModel: OptInConsentViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding.root.setOnPrimaryButtonClickListener {
            viewModel.onPrimaryButtonClicked(
                if (isLeasingVariant()) {
                    OptInType.OPT_IN_TYPE_GEOLOCATION_LEASING
                } else {
                    OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING
                },
            )
            // Dismissal follows the view model call, so the choice is reported before the fragment
            // starts closing.
            this.dismiss()
        }

        binding.root.setOnSecondaryButtonClickListener {
            viewModel.onSecondaryButtonClicked(
                if (isLeasingVariant()) {
                    OptInType.OPT_IN_TYPE_GEOLOCATION_LEASING
                } else {
                    OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING
                },
            )

            this.dismiss()
        }


        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
            .apply {
                // A transparent window background lets the inflated layout supply the dialog's
                // visible shape.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            .also {
                // Inside also, `this` is still the fragment, so this sets
                // DialogFragment.isCancelable: back presses and outside taps cannot close it,
                // leaving the two buttons as the only exits.
                isCancelable = false
            }
    }
}
