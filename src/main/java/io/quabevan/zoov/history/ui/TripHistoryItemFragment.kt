/*
 * Shows the details of one past trip, which arrives as the navigation argument "trip".
 * onCreateView inflates the binding. onViewCreated then fills the summary text views from the
 * trip's fields and starts an asynchronous map style load. When the style arrives, a
 * MapManagerLight is built and given the trip to draw its route. Fragment lifecycle calls are
 * forwarded to the MapView, and the toolbar's navigation icon pops the back stack.
 */
package io.quabevan.zoov.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController

import com.mapbox.maps.MapView
import com.mapbox.maps.Style

import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.history.R
import io.quabevan.zoov.history.databinding.FragmentTripHistoryItemBinding
import io.quabevan.zoov.history.viewModel.TripHistoryViewModel
import io.quabevan.zoov.map.MapManagerLight
import io.quabevan.zoov.map.utils.UnitSplittedUtils
import io.quabevan.zoov.network.model.pricing.prettyPrint

class TripHistoryItemFragment : BaseFragment() {
    private lateinit var mapView: MapView
    private var mapManager: MapManagerLight? = null
    private var _binding: FragmentTripHistoryItemBinding? = null
    /**
     * Scoped to the hosting activity, so it is shared with other fragments there; here only
     * displayPrices is read.
     */
    private val viewModel: TripHistoryViewModel by activityViewModels()
    private val navArgs: TripHistoryItemFragmentArgs by navArgs()

    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private fun populateTripSummary() {

        // Builds "long date" + " " + the at_time string filled with the formatted time. When
        // startedAt is null, createdAt is null and the date view gets null text.
        val createdAt = navArgs.trip.startedAt?.let {
            StringUtils.getLongFormatDatePretty(
                requireContext(), it
            ) + " " + getString(
                R.string.at_time,
                StringUtils.getFormatTimePretty(requireContext(), it)
            )
        }
        binding.tripSummary.tripSummaryBottomTextViewDateTime.text = createdAt

        // Trip duration
        val tripDuration = navArgs.trip.duration ?: 0
        UnitSplittedUtils.fillDurationView(
            tripDuration,
            binding.tripSummary.tripSummaryBottomDurationValue,
            binding.tripSummary.tripSummaryBottomDurationUnity
        )

        // Trip eq GPc02
        val eqGpcO2 = navArgs.trip.carbon ?: 0.0
        UnitSplittedUtils.fillCo2View(
            eqGpcO2,
            binding.tripSummary.tripSummaryBottomCarbonValue,
            binding.tripSummary.tripSummaryBottomCarbonUnity
        )

        // Total distance
        val userTripDistance =
            navArgs.trip.distance ?: 0.0

        UnitSplittedUtils.fillDistanceView(
            userTripDistance,
            binding.tripSummary.tripSummaryBottomDistanceValue,
            binding.tripSummary.tripSummaryBottomDistanceUnity
        )

        val userTripCalories = navArgs.trip.calories ?: 0.0
        UnitSplittedUtils.fillCalView(
            userTripCalories,
            binding.tripSummary.tripSummaryBottomCaloriesValue,
            binding.tripSummary.tripSummaryBottomCaloriesUnity
        )

        /*Price*/

        val total = navArgs.trip.pricing?.total
        // Reads a one-time snapshot of displayPrices, so later changes do not update this view.
        // When total is null or prices are hidden, the price view keeps its text from the layout.
        if (total != null && viewModel.displayPrices.value == true) {
            binding.tripSummary.tripHistoryResultPrice.text =
                total.prettyPrint(requireContext())
        }

    }

    private fun onMapStyleLoaded(style: Style) {
        // The manager is created only here because its constructor needs the loaded Style. It is
        // built once per style load.
        mapManager = MapManagerLight(requireContext(), mapView, style).also {
            it.updateRoute(navArgs.trip)
        }
    }

    private fun onNavigationClicked(view: View) {
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripHistoryItemBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // mapView is assigned only in onViewCreated, so this check keeps onDestroy from touching
        // an uninitialized property.
        if (this::mapView.isInitialized) {
            mapView.onDestroy()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The summary uses only the binding and navArgs, so it does not depend on the map being
        // set up below.
        populateTripSummary()


        mapView = binding.tripSummaryActivityMap
        // The load is asynchronous; onMapStyleLoaded runs later with the loaded style.
        mapView.getMapboxMap().loadStyleUri("mapbox://styles/example-user/STYLE_ID_PLACEHOLDER") { style ->
            onMapStyleLoaded(style)
        }

        binding.appbar.toolbar.toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
    }
}
