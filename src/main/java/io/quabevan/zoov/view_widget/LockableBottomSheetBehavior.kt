/*
 * Bottom sheet behavior whose touch interception can be switched off at runtime.
 */
package io.quabevan.zoov.view_widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V: View>: BottomSheetBehavior<V> {
    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    var allowUserDragging: Boolean = true

    /**
     * The parent check still runs, but its result is discarded when allowUserDragging is false, so
     * intercepted touches no longer start a drag.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(parent, child, event) && allowUserDragging
    }
}
