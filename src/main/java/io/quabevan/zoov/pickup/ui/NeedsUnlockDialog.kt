/*
 * Shows a two-button dialog built from an inflated layout. The positive button runs
 * onConfirmListener, if one is set, and then dismisses the dialog, while the negative button only
 * dismisses it.
 */
package io.quabevan.zoov.pickup.ui

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import io.quabevan.zoov.pickup.databinding.DialogNeedsUnlockBinding

class NeedsUnlockDialog : DialogFragment() {

  private var _binding: DialogNeedsUnlockBinding? = null
  /**
   * Throws if read before onCreateDialog assigns _binding.
   */
  private val binding get() = _binding!!

  /**
   * Callers assign this before showing the dialog. Nothing saves it, so after recreation it is
   * null and the positive button only dismisses.
   */
  var onConfirmListener: (() -> Unit)? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    _binding = DialogNeedsUnlockBinding.inflate(LayoutInflater.from(context))
    binding.negative.setOnClickListener {
      dismiss()
    }
    binding.positive.setOnClickListener {
      onConfirmListener?.invoke()
      dismiss()
    }
    return AlertDialog.Builder(requireActivity())
      .setView(binding.root)
      .create().also {
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      }
  }
}
