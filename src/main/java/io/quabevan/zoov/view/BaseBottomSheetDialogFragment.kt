/*
 * Base bottom sheet dialog that applies the app's sheet theme and shares the activity-scoped
 * MainViewModel. It suppresses Firebase In-App Messaging from start to stop, so those messages are
 * not shown over the sheet. Error and success messages are forwarded to MainActivity.
 * `setExpended` makes the sheet open fully expanded.
 */
package io.quabevan.zoov.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import io.quabevan.zoov.R
import io.quabevan.zoov.viewmodel.MainViewModel

open class BaseBottomSheetDialogFragment: BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so this is the same instance other fragments of that activity
     * get.
     */
    private val mainViewModelLazy: Lazy<MainViewModel> = activityViewModels()
    val mainViewModel: MainViewModel get() = mainViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_CustomBottomSheetDialogTheme)
    }
    override fun onStart() {
        super.onStart()
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
    }

    override fun onStop() {
        // Re-enables messages before `super.onStop`, pairing with the suppression in `onStart`.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        super.onStop()
    }

    protected fun setExpended(dialog: Dialog){
        // Call this before the dialog is shown; it replaces any show listener already set on the
        // dialog.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
    }

    open fun showErrorMessage(error: String) {
        (activity as? MainActivity)?.showErrorMessage(error)
    }

    open fun showSuccessMessage(error: String) {
        (activity as? MainActivity)?.showSuccessMessage(error)
    }

    companion object {
         /**
          * Runs on show, once the sheet has a measured height: that height becomes the peek
          * height, and with collapsing skipped the sheet opens and leaves fully expanded. It
          * throws if the dialog is not a BottomSheetDialog or the sheet view is missing.
          */
         fun expandBottomSheet(di: DialogInterface) {
            val dialog = di as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(
                io.quabevan.zoov.R.id.design_bottom_sheet
            )!!

            val sheetLayout = bottomSheet as FrameLayout
            val behavior = BottomSheetBehavior.from(sheetLayout)
            behavior.peekHeight = sheetLayout.height
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
