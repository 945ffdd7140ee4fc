/*
 * Builds a confirm-or-cancel alert whose message names the offer of the subscription to cancel.
 * Only the positive button reaches the host's callback.
 */
package eu.sylazo.subscriptions.ui.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import eu.sylazo.subscriptions.R
import eu.sylazo.subscriptions.model.Subscription

/**
 * Asks whether to cancel [sub]; the positive button runs [onPositiveListener].
 */
class UnsubscribeDialog : DialogFragment() {

    /**
     * Read when the dialog is built, so it must be set before the dialog is shown.
     */
    var sub: Subscription? = null
    var onPositiveListener: () -> Unit = {}

    /**
     * The message uses the offer's title, else its name, else an empty string when sub is unset.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unsubscribe_dialog_title)
            .setMessage(getString(R.string.unsubscribe_dialog_message, sub?.offer?.title ?: sub?.offer?.name ?: ""))
            .setPositiveButton(R.string.unsubscribe_dialog_confirm) { _, _ -> onPositiveListener() }
            .setNegativeButton(R.string.unsubscribe_dialog_cancel, null)
            .create()
}
