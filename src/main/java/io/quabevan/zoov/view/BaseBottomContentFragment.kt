/*
 * Base for fragments that wrap subclass content in a shared layout pinned to the bottom of a
 * coordinator container. onCreateView inflates that layout and asks the subclass, through
 * getViewContent, for content inside baseContainerMain. It then forces bottom gravity and full
 * width on that content and stops touches from passing through it. Unless a child customiser is
 * set, the content's map insets are reported to mainViewModel once, either at once if the layout
 * is already measured or after the first layout pass. The binding lives between onCreateView and
 * onDestroyView, and the overridden height and map-actions properties read null outside that span.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import io.quabevan.zoov.databinding.FragmentBaseBottomBinding
import io.quabevan.zoov.databinding.LayoutBaseMapActionsBinding

abstract class BaseBottomContentFragment<T : BaseBottomFragment.BaseBottomFragmentListener> :
    BaseBottomFragment<T>() {

    //-----------------------------------------------------------------------------
    // MARK: - PUBLIC VARIABLES
    //-----------------------------------------------------------------------------

    var customSettingForChildView: ((view: View) -> Unit)? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; baseBottomBinding throws a
     * NullPointerException when read outside that span.
     */
    var _baseBottomBinding: FragmentBaseBottomBinding? = null
    val baseBottomBinding get() = this._baseBottomBinding!!

    //-----------------------------------------------------------------------------
    // MARK: - OVERRIDDEN VARIABLES
    //-----------------------------------------------------------------------------

    override val baseContainerMainHeight: Int?
        get() = this._baseBottomBinding?.baseContainerMain?.height

    /**
     * Null whenever no view binding exists, like baseContainerMainHeight above.
     */
    override val _baseMapActionsBinding: LayoutBaseMapActionsBinding?
        get() = this._baseBottomBinding?.includeBaseMapActions

    //-----------------------------------------------------------------------------
    // MARK: - CLASS FUNCTIONS
    //-----------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        this._baseBottomBinding = FragmentBaseBottomBinding.inflate(inflater, container, false)
        val root = this.baseBottomBinding.root

        // The returned view's layout params are cast to CoordinatorLayout.LayoutParams below, so
        // the subclass must return a view laid out by a CoordinatorLayout or the cast throws.
        this.getViewContent(
            inflater,
            this.baseBottomBinding.baseContainerMain,
            true
        ).also { child ->
            child.fitsSystemWindows = true
            child.layoutParams = (child.layoutParams as CoordinatorLayout.LayoutParams).apply {
                // Bottom gravity with match-parent width pins the content across the bottom edge
                // of the container.
                gravity = Gravity.BOTTOM
                width = CoordinatorLayout.LayoutParams.MATCH_PARENT
            }

            // SB consume tap event
            child.setOnTouchListener { _, _ ->
                return@setOnTouchListener true
            }

            // let the caller customise the child view
            this.customSettingForChildView?.invoke(child)

            // request layout to get the right height value
            child.requestLayout()

            // Map insets are reported here only when no customiser was set.
            if (this.customSettingForChildView == null) {
                // register MapInsetsChange trigger
                when {
                    // A freshly inflated root is normally not laid out yet, so the listener branch
                    // is the usual path.
                    root.isLaidOut && !root.isLayoutRequested -> {
                        // our composed view has been measured
                        this.mainViewModel.onMapInsetsChanged(this.getBaseMapInsets(child))
                    }

                    else -> {
                        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removing itself first means the insets are reported after the
                                // first layout only, not on every later pass.
                                view.removeOnLayoutChangeListener(this)
                                this@BaseBottomContentFragment.mainViewModel.onMapInsetsChanged(
                                    this@BaseBottomContentFragment.getBaseMapInsets(child)
                                )
                            }
                        })
                    }
                }
            }
        }

        this.initBackButtonInterceptor()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        this._baseBottomBinding = null
    }

    //-----------------------------------------------------------------------------
    // MARK: - ABSTRACT FUNCTIONS
    //-----------------------------------------------------------------------------

    abstract fun getViewContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttached: Boolean
    ): View
}
