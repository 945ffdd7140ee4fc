/*
 * Shows an in-app messaging card message as a dialog with a title, HTML body, one or two buttons
 * and a portrait image loaded asynchronously. The message and its display callbacks are fields set
 * only by newInstance. They are not read from arguments, so an instance built any other way gets a
 * self-dismissing empty dialog instead. Showing the dialog reports an impression. A button whose
 * action has a URL reports a click and opens that URL. Any dismissal reports a dismiss through
 * onDismiss. After the image request is enqueued, a coroutine resizes the image view once loading
 * finishes.
 */
package io.quabevan.zoov.view._modal

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.CardMessage
import io.quabevan.zoov.core.utils.handleUri
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.DialogInAppCardMessageBinding
import io.quabevan.zoov.view.BaseDialogFragment
import kotlinx.coroutines.launch
import kotlin.math.min

class InAppCardMessageDialogFragment : BaseDialogFragment() {

  private lateinit var cardMessage: CardMessage
  private lateinit var displayCallbacks: FirebaseInAppMessagingDisplayCallbacks

  /**
   * Inflated on first access, which happens inside onCreateDialog, so the view exists before the
   * dialog is built.
   */
  private val bindingLazy = lazy { DialogInAppCardMessageBinding.inflate(layoutInflater) }
  private val binding get() = bindingLazy.value

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = with(binding) {
    // Both fields are set only by newInstance, so a fragment built with the plain constructor has
    // neither.
    if (!this@InAppCardMessageDialogFragment::cardMessage.isInitialized || !this@InAppCardMessageDialogFragment::displayCallbacks.isInitialized) {
      ZoovLog.UI.e(
        "CardMessage or displayCallbacks is not initialized, dismiss dialog as soon as " +
          "it displayed, to avoid crashing. Use newInstance() to create the fragment instead of constructor.",
      )
      // Empty placeholder dialog that dismisses itself as soon as it is shown, so nothing here
      // reads the uninitialized fields.
      return AlertDialog.Builder(requireContext())
        .create()
        .apply {
          setOnShowListener {
            dismiss()
          }
        }
    }

    titleTextView.text = cardMessage.title.text ?: ""
    subtitleTextView.text = Html.fromHtml(cardMessage.body?.text ?: "")
    primaryButton.text = cardMessage.primaryAction.button?.text?.text ?: ""
    secondaryButton.text = cardMessage.secondaryAction?.button?.text?.text ?: ""
    // Hidden when there is no secondary action, no button or no button text, because each of these
    // cases leaves the text empty.
    secondaryButton.isVisible = secondaryButton.text != ""

    val dialog = AlertDialog.Builder(requireContext())
      .setView(binding.root)
      .create()
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Each show reports an impression through the callbacks.
    dialog.setOnShowListener(::onDialogShown)

    primaryButton.setOnClickListener { onPrimaryClick(dialog, it) }
    secondaryButton.setOnClickListener { onSecondaryClick(dialog, it) }

    val imageView = binding.imageView
    val disposable = Coil.imageLoader(imageView.context).enqueue(
      ImageRequest.Builder(imageView.context)
        .data(cardMessage.portraitImageData?.imageUrl)
        .target(imageView)
        .build()
    )

    // Runs after the request is enqueued. The resize waits on the request's job, so it happens
    // only after loading completes.
    adjustImageHeight(binding.imageView, disposable)
    return dialog
  }

  private fun onPrimaryClick(dialog: AlertDialog, view: View) {
    cardMessage.primaryAction.let {
      handleAction(dialog, it, displayCallbacks)
    }
  }

  private fun onSecondaryClick(dialog: AlertDialog, view: View) {
    cardMessage.secondaryAction.let {
      handleAction(dialog, it, displayCallbacks)
    }
  }

  private fun onDialogShown(di: DialogInterface) {
    displayCallbacks.impressionDetected()
  }

  // The DialogFragment is the dialog's dismiss listener (one set on the dialog is replaced), so the
  // dismissal is reported here. Every dismissal is reported as CLICK, including the one made by
  // handleAction when there is no URL.
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Guarded because the placeholder dialog can be dismissed without the callbacks ever being
    // set.
    if (this::displayCallbacks.isInitialized) onDialogDismissed(dialog)
  }

  private fun onDialogDismissed(di: DialogInterface) {
    displayCallbacks.messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
  }

  // Once the image is loaded, sizes the view to the bitmap's aspect ratio, capped at the view's width.
  private fun adjustImageHeight(imageView: ImageView, disposable: Disposable) =
    lifecycleScope.launch {
      // Example: with a view 300 px wide and a 600x900 bitmap, the ratio is 0.5 and the scaled
      // height is 450, so min(300, 450) sets the height to 300.
      val drawable = disposable.job.await().drawable
      // If no bitmap drawable is available, for example when the load fails, the height is left
      // unchanged.
      val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return@launch
      val newWidth = imageView.width.toFloat()
      val scaleRatio = newWidth / bitmap.width
      imageView.layoutParams.height =
        min(newWidth, bitmap.height * scaleRatio).toInt()
    }

  private fun handleAction(
    dialog: AlertDialog,
    action: Action?,
    displayCallbacks: FirebaseInAppMessagingDisplayCallbacks,
  ) {
    // With a URL, the click is reported and the URI is opened, and this branch does not dismiss
    // the dialog. With no action or no URL, the dialog is only dismissed.
    action?.actionUrl?.let { actionUrl ->
      displayCallbacks.messageClicked(action)
      dialog.context.handleUri(actionUrl)
    } ?: dialog.dismiss()
  }

  companion object {
    /**
     * Sets both fields that onCreateDialog and the click handlers depend on.
     */
    fun newInstance(
      cardMessage: CardMessage,
      displayCallbacks: FirebaseInAppMessagingDisplayCallbacks,
    ): InAppCardMessageDialogFragment = InAppCardMessageDialogFragment().also {
      it.cardMessage = cardMessage
      it.displayCallbacks = displayCallbacks
    }
  }
}
