/*
 * Shows a dialog that explains a payment authorization, with the amount taken from the PaymentInfo
 * argument that newInstance stores. The view comes from a lazily inflated binding that
 * onCreateDialog fills in and wraps in an AlertDialog. The primary and secondary buttons call the
 * caller-set listener and then dismiss the dialog. The primary button also saves an opt-out
 * preference when its checkbox is ticked. The listeners live only in fields, not in the arguments,
 * so a recreated fragment has them null until they are set again.
 */
package io.quabevan.zoov.view.map._loader.startAndConnect

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.databinding.DialogFragmentAuthorizationGuidanceBinding
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.quabevan.zoov.network.model.pricing.prettyPrint
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import kotlinx.coroutines.launch
import zendesk.support.guide.ViewArticleActivity

class AuthorizationGuidanceDialogFragment : DialogFragment() {
    companion object {
        const val ARG_PAYMENT_INFO = "ARG_PAYMENT_INFO"

        fun newInstance(paymentInfo: PaymentInfo) =
            AuthorizationGuidanceDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_PAYMENT_INFO, paymentInfo) }
            }
    }

    val binding by lazy {
        DialogFragmentAuthorizationGuidanceBinding.inflate(LayoutInflater.from(context))
    }

    var onPositiveClickListener: (() -> Unit)? = null
    var onNegativeClickListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = binding.run {
        // A missing argument, or one of another type, gives null here, so the dialog shows an
        // amount of 0 rather than failing.
        val paymentInfo = arguments?.getSerializable(ARG_PAYMENT_INFO) as? PaymentInfo

        // Switching the receiver to the fragment makes getString and the method references resolve
        // on the fragment, while the binding's views stay reachable through the outer receiver.
        this@AuthorizationGuidanceDialogFragment.run {
            primaryButton.setOnClickListener(::onPrimaryClick)
            secondaryButton.setOnClickListener(::onNegativeClick)

            // The currency always comes from the default_currency resource; only the number comes
            // from the payment info.
            val amount = MoneyAmount(paymentInfo?.amount ?: 0, root.context.getString(R.string.default_currency))
            subtitleTextView.text = getString(
                R.string.popup_authorization_guidance_body,
                amount.prettyPrint(root.context)
            )
            moreTextView.visibility = View.VISIBLE
            moreTextView.setOnClickListener(::onMoreClick)
        }

        // A transparent window background means only the inflated layout's own drawing is visible,
        // not the default dialog frame.
        AlertDialog.Builder(requireActivity())
            .setView(root)
            .create().apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    private fun onPrimaryClick(view: View) = with(binding) {
        // The preference write is launched in a coroutine, and the listener and dismiss below run
        // without waiting for it.
        lifecycleScope.launch {
            if (noMoreDisplay.isChecked) {
                FifteenPreferences.stopDisplayAuthorisationGuidanceDialog(binding.context)
            }
        }
        onPositiveClickListener?.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        onNegativeClickListener?.invoke()
        dismiss()
    }

    private fun onMoreClick(view: View) = with(binding) {
        // Opens a Zendesk help article by its fixed id, with the contact-us button hidden.
        ViewArticleActivity.builder(360034645573L)
            .withContactUsButtonVisible(false)
            .show(root.context)
    }
}
