package io.quabevan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A layout that withholds the bottom system window inset from its own
 * handling of incoming [WindowInsets].
 *
 * This drops the "bottom" window inset from the returned insets as well.
 */
class WindowInsetsConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Kept so the bottom inset can be passed back after super has run.
        val bottom = insets.systemWindowInsetBottom
        // ConstraintLayout handles the insets with the bottom set to 0, so no child is laid out
        // against the bottom system window inset.
        val constrainedByView = insets.replaceSystemWindowInsets(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            0 // bottom
        )
        return super.onApplyWindowInsets(constrainedByView).apply {
            replaceSystemWindowInsets(
                systemWindowInsetLeft,
                systemWindowInsetTop,
                systemWindowInsetRight,
                bottom
            )
        }
    }
}
