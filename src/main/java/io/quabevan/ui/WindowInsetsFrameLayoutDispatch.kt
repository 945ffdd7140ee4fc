package io.quabevan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A FrameLayout that hands the incoming [WindowInsets] to every child.
 *
 * Each child receives its own copy of the full insets, so a child that consumes them (for example
 * a [WindowInsetsFrameLayoutApply]) does not hide them from the siblings after it. The insets are
 * returned unchanged.
 */
class WindowInsetsFrameLayoutDispatch : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (index in 0 until childCount) {
            getChildAt(index).dispatchApplyWindowInsets(WindowInsets(insets))
        }
        return insets
    }
}
