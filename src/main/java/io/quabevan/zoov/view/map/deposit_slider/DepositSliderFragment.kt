/*
 * Shows the pickup stations as a horizontal, card-by-card list over the map and returns the chosen
 * one to the previous screen. The view model is initialised from the navigation arguments, and its
 * state then drives the loader, the empty-state view, the card list and the estimated route drawn
 * through the activity's map manager. Snapping to a card, or tapping a pickup on the map in the
 * alpha environment, asks the view model for a new estimation. TurnCard events scroll the list,
 * and the map click listener is only registered while the fragment is resumed.
 */
package io.quabevan.zoov.view.map.deposit_slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import eu.sylazo.pickup_cards.adapter.MarginItemDecoration
import eu.sylazo.pickup_cards.adapter.PickupAdapter
import eu.sylazo.pickup_cards.snap.OnSnapPositionChangeListener
import eu.sylazo.pickup_cards.snap.attachSnapHelperWithListener
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.mapDistinct
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.log.envName
import io.quabevan.zoov.databinding.FragmentDepositSliderBinding
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.MainActivity
import kotlinx.coroutines.launch

/**
 * A simple [BaseFragment] subclass.
 */
 class DepositSliderFragment:
    BaseFragment<BaseFragment.BaseFragmentListener>(),

        OnMapClickListener {
    private val args: DepositSliderFragmentArgs by navArgs()
    private var binding: FragmentDepositSliderBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, because onDestroyView sets binding back
     * to null and the double-bang then throws.
     */
    private val binder get() = binding!!
    private val viewModel by viewModels<DepositSliderViewModel>()

    companion object {
       // Key under which the chosen pickup is written into the previous back stack entry's
       // savedStateHandle.
       const val PICKUP = "pickup"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = FragmentDepositSliderBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Without this reset, a recreated view would skip loadPickups and its new RecyclerView
        // would never get an adapter.
        pickupsLoaded = false

    }

    override fun onMapClick(point: Point): Boolean {
        // The feature query runs in a coroutine, so the method returns true to Mapbox at once,
        // before the result is known.
        this.lifecycleScope.launch {
            val features = findMapManager()?.queryPickupsRenderedFeatures(point)
            if (features != null && features.isNotEmpty()) {
                ZoovLog.MAP.e("User clicked on ${features.first().id()}}")
                // When several rendered features overlap the tapped point, only the first one's id
                // is used.
                viewModel.fetchNewEstimationFromClick(features.first().id()!!)
            } else {
                ZoovLog.MAP.e("User click but no pickup found")
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here pairs with adding it in onResume, so map taps reach this
        // fragment only while it is resumed and only in the alpha environment.
        if (envName == "alpha") {
            findMapManager()?.mapboxMap?.removeOnMapClickListener(this)
        }
    }


    override fun onResume() {
        super.onResume()
        if (envName == "alpha") {
            findMapManager()?.mapboxMap?.addOnMapClickListener(this)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are attached, so the first state they see is already built
        // from the arguments.
        viewModel.init(binder.context, args.depositsSliderArgs)
        binder.baseFabReturn.setOnClickListener {
            findNavController().popBackStack()
        }
        binder.baseFabSupport.setOnClickListener {
            (activity as MainActivity).onSupportPressed()
        }
        // Consumes the click without any action.
        binder.scan.setOnClickListener { }

        observeState()
        observeEvents()
    }

    /**
     * Guard that makes the adapter, margin decoration and snap helper be set up once per view.
     * Later pickups emissions still update visibility but do not replace the list.
     */
    private var pickupsLoaded = false;
    private fun loadPickups(pickups: List<StationUI>) {
        if (pickupsLoaded)
            return
        pickupsLoaded = true

        val hasTrip = args.depositsSliderArgs.trip != null
        val isMaintenance = args.depositsSliderArgs.isMaintenance == true

        // hasTrip and its negation are passed as separate adapter arguments.
        val adapter = PickupAdapter(pickups, isMaintenance, hasTrip, !hasTrip)
        adapter.onPickupClickListener = {

            // Pickup has been chosen so we return to previous screen with the chosen pickup.
            this.findNavController().previousBackStackEntry?.savedStateHandle?.set(PICKUP, it)
            this.findNavController().popBackStack()
        }
        binder.bikeList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binder.bikeList.adapter = adapter
        binder.bikeList.addItemDecoration(
            MarginItemDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_3)
            )
        )

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binder.bikeList)

        binder.bikeList.attachSnapHelperWithListener(
            snapHelper,
            object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    viewModel.fetchNewEstimation(
                        binder.context,
                        position
                    )
                    adapter.cursor = position
                    // Rebinds the snapped card and its two neighbours so the cursor change shows;
                    // for position 4 this refreshes items 3 to 5.
                    adapter.notifyItemRangeChanged(position - 1, 3)
                }
            },
        )
    }

    private fun observeEvents() {
        viewModel.liveDataEvents.observe(viewLifecycleOwner) {
            when (it) {
                is DepositSliderViewModel.Event.ShowErrorMessage -> {
                    showErrorMessage(it.message)
                }
                is DepositSliderViewModel.Event.TurnCard -> {
                    // Scrolls the list to the index chosen by the view model.
                    binder.bikeList.smoothScrollToPosition(it.index)
                }
            }
        }
    }

    private fun observeState() {
        // Observe loading state to show or hide the loader.
        viewModel.liveDataState.mapDistinct { it.isLoading }
            .observe(
                viewLifecycleOwner
            ) { isLoading ->
                binder.includeLoader.root.isVisible = isLoading!!
            }

        // Observe Pickups State in order to display list of pickups.
        viewModel.liveDataState.mapDistinct { it.pickups }.observeNotNull(viewLifecycleOwner) {
            // Trip presence is read from the state value current when the pickups change, not
            // observed separately.
            val hasTrip = viewModel.liveDataState.value?.trip != null

            binder.noPickup.isVisible = it.isEmpty()
            binder.bikeList.isVisible = it.isNotEmpty()
            // The scan button shows only when there are pickups and no trip; with an empty list,
            // only noPickup is visible.
            binder.scan.isVisible = it.isNotEmpty() && !hasTrip

            // Load list in adapter with all pickups.
            loadPickups(it)
        }

        // Once an estimation is established, we display the estimated route on the map.
        viewModel.liveDataState.mapDistinct { it.estimation }.observeNotNull(viewLifecycleOwner) {
            val currentState = viewModel.liveDataState.value
            val pickups = currentState?.pickups
            // The route is drawn only if the host is a MainActivity whose map manager exists and
            // the state already has pickups; otherwise the estimation is ignored.
            val mapManager = (activity as? MainActivity)?.mapManager
            val hasTrip = currentState?.trip != null

            if (pickups != null && mapManager != null) {
                mapManager.updateEstimatedRoute(
                    activity as MainActivity,
                    pickups,
                    it,
                    isMaintenance = args.depositsSliderArgs.isMaintenance == true,
                    isInTrip = hasTrip
                )
            }
        }

    }

    /**
     * Returns null when the fragment is detached, when its host is not a MainActivity, or when the
     * activity has no map manager.
     */
    private fun findMapManager() = (activity as? MainActivity)?.mapManager
}
