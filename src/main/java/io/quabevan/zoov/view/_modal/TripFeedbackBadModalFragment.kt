/*
 * Shows a bottom sheet built from FragmentModalWithIlluBinding and filled with the
 * trip_feedback_sent_not_good image, texts and button label. The binding lives only from
 * onCreateView until onDestroyView.
 */
package io.quabevan.zoov.view._modal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.FragmentModalWithIlluBinding
import io.quabevan.zoov.view.BaseBottomSheetDialogFragment

class TripFeedbackBadModalFragment : BaseBottomSheetDialogFragment() {
  private var binding: FragmentModalWithIlluBinding? = null

  /**
   * Throws NullPointerException if called before onCreateView or after onDestroyView, because
   * binding is null at those times.
   */
  fun requireBinding(): FragmentModalWithIlluBinding = binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = FragmentModalWithIlluBinding.inflate(layoutInflater)
    return requireBinding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding here releases the view hierarchy while the fragment instance itself
    // lives on.
    binding = null
  }

  override fun setupDialog(dialog: Dialog, style: Int) {
    // Passes the dialog to setExpended from the base class.
    setExpended(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindButtonListener()
    requireBinding().imageView.setImageResource(R.drawable.illustration_feedback_bad)
    requireBinding().button.setText(R.string.trip_feedback_sent_not_good_cta)
    requireBinding().textViewTitle.setText(R.string.trip_feedback_sent_not_good_title)
    requireBinding().textViewContent.setText(R.string.trip_feedback_sent_not_good_subtitle)
  }

  private fun bindButtonListener() {
    // A click closes the sheet through the inherited dismiss, and no other action runs.
    requireBinding().button.setOnClickListener { super.dismiss() }
  }
}
