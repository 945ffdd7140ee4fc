/*
 * Shows long-duration snackbars inside an activity with chosen text and background colors. Each
 * kind-specific helper uses white text and a background from a color resource, then calls
 * showMessageOnUiThread. That method posts the private showSnackbar to the UI thread, so any
 * thread can call it. The activity's layout must contain the snackbar_container view.
 */
package io.quabevan.ui.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import io.ui_components.R

object MessageUtils {

    private fun showSnackbar(
        activity: Activity,
        message: String,
        backgroundColor: Int,
        textColor: Int
    ) {
        // The snackbar is anchored in this container. If the current layout lacks it, the
        // assertion throws a NullPointerException inside the posted runnable.
        val rootLayout: ViewGroup =
            activity.findViewById(R.id.snackbar_container)!!
        val snackbar: Snackbar =
            Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG)

        snackbar.setBackgroundTint(backgroundColor)
        snackbar.setTextColor(textColor)

        val snackbarView: View = snackbar.view
        val textView: TextView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
        // Lets long messages wrap over as many lines as they need instead of being cut at the
        // default line limit.
        textView.maxLines = Int.MAX_VALUE

        snackbar.show()
    }

    fun showMessageOnUiThread(
        activity: Activity,
        message: String,
        colorText: Int,
        colorBackground: Int
    ) {
        activity.runOnUiThread {
            // The arguments are reordered because showSnackbar takes the background color before
            // the text color.
            showSnackbar(activity, message, colorBackground, colorText)
        }
    }

    fun showBluetoothMessage(activity: Activity, message: String) {
        MessageUtils.showMessageOnUiThread(
            activity,
            message,
            Color.WHITE,
            ContextCompat.getColor(activity, R.color.primary)
        )
    }

    fun showErrorMessage(activity: Activity, message: String) {
        MessageUtils.showMessageOnUiThread(
            activity,
            message,
            Color.WHITE,
            ContextCompat.getColor(activity, R.color.danger)
        )
    }

    fun showSuccessMessage(activity: Activity, message: String) {
        MessageUtils.showMessageOnUiThread(
            activity,
            message,
            Color.WHITE,
            ContextCompat.getColor(activity, R.color.colorPrimaryGreen)
        )
    }
}
