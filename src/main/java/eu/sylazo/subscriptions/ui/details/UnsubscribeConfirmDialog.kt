/*
 * Shows a one-button alert and forwards that button's tap to a callback the host sets.
 */
package eu.sylazo.subscriptions.ui.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import eu.sylazo.subscriptions.R

/**
 * Tells that the subscription is canceled; its button runs [onPositiveListener].
 */
class UnsubscribeConfirmDialog : DialogFragment() {

    /**
     * Starts as a no-op; as a plain property it is not restored, so a recreated dialog runs the
     * no-op unless the host sets it again.
     */
    var onPositiveListener: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.unsubscribe_confirm_dialog_title)
            .setMessage(R.string.unsubscribe_confirm_dialog_message)
            .setPositiveButton(R.string.unsubscribe_confirm_dialog_ok) { _, _ -> onPositiveListener() }
            .create()
}
