package io.quabevan.zoov.utils.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.ModalErrorBinding

/**
 * A pretty dialog with multiple buttons
 */
class ModalError(val context: Context, layoutInflater: LayoutInflater) {

    /**
     * The sheet is built here, but it gets its content view only in show().
     */
    private val bottomSheet = BottomSheetDialog(context, R.style.AppTheme_CustomBottomSheetDialogTheme)
    private val binding: ModalErrorBinding by lazy { ModalErrorBinding.inflate(layoutInflater) }

    /**
     * Touching binding here inflates the layout while the object is being built. All three buttons
     * start hidden, and only those passed to a set*Button call become visible.
     */
    init {
        binding.modalErrorButtonRed.visibility = View.GONE
        binding.modalErrorButtonBlue.visibility = View.GONE
        binding.modalErrorButtonGreen.visibility = View.GONE
    }

    //-----------------------------------------------------------------------------
    // MARK: - PRIVATE FUNCTIONS
    //-----------------------------------------------------------------------------

    /**
     * Called after a button click. Execute behaviour and close modal
     *
     * @param onClick: (View) -> Unit The behaviour to execute after clicking on a button
     * @param view: View The view of a button
     */
    private fun onButtonClicked(onClick: (view: View) -> Unit, modalError: ModalError, view: View) {
        // The caller's behaviour runs before dismiss, so isShowing() is still true inside it.
        // Every button click closes the modal.
        onClick(view)
        modalError.dismiss()
    }

    /**
     * Called when modal is cancelled
     *
     * @param onCancel: () -> Unit The behaviour to execute when the modal is cancelled
     * @param di: DialogInterface The cancelled dialog
     */
    private fun onCancelled(onCancel: () -> Unit, di: DialogInterface) {
        onCancel()
    }

    /**
     * Bind a button with context: text to dispay and an onClickListener
     *
     * @param button: Button The button to bind
     * @param text: String The texte to display on button
     * @param onClick: (View) -> Unit The behaviour to execute after clicking on a button
     */
    private fun bindButton(button: Button, text: String, onClick: (View) -> Unit) {
        // This undoes the hidden default from init for this button only.
        button.visibility = View.VISIBLE
        button.text = text

        // A later call for the same button replaces both its text and its listener.
        button.setOnClickListener { view ->
            this.onButtonClicked(onClick, this, view)
        }
    }

    //-----------------------------------------------------------------------------
    // MARK: - PUBLIC FUNCTIONS
    //-----------------------------------------------------------------------------

    /**
     * Dismiss the modal
     */
    fun dismiss() {
        this.bottomSheet.dismiss()
    }

    /**
     * Return the visibility of the modal
     *
     * @return Boolean Is modal visible or not
     */
    fun isShowing(): Boolean {
        return this.bottomSheet.isShowing
    }

    /**
     * Set the blue button with context: text to display and an onClickListener
     *
     * @param text: Int The texte to display on button (string ressource)
     * @param function: (View) -> Unit The behaviour to execute after clicking on a button
     */
    fun setBlueButton(@StringRes text: Int, function: (View) -> Unit) {
        this.setBlueButton(this.context.getString(text), function)
    }

    /**
     * Set behaviour when modal is cancelled
     *
     * @param function: () -> Unit Behaviour when modal is cancelled
     */
    fun setCancelListener(function: () -> Unit) {
        // This fires on a back press or a tap outside, not on button clicks, because those dismiss
        // the dialog rather than cancel it.
        this.bottomSheet.setOnCancelListener { di -> onCancelled(function, di) }
    }

    /**
     * Set the green button with context: text to display and an onClickListener
     *
     * @param text: Int The texte to display on button (string ressource)
     * @param function: (View) -> Unit The behaviour to execute after clicking on a button
     */
    fun setGreenButton(@StringRes text: Int, function: (View) -> Unit) {
        this.setGreenButton(this.context.getString(text), function)
    }

    /**
     * Set the icon to display in modal
     *
     * @param res: Int? The icon (drawable ressource)
     */
    fun setIcon(@DrawableRes res: Int?) {
        // A null leaves whatever icon the layout already shows.
        res?.let { id ->
            this.binding.modalErrorImageViewIcon.setImageResource(id)
        }
    }

    /**
     * Set the message to display in modal
     *
     * @param text: Int The message to display (string ressource)
     */
    fun setMessage(@StringRes text: Int) {
        this.setMessage(this.context.getString(text))
    }

    /**
     * Set the red button with context: text to display and an onClickListener
     *
     * @param text: Int The texte to display on button (string ressource)
     * @param function: (View) -> Unit The behaviour to execute after clicking on a button
     */
    fun setRedButton(@StringRes text: Int, function: (View) -> Unit) {
        this.setRedButton(this.context.getString(text), function)
    }

    /**
     * Set the title to display in modal
     *
     * @param text: Int The title to display (string ressource)
     */
    fun setTitle(@StringRes text: Int) {
        this.setTitle(this.context.getString(text))
    }

    /**
     * Show the modal. To use after configuration
     */
    fun show() {
        // Content is attached only here, so configure the modal first. Later set* calls still
        // change the same views.
        this.bottomSheet.setContentView(this.binding.root)
        this.bottomSheet.show()
    }

    fun setBlueButton(text: String, function: (View) -> Unit) {
        this.bindButton(this.binding.modalErrorButtonBlue, text, function)
    }

    fun setGreenButton(text: String, function: (View) -> Unit) {
        this.bindButton(this.binding.modalErrorButtonGreen, text, function)
    }

    fun setMessage(text: String?) {
        // A null hides the message view, and a later non-null call does not make it visible again.
        text?.let {
            this.binding.modalErrorTextViewContent.text = it
        } ?: run {
            this.binding.modalErrorTextViewContent.visibility = View.GONE
        }
    }

    fun setRedButton(text: String, function: (View) -> Unit) {
        this.bindButton(this.binding.modalErrorButtonRed, text, function)
    }

    fun setTitle(text: String) {
        this.binding.modalErrorTextViewTitle.text = text
    }
}
