package io.quabevan.zoov.view_widget

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * FrameLayout that ignores the bottom system window inset when applying window insets,
 * and restores it on the returned insets.
 */
class WindowInsetsFrameLayoutIgnoreBottom: FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Kept so the original bottom inset can be put back on the returned insets.
        val insetBottom = insets.systemWindowInsetBottom

        // Ignore bottom
        val newInsets = insets.replaceSystemWindowInsets(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            0
        )

        // Apply parent padding
        val consumeInsets = super.onApplyWindowInsets(newInsets)
        // Left, top and right are whatever super left unconsumed; bottom is restored, so views
        // handled after this one still receive it.
        return insets.replaceSystemWindowInsets(
            consumeInsets.systemWindowInsetLeft,
            consumeInsets.systemWindowInsetTop,
            consumeInsets.systemWindowInsetRight,
            insetBottom
        )
    }
}
