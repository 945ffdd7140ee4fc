/*
 * Sets the peek height of the bottom sheet behavior on this frame by adding the top and bottom
 * system window insets to a caller-set peek height. Setting peekHeight, attaching to the window
 * and receiving insets while they are not yet stored each recompute it. Nothing is applied while
 * peekHeight is null. The frame must sit in a CoordinatorLayout with a BottomSheetBehavior, since
 * both the layout params cast and BottomSheetBehavior.from rely on it.
 */
package io.quabevan.zoov.view_widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FrameLayoutBottomSheet(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    var systemWindowInsetTop: Int? = null
        private set
    var systemWindowInsetBottom: Int? = null
        private set
    var peekHeight: Int? = null
        set(value) {
            field = value
            updateBottomSheet()
        }
    private var bottomSheetListener: BottomSheetBehavior.BottomSheetCallback? = null
    var forceMatchParentOfBottomSheet: Boolean = true

    fun setBottomSheetListener(listener: BottomSheetBehavior.BottomSheetCallback) {
        bottomSheetListener = listener
    }

    private fun applyPeekHeight(bottomSheetBehavior: BottomSheetBehavior<*>, peekHeight: Int) {
        if (forceMatchParentOfBottomSheet) {
            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // E.g. peek 200 with top inset 60 and bottom inset 40 gives 300; a missing inset counts as
        // 0.
        val newPeek = peekHeight + (systemWindowInsetTop ?: 0)
        bottomSheetBehavior.peekHeight = newPeek + (systemWindowInsetBottom ?: 0)
        bottomSheetListener?.let { l ->
            bottomSheetBehavior.addBottomSheetCallback(l)
        }
    }

    fun updateBottomSheet() {
        BottomSheetBehavior.from(this).apply {
            this@FrameLayoutBottomSheet.peekHeight?.let {
                applyPeekHeight(this, it)
            }
        }
    }

    private fun hasWindowInsets() = null != systemWindowInsetTop && null != systemWindowInsetBottom

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        // Read before the fields are overwritten, so only the first call that stores both insets
        // recomputes; later inset changes update the fields without reapplying.
        val hasInsets = hasWindowInsets()
        systemWindowInsetTop = insets?.systemWindowInsetTop
        systemWindowInsetBottom = insets?.systemWindowInsetBottom
        if (!hasInsets) {
            updateBottomSheet()
        }
        return super.onApplyWindowInsets(insets)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateBottomSheet()
    }

}
