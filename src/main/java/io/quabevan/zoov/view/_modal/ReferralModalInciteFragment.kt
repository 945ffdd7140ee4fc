/*
 * Shows a bottom sheet inviting the user to refer others, with the referral free minutes read from
 * remote config. The view binding lives from onCreateView to onDestroyView. The button navigates
 * to the referral screen through the global action and then dismisses the sheet.
 */
package io.quabevan.zoov.view._modal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.databinding.FragmentReferralInciteBinding
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseBottomSheetDialogFragment

class ReferralModalInciteFragment : BaseBottomSheetDialogFragment() {

  /**
   * Cleared in onDestroyView. getBinding throws if it is called while no view exists.
   */
  private var binding: FragmentReferralInciteBinding? = null
  private fun getBinding(): FragmentReferralInciteBinding = binding!!

  private fun bindClickListeners() {
    getBinding().button.setOnClickListener(::onReferralClicked)
  }

  private fun onReferralClicked(view: View) {
    NavigationMainDirections.actionGlobalReferralFragment().also {
      findNavController().navigateSafe(it)
      // Dismisses after the navigation call, so the sheet closes whether or not navigateSafe
      // navigated.
      super.dismiss()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // The base result is discarded, and this fragment's own binding root becomes the view.
    super.onCreateView(inflater, container, savedInstanceState)

    binding = FragmentReferralInciteBinding.inflate(layoutInflater)
    return getBinding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bindClickListeners()

    // The minutes value is turned into a string before it fills the resource's format argument.
    getBinding().textViewContent.text =
      getString(R.string.referral_added_card_body, RemoteConfigHelper.referralData.referredFreeMinutes.toString())
  }

  override fun setupDialog(dialog: Dialog, style: Int) {
    // Replaces the default setupDialog entirely with the base class's setExpended.
    super.setExpended(dialog)
  }
}
