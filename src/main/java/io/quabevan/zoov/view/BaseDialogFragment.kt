/*
 * Gives full-screen dialogs the activity-scoped MainViewModel and a shared app bar setup, and
 * holds back Firebase in-app messages while a dialog is started.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.LayoutToolbarBinding
import io.quabevan.zoov.utils.extension.setupAppbarExtension
import io.quabevan.zoov.viewmodel.MainViewModel

@StabilityInferred(parameters = 0)
abstract class BaseDialogFragment : AppCompatDialogFragment() {
    /**
     * This view model is shared with the host activity and its other fragments rather than owned
     * by this dialog.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Suppression covers the span between onStart and onStop, so in-app messages cannot appear
        // over the dialog.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
    }

    override fun onStop() {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        super.onStop()
    }

    fun setupAppbar(toolbarBinding: LayoutToolbarBinding, @StringRes title: Int) = setupAppbarExtension(toolbarBinding, title)
}
