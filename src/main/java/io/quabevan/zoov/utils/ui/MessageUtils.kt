package io.quabevan.zoov.utils.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import io.quabevan.zoov.R
import io.quabevan.zoov.viewmodel.MainViewModel

/**
 * Message utils for making showing in-app messages easier.
 */
object MessageUtils {
    private fun showOnUiThread(
        activity: Activity,
        viewModel: MainViewModel?,
        text: String,
        @ColorInt colorTextId: Int,
        @ColorInt colorBackgroundId: Int
    ) {
        // The Snackbar is built and shown on the UI thread, so these helpers can be called from
        // any thread.
        activity.runOnUiThread {
            // showSnackbar takes the background colour before the text colour, the reverse of this
            // method's parameters. The arguments here follow that order.
            showSnackbar(
                activity,
                text,
                colorBackgroundId,
                colorTextId,
                viewModel
            )
        }
    }

    @SuppressLint("RestrictedApi")
    private fun showSnackbar(
        activity: Activity,
        text: String,
        @ColorInt backgroundColor: Int,
        @ColorInt textColor: Int,
        viewModel: MainViewModel?,
    ) {
        val containerMain = activity.findViewById<ViewGroup?>(R.id.base_containerMain)
        val snackbarContainer = activity.findViewById<ViewGroup>(R.id.snackbar_container)
        // Snackbar.make walks up from snackbar_container to find the parent it attaches to.
        val snackbar = Snackbar.make(snackbarContainer, text, Snackbar.LENGTH_LONG) // Create the Snackbar
        snackbar.setBackgroundTint(backgroundColor)
        snackbar.setTextColor(textColor)
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).maxLines = Int.MAX_VALUE // Allow the message to span any number of lines
        // Without a view model or base_containerMain, the Snackbar keeps its default bottom
        // placement.
        if (viewModel != null && containerMain != null) {
            val snackbarLayout = snackbar.view
            // This assumes the Snackbar's parent is a CoordinatorLayout. The `!!` throws if the
            // params are null.
            val layoutParams: CoordinatorLayout.LayoutParams? = snackbarLayout.layoutParams as
                CoordinatorLayout.LayoutParams? // Set the gravity of Snackbar's layout params to top
            layoutParams!!.gravity = Gravity.TOP
            // The top margin equals the stored top inset so the message sits below the status bar.
            // It is 0 when no insets have been recorded yet.
            layoutParams.topMargin = viewModel.liveDataMapInsets.value?.top ?: 0
            // Apply the layout params to the Snackbar's layout view
            snackbarLayout.layoutParams = layoutParams
            snackbarLayout.requestLayout() // Request a new layout pass to apply the changes
        }
        // Show the modified Snackbar
        snackbar.show()
    }

    /**
     * Shows Bluetooth-related message on UI thread.
     */
    fun showBluetoothMessage(
        activity: Activity,
        message: String,
        viewModel: MainViewModel? = null,
    ) {
        // White text on the primary colour. The other helpers differ only in the background
        // colour.
        showOnUiThread(
            activity,
            viewModel,
            message,
            Color.WHITE,
            ContextCompat.getColor(activity, R.color.primary),
        )
    }

    /**
     * Shows error-related message on UI thread.
     */
    @Suppress("unused")
    fun showErrorMessage(activity: Activity, message: String, viewModel: MainViewModel? = null) {
        showOnUiThread(
            activity,
            viewModel,
            message,
            Color.WHITE,
            ContextCompat.getColor(activity, R.color.danger),
        )
    }

    /**
     * Shows success message on UI thread.
     */
    fun showSuccessMessage(activity: Activity, message: String, viewModel: MainViewModel? = null) {
        showOnUiThread(
            activity,
            viewModel,
            message,
            Color.WHITE,
            ContextCompat.getColor(activity, R.color.colorPrimaryGreen),
        )
    }
}
