/*
 * A first-launch tutorial dialog that offers to open a help article or to skip. It reads its
 * navigation arguments to decide whether to show an extra referral paragraph, then wires the two
 * buttons. It hosts the inflated layout in a platform AlertDialog with a transparent window
 * background. Both buttons end by dismissing the dialog.
 */
package io.quabevan.zoov.view

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.databinding.DialogFragmentTutorialBinding
import zendesk.support.guide.ViewArticleActivity

@StabilityInferred(parameters = 0)
class StartOnBoardingDialogFragment : BaseDialogFragment() {

    private val args by navArgs<StartOnBoardingDialogFragmentArgs>()

    private var _binding: DialogFragmentTutorialBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentTutorialBinding.inflate(LayoutInflater.from(context))
        // The referral line stays hidden unless the caller passed hasReferrer = true. Its text
        // embeds the referred free-minutes count taken from remote config.
        if (args.hasReferrer) {
            binding.tutorialBodyReferral.apply {
                isVisible = true
                text = getString(
                    R.string.onboarding_tutorial_alert_body_referral,
                    RemoteConfigHelper.getReferralData().referredFreeMinutes.toString()
                )
            }
        }
        binding.tutorialSkip.setOnClickListener {
            onSkipClicked(it)
        }
        binding.tutorialStart.setOnClickListener {
            onStartClicked(it)
        }
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
            .apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    private fun onStartClicked(view: View) {
        // If the help config or its article id is missing, no article opens, but the dialog still
        // closes.
        RemoteConfigHelper.getHelpConfig()?.onboardingTutorialArticleId?.let {
            // The article screen opens on the clicked view's context, with its contact-us button
            // hidden.
            ViewArticleActivity.builder(it.toLong())
                .withContactUsButtonVisible(false)
                .show(view.context)
        }
        dismiss()
    }

    private fun onSkipClicked(view: View) {
        dismiss()
    }
}
