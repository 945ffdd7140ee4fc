/*
 * Hosts subclass content in a bottom sheet over a map and keeps the map's insets in step with the
 * sheet. onCreateView inflates the shared layout and asks the subclass for the sheet content. Once
 * layout has run, it measures that content and sends insets to mainViewModel. Their bottom is the
 * peek height, or the full sheet height when no peek height is set, plus the sheet's bottom
 * padding. updatePeekHeight resends them on later changes. An expanded sheet pauses the map, and
 * any other state resumes it.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.quabevan.zoov.databinding.FragmentBaseBottomSheetBinding
import io.quabevan.zoov.databinding.LayoutBaseMapActionsBinding
import io.quabevan.zoov.map.MapInsets
import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
abstract class BaseBottomSheetFragment<T : BaseBottomSheetFragment.BaseBottomSheetFragmentListener> : BaseBottomFragment<T>() {

    /**
     * Joins the two listener contracts from BaseBottomFragment, so the host activity must
     * implement both.
     */
    interface BaseBottomSheetFragmentListener : BaseBottomFragment.BaseBottomFragmentListener, BaseBottomFragment.BaseMapManagerListener

    // State
    var peekHeight: Int? = null

    // Map insets
    var insetTop: Int = 0
    /**
     * insetTop and sheetHeight stay 0 until the first layout measures the content, and
     * updatePeekHeight reads 0 in either as not yet measured and sends nothing.
     */
    var sheetHeight: Int = 0

    private var binding: FragmentBaseBottomSheetBinding? = null

    /**
     * The measured insets are kept so that later peek height changes replace only their bottom
     * value.
     */
    private var baseMapInsets: MapInsets? = null

    fun enableExpendable(@Dimension(unit = Dimension.PX) peekHeight: Float) {
        // The pixel value is rounded, so 120.6f becomes a peek height of 121.
        updatePeekHeight(peekHeight.roundToInt())
    }

    fun enableExpendableRes(@DimenRes peekHeight: Int) {
        // getDimension scales the resource to pixels for the screen density, so 56dp at density
        // 2.75 gives 154.
        updatePeekHeight(requireContext().resources.getDimension(peekHeight).roundToInt())
    }

    /**
     * This is non-null only between onCreateView and onDestroyView, and reading it outside that
     * window throws.
     */
    val baseBottomSheetBinding: FragmentBaseBottomSheetBinding
        get() = binding!!

    fun expendBottomSheet() {
        // Expanding is refused until a peek height has been set through updatePeekHeight or one of
        // the enable methods.
        if (peekHeight == null) throw RuntimeException("Bottom sheet expend is not possible when peekHeight is null")
        // BottomSheetBehavior.from throws if baseBottomSheet has no bottom sheet behavior in its
        // layout params.
        val behavior = BottomSheetBehavior.from(baseBottomSheetBinding.baseBottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    
    override val baseContainerMainHeight: Int?
        get() = binding?.baseContainerMain?.height

    override val _baseMapActionsBinding: LayoutBaseMapActionsBinding?
        get() = binding?.includeBaseMapActions

    abstract fun getViewSheetContent(inflater: LayoutInflater, container: ViewGroup?, isAttached: Boolean) : View
    
    open fun onBottomSheetStateChanged(state: Int) {}

    /**
     * This is final so the shared layout, inset reporting and back handling run for every
     * subclass, which supplies only the sheet content.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseBottomSheetBinding.inflate(inflater, container, false)

        val viewSheetContent = getViewSheetContent(inflater, this@BaseBottomSheetFragment.baseBottomSheetBinding.baseBottomSheet, true)
        viewSheetContent.fitsSystemWindows = true
        
        val root = baseBottomSheetBinding.root

        // Applies a peek height set before the view existed, because updatePeekHeight reaches the
        // view only while binding is non-null.
        baseBottomSheetBinding.baseBottomSheet.peekHeight = peekHeight
        baseBottomSheetBinding.baseBottomSheet.systemWindowInsetTop
        viewSheetContent.requestLayout()

        // A freshly inflated root has not been laid out yet, so measuring waits for the first
        // layout pass, where heights would otherwise read as 0.
        if (!root.isLaidOut || root.isLayoutRequested) {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself on its first call, so the insets are sent once
                    // per view and not on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    val mapInsets = getBaseMapInsets(viewSheetContent)
                    this@BaseBottomSheetFragment.baseMapInsets = mapInsets
                    this@BaseBottomSheetFragment.insetTop = mapInsets.top
                    this@BaseBottomSheetFragment.sheetHeight = viewSheetContent.height
                    val insetBottom = peekHeight ?: sheetHeight
                    // With a peek height of 200 and a bottom padding of 16, the map's bottom inset
                    // is 216.
                    val computedInsets = mapInsets.copy(bottom = insetBottom + baseBottomSheetBinding.baseBottomSheet.paddingBottom)
                    mainViewModel.onMapInsetsChanged(computedInsets)
                }
            })
        } else {
            val mapInsets = getBaseMapInsets(viewSheetContent)
            this@BaseBottomSheetFragment.baseMapInsets = mapInsets
            this@BaseBottomSheetFragment.insetTop = mapInsets.top
            this@BaseBottomSheetFragment.sheetHeight = viewSheetContent.height
            val insetBottom = peekHeight ?: sheetHeight
            val computedInsets = mapInsets.copy(bottom = insetBottom + baseBottomSheetBinding.baseBottomSheet.paddingBottom)
            mainViewModel.onMapInsetsChanged(computedInsets)
        }

        initBackButtonInterceptor()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        listener?.resumeMap()
        super.onPause()
    }

    override fun onResume() {
        // Pauses the map again when the fragment comes back with the sheet still expanded, because
        // onPause resumed it.
        if (BottomSheetBehavior.from(baseBottomSheetBinding.baseBottomSheet).state == BottomSheetBehavior.STATE_EXPANDED) {
            listener?.pauseMap()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetInterceptorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    listener?.pauseMap()
                } else {
                    listener?.resumeMap()
                }
                onBottomSheetStateChanged(newState)
            }
        }
        baseBottomSheetBinding.baseBottomSheet.setBottomSheetListener(bottomSheetInterceptorCallback)
    }

    /**
     * The value is always stored. Insets are sent only once the first layout has set both insetTop
     * and sheetHeight. For example, null with sheetHeight 480 gives a bottom inset of 480 plus the
     * sheet's bottom padding.
     */
    fun updatePeekHeight(value: Int?) {
        peekHeight = value
        binding?.baseBottomSheet?.peekHeight = value
        if (this@BaseBottomSheetFragment.insetTop == 0 || this@BaseBottomSheetFragment.sheetHeight == 0) return
        val insetBottom = value ?: this@BaseBottomSheetFragment.sheetHeight
        val bottom = insetBottom + (binding?.baseBottomSheet?.paddingBottom ?: 0)
        mainViewModel.onMapInsetsChanged(baseMapInsets?.copy(bottom = bottom) ?: MapInsets(insetTop, bottom))
    }
}
