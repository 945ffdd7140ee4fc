package io.quabevan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A FrameLayout that applies the system window insets as its own padding, added to the padding
 * it was given in XML, so its children stay clear of the status and navigation bars.
 *
 * The insets are consumed: the children are already inside the padded area and do not apply
 * them again.
 */
class WindowInsetsFrameLayoutApply : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Read once after the XML attributes are applied, so repeated insets passes do not add up.
    private val initialPaddingLeft = paddingLeft
    private val initialPaddingTop = paddingTop
    private val initialPaddingRight = paddingRight
    private val initialPaddingBottom = paddingBottom

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setPadding(
            initialPaddingLeft + insets.systemWindowInsetLeft,
            initialPaddingTop + insets.systemWindowInsetTop,
            initialPaddingRight + insets.systemWindowInsetRight,
            initialPaddingBottom + insets.systemWindowInsetBottom
        )
        return insets.consumeSystemWindowInsets()
    }
}
