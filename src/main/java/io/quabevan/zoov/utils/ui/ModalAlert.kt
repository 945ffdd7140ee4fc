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
import io.quabevan.zoov.databinding.ModalAlertBinding

/**
 * Simple ModalAlert utility to make showing messages easier.
 */
@Suppress("unused")
class ModalAlert(val context: Context, layoutInflater: LayoutInflater) {
    private val dialog = BottomSheetDialog(context, R.style.AppTheme_CustomBottomSheetDialogTheme)

    /**
     * The init block reads binding, so inflation still happens during construction.
     */
    private val bindingLazy: Lazy<ModalAlertBinding> = lazy {
        ModalAlertBinding.inflate(layoutInflater)
    }

    private val binding
        get() = bindingLazy.value

    /**
     * All buttons start hidden. Only those given a label through a set*Button call appear.
     */
    init {
        binding.modalAlertButtonRed.isVisible = false
        binding.modalAlertButtonBlue.isVisible = false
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
     * Sets blue button with a listener.
     */
    fun setBlueButton(@StringRes text: Int, function: (View) -> Unit) {
        // Resource strings are resolved through the context passed to the constructor.
        val string = context.getString(text)
        setBlueButton(string, function)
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
        val string = context.getString(text)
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
        val string = context.getString(text)
        setMessage(string)
    }

    /**
     * Sets red button with a listener.
     */
    fun setRedButton(@StringRes text: Int, function: (View) -> Unit) {
        val string = context.getString(text)
        setRedButton(string, function)
    }

    /**
     * Sets title.
     */
    fun setTitle(@StringRes text: Int) {
        val string = context.getString(text)
        setTitle(string)
    }

    /**
     * Shows modal.
     */
    fun show() {
        // Content is attached only at show time, so every set* call made before show() is
        // reflected.
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * Sets blue button with a listener.
     */
    fun setBlueButton(text: String, function: (View) -> Unit) {
        bindButton(binding.modalAlertButtonBlue, text, function)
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
     * Sets red button with a listener.
     */
    fun setRedButton(text: String, function: (View) -> Unit) {
        bindButton(binding.modalAlertButtonRed, text, function)
    }

    /**
     * Sets title.
     */
    fun setTitle(text: String) {
        binding.modalAlertTextViewTitle.text = text
    }
}
