/*
 * Sizes and translates a child view inside a CoordinatorLayout so it follows the view with id
 * base_bottomSheet. onApplyWindowInsets caches the bar insets and sets translationOffset.
 * layoutDependsOn sets the child's height and first translation. onDependentViewChanged recomputes
 * the translation only when either view's top has moved. Both use computeTranslationY.
 */
package io.quabevan.zoov.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import io.quabevan.zoov.R

/**
 * CoordinatorLayout.Behavior for a view that follows base_bottomSheet, adjusting its height to
 * account for additional space needed when collapsing, and for status and navigation bar insets.
 */
class BottomSheetBackgroundBehavior<V : View>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    private var topInset = 0
    private var bottomInset = 0
    private var lastDependencyTop = 0
    private var lastChildTop = 0

    private val topOffset = context.resources.getDimension(
        R.dimen.bottom_sheet_top_offset_outside,
    )
    private var cornerRadius =
        context.resources.getDimension(
            R.dimen.bottom_sheet_corner_radius,
        )
    /**
     * Starts as topOffset because topInset is still 0. layoutDependsOn and onApplyWindowInsets
     * replace it with topInset plus cornerRadius.
     */
    private var translationOffset = topInset + topOffset
    /**
     * 56dp is converted to pixels for the display's density. Below this top position, the
     * translation is reduced.
     */
    private val collapseThreshold: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        56f,
        context.resources.displayMetrics,
    )

    private fun computeTranslationY(dependency: View, child: View): Float {
        val translationY = dependency.top - child.top + topInset - topOffset
        // As the bottom sheet gets closer to the top of the screen, reduce the translation
        // proportionally.
        return if (dependency.top < collapseThreshold) {
            // Example: with collapseThreshold 150 and dependency.top 75, the factor is 1 - 0.5, so
            // half of translationOffset is subtracted. At top 0, all of it is subtracted.
            translationY - translationOffset * (1 - dependency.top / collapseThreshold)
        } else {
            translationY
        }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: V,
        dependency: View,
    ): Boolean {
        if (dependency.id != R.id.base_bottomSheet) {
            return false
        }
        translationOffset = topInset + cornerRadius
        val params = child.layoutParams
        // The child is made taller than the parent by translationOffset, topOffset and
        // bottomInset, which leaves room for the translation set next.
        params.height = (parent.height + translationOffset + topOffset + bottomInset).toInt()
        child.layoutParams = params
        child.translationY = computeTranslationY(dependency, child)
        return true
    }

    override fun onApplyWindowInsets(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        @Suppress("DEPRECATION")
        topInset = insets.systemWindowInsetTop
        @Suppress("DEPRECATION")
        bottomInset = insets.systemWindowInsetBottom
        translationOffset = topInset + cornerRadius
        return super.onApplyWindowInsets(coordinatorLayout, child, insets)
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View,
    ): Boolean {
        // Only set the translation if the bottomSheetHeader has changed position.
        if (lastDependencyTop != dependency.top || lastChildTop != child.top) {
            // Caching both tops skips repeated translation updates. Returning true tells
            // CoordinatorLayout that the child changed.
            lastDependencyTop = dependency.top
            lastChildTop = child.top
            child.translationY = computeTranslationY(dependency, child)
            return true
        }
        return false
    }
}
