/*
 * Lets a RecyclerView block horizontal swipes selectively. On each touch event the listener checks
 * whether the movement is allowed under the current direction policy, and it intercepts the
 * gesture when it is not. Intercepted events go to onTouchEvent, which is empty, so they are
 * dropped. Callers set the policy through setSwipeDirection at any time; the default ALL lets
 * every event through.
 */
package io.quabevan.zoov.view.pass_rfid.create

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SwipeControlTouchListener : RecyclerView.OnItemTouchListener {

    private var swipeDirection: SwipeDirection = SwipeDirection.ALL
    /**
     * Holds the x of the last ACTION_DOWN, used as the origin for later moves; it is only updated
     * when the policy is neither ALL nor NONE.
     */
    private var startX: Float = 0.toFloat()

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean =
        !isSwipeAllowed(event)


    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    private fun isSwipeAllowed(e: MotionEvent): Boolean {
        when {
            swipeDirection == SwipeDirection.ALL -> return true
            swipeDirection === SwipeDirection.NONE -> return false

            e.action == MotionEvent.ACTION_DOWN -> startX = e.x
            e.action == MotionEvent.ACTION_MOVE ->
                try {
                    // For example, a down at x=100 followed by a move to x=80 gives diffX -20.
                    // With LEFT set, that move is reported as not allowed and intercepted; with
                    // RIGHT set, it passes. A diffX of 0 is always allowed.
                    val diffX = e.x - startX
                    if (diffX > 0 && swipeDirection === SwipeDirection.RIGHT) {
                        return false
                    } else if (diffX < 0 && swipeDirection === SwipeDirection.LEFT) {
                        return false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
        // Reached by DOWN, by moves that pass the checks, and by any other action such as UP or
        // CANCEL.
        return true
    }

    fun setSwipeDirection(direction: SwipeDirection) {
        swipeDirection = direction
    }
}
