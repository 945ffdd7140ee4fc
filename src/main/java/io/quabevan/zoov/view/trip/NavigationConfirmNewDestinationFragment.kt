/*
 * Shows a fare estimate for changing the current trip's destination and lets the rider confirm or
 * cancel. When the view is created, it asks newDestinationViewModel for an estimate using the
 * current trip id and the destination from the navigation arguments. It then drives the UI from
 * that view model's state LiveData: loading states show a loader, Normal fills the estimate sheet,
 * Error shows a message and pops back, and Success pops past the change-destination screen. The
 * estimate view is added to the bottom sheet in onCreateView and removed in onDestroyView. While
 * the fragment is resumed, map camera changes refresh the estimate annotations for the visible
 * bounds.
 */
package io.quabevan.zoov.view.trip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.toCameraOptions
import io.quabevan.zoov.R
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.databinding.FragmentNavigationConfirmNewDestinationBinding
import io.quabevan.zoov.databinding.ViewEstimateExpandableBinding
import io.quabevan.zoov.map.MapManager
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.map.estimate.EstimateExpandableView

class NavigationConfirmNewDestinationFragment : BaseTripFragment(), OnCameraChangeListener {

    // region Properties and init

    val newDestinationViewModel: NavigationConfirmNewDestinationViewModel by viewModels()
    val args: NavigationConfirmNewDestinationFragmentArgs by navArgs()

    /**
     * Inflated once per fragment instance, so the same root is returned on every onCreateView;
     * this is why estimateView must be detached in onDestroyView before it can be added again.
     */
    val binding: FragmentNavigationConfirmNewDestinationBinding by lazy {
        FragmentNavigationConfirmNewDestinationBinding.inflate(layoutInflater)
    }

    /**
     * Creates the view on first access and keeps the same instance across view recreations of this
     * fragment.
     */
    private val estimateViewLazy = lazy {
        EstimateExpandableView(context = layoutInflater.context)
    }

    private val estimateView: EstimateExpandableView
        get() = estimateViewLazy.value

    /**
     * Null when the host is not a MainActivity or its manager is not yet initialized, so every
     * caller uses safe calls.
     */
    private val mapManager: MapManager?
        get() {
            val mainActivity = (activity as? MainActivity)
            return if (mainActivity != null && mainActivity.isManagerInitialized) mainActivity.manager else null
        }

    // endregion

    // region Methods

    fun bindButtonLabels() {
        val currentTrip = viewModel.currentTrip.value
        // A trip that already has a destination location gets the replace label; otherwise it gets
        // the set-new-destination label.
        if (currentTrip?.destination?.location != null) {
            // Replace destination
            binding.estimatePositive.text = getString(R.string.in_trip_set_arrival_replace_btn)
        } else {
            // Set new destination
            binding.estimatePositive.text = getString(R.string.reroute_estimate_confirm_button)
        }
        binding.estimateNegative.text = getString(R.string.reroute_estimate_cancel_button)
    }

    private fun showEstimate(estimateResponse: EstimateResponse) {
        binding.loader.visibility = View.GONE

        // Show confirmation buttons
        binding.estimateNegative.visibility = View.VISIBLE
        binding.estimatePositive.visibility = View.VISIBLE

        estimateView.showView()
        // The second argument is a flag taken from mainViewModel and passed through to how the
        // estimate is displayed.
        estimateView.showEstimate(estimateResponse, mainViewModel.isMidTermSubscriptionAndNoMaintenance())
    }

    private fun showLoading() {
        // Mirror of showEstimate: hides the sheet and buttons while a request is in flight.
        estimateView.hideView()

        // Hide confirmation buttons and show loader
        binding.textLoading.visibility = View.VISIBLE
        binding.estimateNegative.visibility = View.GONE
        binding.estimatePositive.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
    }

    // endregion

    // region CallBacks

