package io.quabevan.zoov.utils.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.ModalAlertVerticalBinding

/**
 * Simple ModalAlert utility that stacks green and purple buttons vertically to make enabling and
 * disabling buttons easier.
 */
@Suppress("unused")
class ModalAlertVertical(context: Context, layoutInflater: LayoutInflater) {
    private val dialog = BottomSheetDialog(context, R.style.AppTheme_CustomBottomSheetDialogTheme)
    /**
     * With a null parent, the root element's XML layout params are not applied at inflation. The
     * view is attached later by setContentView.
     */
    private val binding: ModalAlertVerticalBinding = ModalAlertVerticalBinding
        .bind(layoutInflater.inflate(R.layout.modal_alert_vertical, null))

    /**
     * Both buttons start hidden. Only those given a label through a set*Button call appear.
     */
    init {
        binding.modalAlertButtonPurple.isVisible = false
        binding.modalAlertButtonGreen.isVisible = false
    }

    /**
     * Every button runs its listener and then dismisses the dialog. Binding the same button again
     * replaces both its text and its listener.
     */
    private fun bindButton(button: Button, text: String, listener: (View) -> Unit) {
        button.isVisible = true
        button.text = text
        button.setOnClickListener {
            listener.invoke(it)
            dismiss()
        }
    }

    /**
     * Dismisses the current modal.
     */
    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Sets cancel listener.
     */
    fun setCancelListener(function: () -> Unit) {
        // This fires on cancel, such as a back press or an outside touch. It does not fire when a
        // button closes the modal through dismiss().
        dialog.setOnCancelListener {
            function.invoke()
        }
    }

    /**
     * Sets green button with a listener.
     */
    fun setGreenButton(@StringRes text: Int, function: (View) -> Unit) {
        // Strings come from the inflated root's context, because the constructor context is not
        // kept.
        val string = binding.root.context.getString(text)
        setGreenButton(string, function)
    }

    /**
     * Sets icon.
     */
    fun setIcon(@DrawableRes res: Int) {
        binding.modalAlertImageViewIcon.setImageResource(res)
    }

    /**
     * Sets message (main textfield).
     */
    fun setMessage(@StringRes text: Int) {
        val string = binding.root.context.getString(text)
        setMessage(string)
    }

    /**
     * Sets purple button with a listener.
     */
    fun setPurpleButton(@StringRes text: Int, function: (View) -> Unit) {
        val string = binding.root.context.getString(text)
        setPurpleButton(string, function)
    }

    /**
     * Sets title.
     */
    fun setTitle(@StringRes text: Int) {
        val string = binding.root.context.getString(text)
        setTitle(string)
    }

    /**
     * Shows modal.
     */
    fun show() {
        // Content is attached only here, so every set* call made before show() is reflected.
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * Sets green button with a listener.
     */
    fun setGreenButton(text: String, function: (View) -> Unit) {
        bindButton(binding.modalAlertButtonGreen, text, function)
    }

    /**
     * Sets message (main textfield).
     */
    fun setMessage(text: String) {
        binding.modalAlertTextViewContent.text = text
    }

    /**
     * Sets purple button with a listener.
     */
    fun setPurpleButton(text: String, function: (View) -> Unit) {
        bindButton(binding.modalAlertButtonPurple, text, function)
    }

    /**
     * Sets title.
     */
    fun setTitle(text: String) {
        binding.modalAlertTextViewTitle.text = text
    }
}
