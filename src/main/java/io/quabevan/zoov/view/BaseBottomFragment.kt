/*
 * Base class for bottom fragments that sit over a map: it wires the drawer, support, location and
 * compass buttons of the shared map-actions layout to the host listener. It keeps the location and
 * compass visibility in fields so they can be reapplied whenever the view is recreated. Through
 * the activity's view model it toggles a loading progress bar and, while the compass is visible,
 * rotates or hides the compass button from heading updates. The back-button policy must be chosen
 * while the lifecycle is still INITIALIZED, because `initBackButtonInterceptor` reads it from
 * `onCreate`.
 */
package io.quabevan.zoov.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.LayoutBaseMapActionsBinding
import io.quabevan.zoov.map.MapInsets
import io.quabevan.zoov.map.MapManager

/**
 * `T` is the callback type the host implements; the button handlers reach it through `listener`
 * and skip silently when it is null.
 */
abstract class BaseBottomFragment<T : BaseBottomFragment.BaseBottomFragmentListener> : BaseFragment<T>() {

    interface BaseBottomFragmentListener : BaseFragmentListener {
        fun onDrawerPressed()
        /**
         * The returned Boolean becomes the long-click result, which tells Android whether the long
         * press was consumed.
         */
        fun onSupportPressed(longPressed: Boolean = false):Boolean
        fun onCenterLocationPressed(zoom: Boolean = false)
        fun onCompassPressed()
    }

    interface BaseMapManagerListener {
        val mapManager: MapManager?
        fun pauseMap()
        fun resumeMap()
    }

    /**
     * Subclasses return null when no view exists; `baseMapActionsBinding` throws a
     * NullPointerException in that case, so use it only while the view is alive.
     */
    abstract val _baseMapActionsBinding: LayoutBaseMapActionsBinding?
    val baseMapActionsBinding : LayoutBaseMapActionsBinding get() = _baseMapActionsBinding!!

    abstract val baseContainerMainHeight: Int?

    protected fun getBaseMapInsets(viewContent: View): MapInsets {
        // The first inset is the bottom edge of the drawer button in window coordinates, and the
        // second is the container height minus the content top: a button at y=100 with height 56
        // gives 156, and a container of 1800 with content top 1200 gives 600.
        val intArray = intArrayOf(0,0)
        baseMapActionsBinding.baseFabDrawer.getLocationInWindow(intArray)
        return MapInsets(
            intArray[1] + baseMapActionsBinding.baseFabDrawer.height,
            baseContainerMainHeight!! - viewContent.top
        )
    }

    /**
     * Stored separately from the view so that `onViewCreated` can restore it after the view is
     * recreated.
     */
    private var locationVisibility: Int = View.VISIBLE

    private var compassVisibility: Int = View.VISIBLE

    private var backButtonAllowed: Boolean = true