    // Sizes the estimate bottom sheet paddings and peek height from the laid-out views
    private fun adjustBottomSheetLayout(bottomSheet: ViewEstimateExpandableBinding) {
        // Example: a header of 120px with 20px extra bottom padding gives 100; a CTA of 200px with
        // 40px padding gives 160; a 300px summary makes the peek height 560.
        val headerViewHeight =
            bottomSheet.layoutHeader.height - bottomSheet.viewHeaderExtraPaddingBottom.height
        val ctaHeight = binding.layoutBottomCta.height - binding.layoutBottomCta.paddingBottom
        val bottomSheetPeekHeight = bottomSheet.layoutEstimateSummary.height + headerViewHeight + ctaHeight
        // The top padding is the header height minus the summary card's top margin, for example
        // 100 - 16 = 84; without margin params the margin counts as 0. The bottom padding keeps
        // content clear of the CTA.
        bottomSheet.scrollViewDoublePanel.setPadding(
            0, headerViewHeight - ((bottomSheet.cardViewEstimateSummary.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0), 0,
            ctaHeight
        )

        // The CTA takes over the bottom sheet's bottom padding.
        binding.layoutBottomCta.setPadding(0, 0, 0, binding.baseBottomSheet.paddingBottom)
        binding.baseBottomSheet.peekHeight = bottomSheetPeekHeight
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the listener is registered at most once while visible; if
        // mapManager is null, nothing is removed.
        mapManager?.mapboxMap?.removeOnCameraChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // If the manager is not initialized yet, no camera listener is added for this resume.
        mapManager?.mapboxMap?.addOnCameraChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enableNavigationMode = false
        initMapActions(binding.includeMapActionsInTrip)
        binding.includeMapActionsInTrip.search.setOnClickListener {
            findNavController().popBackStack()
        }

        bindButtonLabels()
        estimateView.hideDeparture()

        // Requires a current trip when the view is created; the !! throws if currentTrip is null.
        newDestinationViewModel.estimate(
            mainViewModel = viewModel,
            tripId = viewModel.currentTrip.value!!.id,
            args.selectedDestination
        )
        binding.estimatePositive.setOnClickListener {
            // Confirming drives the state through LoadingSetArrival to Success or Error, which the
            // observer below handles.
            newDestinationViewModel.setArrival(mainViewModel = viewModel, viewModel.currentTrip.value!!.id, args.selectedDestination)
        }
        binding.estimateNegative.setOnClickListener {
            // Pop back past the change destination screen
            findNavController().popBackStack(R.id.navigationChangeDestinationFragment, true)
        }

        // Observe state
        newDestinationViewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is NavigationConfirmNewDestinationViewModel.State.Normal -> showEstimate(state.estimate)
                NavigationConfirmNewDestinationViewModel.State.LoadingEstimate -> {
                    // The label is set before showLoading makes textLoading visible.
                    binding.textLoading.text = getString(R.string.loader_estimate_label)
                    showLoading()
                }
                NavigationConfirmNewDestinationViewModel.State.LoadingSetArrival -> {
                    binding.textLoading.text = getString(R.string.loader_set_arrival_label)
                    showLoading()
                }
                is NavigationConfirmNewDestinationViewModel.State.Error -> {
                    // Error pops only this screen, while Success also removes
                    // navigationChangeDestinationFragment from the back stack.
                    showErrorMessage(state.message)
                    findNavController().popBackStack()
                }
                NavigationConfirmNewDestinationViewModel.State.Success -> findNavController().popBackStack(
                    R.id.navigationChangeDestinationFragment,
                    true
                )
                else -> {}
            }
        }

        estimateView.setViewDestination(
            args.selectedDestination
        )
    }

    override fun onDestroyView() {
        // Detaching first lets the next onCreateView add the same view again; a view that still
        // has a parent cannot be added to another one.
        binding.baseBottomSheet.removeView(estimateView)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        estimateView.fitsSystemWindows = true

        binding.baseBottomSheet.addView(estimateView)

        // The cast assumes baseBottomSheet hands out FrameLayout.LayoutParams after addView; any
        // other type would throw. It pins the sheet to the bottom at full width.
        estimateView.layoutParams = (estimateView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.BOTTOM
            width = FrameLayout.LayoutParams.MATCH_PARENT
        }
        estimateView.requestLayout()

        binding.baseBottomSheet.forceMatchParentOfBottomSheet = false

        when {
            // Heights are only final once the root is laid out with no layout pending; in that
            // case the sheet is sized now, otherwise after the next layout pass.
            binding.root.isLaidOut && binding.root.isLayoutRequested.not() -> {
                adjustBottomSheetLayout(estimateView.binding)
            }

            else -> binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // One-shot: the listener removes itself so later layout changes do not resize
                    // the sheet again.
                    view.removeOnLayoutChangeListener(this)
                    adjustBottomSheetLayout(estimateView.binding)
                }
            })
        }

        return binding.root
    }

    override fun onCameraChanged(eventData: CameraChangedEventData) {
        // Ignores camera events until both a map and a view model state exist.
        val mapboxMap = mapManager?.mapboxMap ?: return
        val state = newDestinationViewModel.liveDataState.value ?: return

        when(state) {
            is NavigationConfirmNewDestinationViewModel.State.Normal -> {
                // Only the Normal state carries an estimate. The current camera is turned into
                // coordinate bounds so the manager can update annotations for the visible area.
                val cameraOptions = mapManager?.mapboxMap?.cameraState?.toCameraOptions()
                if (cameraOptions != null) {
                    val bounds = mapboxMap.coordinateBoundsForCamera(cameraOptions)
                    mapManager?.updateEstimateAnnotationsMapCameraChanged(context = binding.context, state.estimate.estimate, bounds)
                }
            }
            else -> {}
        }
    }

    // endregion CallBacks
}
