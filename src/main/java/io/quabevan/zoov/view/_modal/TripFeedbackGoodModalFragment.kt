/*
 * Shows a bottom sheet confirming that good trip feedback was sent, filling an illustrated modal
 * layout with the feedback image and texts and closing the sheet when its button is tapped. The
 * view binding is created in onCreateView, read through requireBinding while the view exists, and
 * cleared in onDestroyView.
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

/**
 * Modal confirming that positive trip feedback was sent
 *
 */
class TripFeedbackGoodModalFragment : BaseBottomSheetDialogFragment() {

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, while
     * binding is null.
     */
    private val requireBinding: FragmentModalWithIlluBinding
        get() = binding!!

    private var binding: FragmentModalWithIlluBinding? = null

    private fun setupButtonListener() {
        requireBinding.button.setOnClickListener {
            super.dismiss()
        }
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int,
    ) {
        super.setExpended(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentModalWithIlluBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupButtonListener()

        // The image and the three texts are set here, after onCreateView has created the binding.
        requireBinding.imageView.setImageResource(R.drawable.illustration_feedback_top)
        requireBinding.button.setText(R.string.trip_feedback_sent_good_cta)
        requireBinding.textViewTitle.setText(R.string.trip_feedback_sent_good_title)
        requireBinding.textViewContent.setText(R.string.trip_feedback_sent_good_subtitle)
    }
}