    var backButtonIsAllowed: Boolean
        get() {
            return backButtonAllowed
        }
        protected set(value) {
            // The state is still INITIALIZED inside `onCreate`, so the setter only works from
            // there; any later call throws.
            if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
                throw RuntimeException("\"backButtonIsAllowed\" can only changed during initialization step, during onCreate()")
            }
            backButtonAllowed = value
        }

    fun getFabCompassVisibility(): Int = compassVisibility

    fun getFabLocationVisibility(): Int = locationVisibility

    fun setFabCompassVisibility(visibility: Int) {
        compassVisibility = visibility
        baseMapActionsBinding.baseFabCompass.visibility = compassVisibility
        // Re-running the observer setup subscribes or unsubscribes compass updates to match the
        // new visibility.
        observeMapState()
    }

    fun setFabLocationVisibility(visibility: Int) {
        locationVisibility = visibility
        baseMapActionsBinding.baseFabLocation.visibility = locationVisibility
    }

    /**
     * A callback is registered only when back navigation is disallowed; it is enabled from the
     * start and finishes the activity instead of popping the stack.
     */
    internal fun initBackButtonInterceptor() {
        ZoovLog.APP_NAV.d("Init back button interceptor with back allowed <$backButtonAllowed> on ${this@BaseBottomFragment::class.java.canonicalName}")
        if (!backButtonAllowed) {
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    ZoovLog.APP_NAV.i("Back button pressed and back stack not allowed, close the app")
                    activity?.finish()
                }
            })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBackButtonInterceptor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseMapActionsBinding.baseFabDrawer.setOnClickListener(::onDrawerClick)
        baseMapActionsBinding.baseFabSupport.setOnClickListener(::onSupportClick)
        baseMapActionsBinding.baseFabLocation.setOnClickListener(::onLocationClick)
        baseMapActionsBinding.baseFabCompass.setOnClickListener(::onCompassClick)

        // With no listener the long click returns false, so the event is not consumed.
        baseMapActionsBinding.baseFabSupport.setOnLongClickListener(::onSupportLongClick)

        // Reapplies the stored visibilities, since a fresh view starts with the layout defaults.
        baseMapActionsBinding.baseFabLocation.visibility = locationVisibility
        baseMapActionsBinding.baseFabCompass.visibility = compassVisibility

        observeMapState()
    }

    private fun onDrawerClick(view: View) {
        listener?.onDrawerPressed()
    }

    private fun onSupportClick(view: View) {
        listener?.onSupportPressed()
    }

    private fun onLocationClick(view: View) {
        listener?.onCenterLocationPressed()
    }

    private fun onCompassClick(view: View) {
        listener?.onCompassPressed()
    }

    private fun onSupportLongClick(view: View) =
        listener?.onSupportPressed(longPressed = true) ?: false

    protected var compassAnimator: ViewPropertyAnimator? = null

    private val compassObserver = object : Observer<Any> {
        // The value arrives as `Any` and is converted through `Number`, so a non-numeric value
        // would throw ClassCastException.
        override fun onChanged(value: Any) = onCompassChanged((value as Number).toDouble())
    }

    private val pickupsLoadingObserver = object : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            // Both null and false hide the progress bar.
            baseMapActionsBinding.baseProgressBarMapContent.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }

    private fun onCompassChanged(userHeading: Double) {
        updateCompass(userHeading)
    }

    protected open fun observeMapState() {

        // Can be reached from `setFabCompassVisibility` before a view exists, so it returns early
        // without a binding.
        if(_baseMapActionsBinding == null){
            return
        }

        // LiveData ignores a repeat `observe` of the same observer with the same owner, so
        // repeated calls add no duplicates.
        mainViewModel.liveDataPickupsLoading.observe(viewLifecycleOwner, pickupsLoadingObserver)

        if (compassVisibility != View.VISIBLE) {
            mainViewModel.liveDataCompass.removeObserver(compassObserver)
        } else {
            // Applies the last known heading at once, so the compass is not stale until the next
            // emission.
            val lastValueCompass = mainViewModel.liveDataCompass.value
            if (lastValueCompass != null) {
                updateCompass(lastValueCompass)
            }

            mainViewModel.liveDataCompass.observe(viewLifecycleOwner, compassObserver)
        }
    }

    protected fun updateCompass(userHeading: Double, animateVisibility: Boolean = false) {
        // Cancels any fade in progress, so a pending fade cannot act on the compass after this
        // update.
        compassAnimator?.cancel()
        compassAnimator = null
        val binding = baseMapActionsBinding

        when {
            // The compass is hidden while the map points north
            userHeading == 0.0 || userHeading == -0.0 || userHeading == 360.0 -> {
                if (animateVisibility) {
                    // Fades out over 500 ms and only then sets GONE, so the button stays in layout
                    // during the fade.
                    compassAnimator = binding.baseFabCompass.animate()
                        ?.alpha(0f)
                        ?.setDuration(500)
                        ?.setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                binding.baseFabCompass.visibility = View.GONE
                                compassAnimator = null
                            }
                        })
                } else {
                    binding.baseFabCompass.visibility = View.GONE
                }
            }
            else -> {
                // Alpha is reset because an earlier fade may have left it at 0.
                binding.baseFabCompass.visibility = View.VISIBLE
                binding.baseFabCompass.alpha = 1f
                // Rotates against the heading so the icon keeps pointing north: a heading of 45
                // gives a rotation of -45.
                binding.baseFabCompass.rotation = -userHeading.toFloat()
            }
        }
    }

}
