/*
 * Scroll view that drops touch-down events landing on its top padding as it currently appears on
 * screen.
 */
package io.quabevan.zoov.view_widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import io.quabevan.zoov.core.utils.log.ZoovLog

class NestedScrollViewIgnoreClickOnPaddingTop : NestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The padding scrolls away with the content, so the blocked band is y <= paddingTop - scrollY;
     * e.g. padding 300 with scrollY 100 blocks y up to 200. Only ACTION_DOWN is dropped.
     */
    override fun onFilterTouchEventForSecurity(event: MotionEvent): Boolean {
        ZoovLog.UI.d("onFilterTouchEventForSecurity - padding: $paddingTop - scrollY: $scrollY - y: ${event.y} - $event")
        // Prevent user clicking on the padding top area
        return if (event.y <= paddingTop - scrollY && event.action == MotionEvent.ACTION_DOWN) {
            ZoovLog.UI.d( "Skip onFilterTouchEventForSecurity")
            false
        }
        else true
    }
}
