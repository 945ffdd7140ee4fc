package eu.sylazo.pickup_cards.snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Attaches [SnapHelper] to [RecyclerView] and calls [onSnapPositionChangeListener]
 * when snap position changed
 *
 * @param onSnapPositionChangeListener callback when snap position changes
 * @param behavior determines when [OnSnapPositionChangeListener] is notified
 */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    onSnapPositionChangeListener: OnSnapPositionChangeListener,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
) {
    // Throws IllegalStateException if a different SnapHelper or fling listener is already set on
    // this RecyclerView.
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener =
        SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener)
    addOnScrollListener(snapOnScrollListener)
}

/**
 * Determines the current snap position
 */
fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Returns NO_POSITION when no layout manager is set or the helper finds no view to snap to.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}
