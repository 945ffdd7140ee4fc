/*
 * Base fragment for the trip screens that switches dashboard, map and soft-unlock layouts, shows a
 * live trip timer and raises tutorial prompts when navigation events arrive. Subclasses call
 * initChronometer, initDashboard and initMapActions with their own bindings. Each of these wires
 * listeners and LiveData observers that push state from the activity-scoped MainViewModel and
 * NavigationViewModel into the views. onViewCreated feeds the current trip and location updates
 * into NavigationViewModel and turns its events into navigation to the tutorial screen. onResume
 * and onPause switch the listener between navigation and normal map modes.
 */
package io.quabevan.zoov.view.trip

import android.os.Bundle
import android.view.View
import android.widget.Chronometer
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.databinding.IncludeMapActionsBinding
import io.quabevan.zoov.databinding.IncludeNavigationThumbnailBinding
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.BikeDashboardView
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel
import io.ui_components.databinding.FragmentTutorialBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * Subclasses supply the layouts; this class owns the wiring between views, the two shared view
 * models and navigation.
 */
abstract class BaseTripFragment : BaseFragment<NavigationFragment.Listener>() {

    /**
     * Both view models are scoped to the activity, so every trip fragment in the same activity
     * sees the same navigation state and trip.
     */
    val viewModelNavigation: NavigationViewModel by activityViewModels()
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Subclasses can set this to false before onResume to keep the map out of navigation mode;
     * onLocationClick also passes it to the activity.
     */
    var enableNavigationMode: Boolean = true

    // region init methods

    fun initChronometer(chrono: Chronometer, startedAt: Long?) {
        // The tick listener replaces the chronometer's own text, so start() here only drives the
        // ticks.
        chrono.start()
        // Fallback start time for trips without startedAt, so the timer then counts from when the
        // screen was set up.
        val created = System.currentTimeMillis()
        chrono.onChronometerTickListener = Chronometer.OnChronometerTickListener {
            updateChronometer(startedAt, created, it)
        }
    }

    fun initDashboard(
        bikeDashboardView: BikeDashboardView,
        includeThumbnail: IncludeNavigationThumbnailBinding,
        includeMapActionsBinding: IncludeMapActionsBinding,
        bottomNavigation: MaterialCardView,
        softUnlock: FragmentTutorialBinding? = null
    ) {
        // Observed with viewLifecycleOwner, so the view references captured here are only touched
        // while the view exists.
        viewModelNavigation.liveDataState.observe(viewLifecycleOwner) { state ->
            when (state) {
                NavigationViewModel.State.OnDashboard -> {
                    // Help instructions
                    softUnlock?.root?.visibility = View.GONE

                    // Dashboard
                    bikeDashboardView.visibility = View.VISIBLE

                    // Map actions
                    includeMapActionsBinding.search.visibility = View.VISIBLE

                    // Thumbnail
                    includeThumbnail.mapThumbnail.visibility = View.VISIBLE
                    // Dashboard and map states swap which thumbnail is visible, so the hidden one
                    // is the one that leads to the other state.
                    includeThumbnail.speedThumbnailLayout.visibility = View.GONE

                    // Center location
                    includeMapActionsBinding.location.visibility = View.GONE

                    // Bottom nav
                    bottomNavigation.visibility = View.VISIBLE
                    // Dashboard info
                    includeThumbnail.root.visibility = View.VISIBLE
                }

                is NavigationViewModel.State.OnMap -> {
                    // Dashboard
                    bikeDashboardView.visibility = View.GONE

                    // Help instructions
                    softUnlock?.root?.visibility = View.GONE

                    // Map actions
                    includeMapActionsBinding.search.visibility = View.VISIBLE

                    // Map dashboard info
                    includeThumbnail.mapThumbnail.visibility = View.GONE
                    // On the map the speed thumbnail replaces the map thumbnail and the recenter
                    // button appears.
                    includeThumbnail.speedThumbnailLayout.visibility = View.VISIBLE

                    // Center location
                    includeMapActionsBinding.location.visibility = View.VISIBLE

                    // Bottom nav
                    bottomNavigation.visibility = View.VISIBLE

                    // Dashboard info
                    includeThumbnail.root.visibility = View.VISIBLE
                }

                is NavigationViewModel.State.OnSoftUnlock -> {
                    // Dashboard
                    bikeDashboardView.visibility = View.GONE

                    // Help instructions
                    softUnlock?.root?.visibility = View.VISIBLE

                    // Map actions
                    includeMapActionsBinding.search.visibility = View.GONE
                    // Soft unlock also hides the destination card, but initMapActions's trip
                    // observer sets that card on its own, so whichever observer runs last decides
                    // its visibility.
                    includeMapActionsBinding.navCardDestination.visibility = View.GONE

                    // Bottom nav
                    bottomNavigation.visibility = View.GONE

                    // Dashboard info
                    includeThumbnail.root.visibility = View.GONE
                }
            }
        }

        // Both thumbnails call the same changeState, so the click does not depend on which
        // thumbnail is shown.
        includeThumbnail.speedThumbnailLayout.setOnClickListener(::onSpeedThumbnailClick)
        includeThumbnail.mapThumbnail.setOnClickListener(::onMapThumbnailClick)
    }

    fun initMapActions(
        include: IncludeMapActionsBinding,
        displaySearch: Boolean? = true,
    ) {
        // Reruns on every non-null trip update, so the destination card follows the latest
        // destination.
        viewModel.currentTrip.observeNotNull(viewLifecycleOwner) { _ ->
            val destination = mainViewModel.destinationLocation()
            // A null destination hides the card instead of showing an empty address.
            if (destination != null) {
                // Geocoding is a suspend call, so it runs in a coroutine and the text and card
                // update only after it returns.
                lifecycleScope.launch {
                    val destinationFormatted =
                        Geocoder.getAddressPrettyDisplay(include.root.context, destination)

                    include.navLayoutDestination.textViewAddressPrimary.setText(destinationFormatted)

                    // show destination details
                    include.navCardDestination.visibility = View.VISIBLE
                }
            } else {
                // hide destination details
                include.navCardDestination.visibility = View.GONE
            }
        }

        // Only an explicit false hides the search button; true and null leave its visibility
        // unchanged.
        if (displaySearch == false) include.search.visibility = View.GONE
        include.search.setOnClickListener(::onSearchClick)
        include.location.setOnClickListener(::onLocationClick)
        include.help.setOnClickListener(::onHelpClick)
        include.close.setOnClickListener(::onCloseClick)
    }

    // endregion

    private fun updateChronometer(startTime: Long?, created: Long, chronometer: Chronometer) {
        // Durations are measured from startedAt when present, otherwise from the time captured in
        // initChronometer.
        val startedInMillis = startTime ?: created
        val durationMillis = System.currentTimeMillis() - startedInMillis
        // Clamps negative durations, as when the start time is ahead of the device clock, so the
        // display shows 00:00:00.
        val finalDurationMillis = if (durationMillis < 0) 0L else durationMillis
        val date = Date(finalDurationMillis)
        val formatter: DateFormat = SimpleDateFormat("HH:mm:ss")
        // Formatting in GMT makes the epoch-based Date read as a plain duration, for example
        // 3,725,000 ms shows as 01:02:05.
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        val formattedTime = formatter.format(date)
        chronometer.text = formattedTime
    }

    // region Fragment lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not per view creation, so recreating the view does not
        // restart the updates.
        viewModel.startEntitiesUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the map leaves navigation mode whenever this fragment is not in
        // the foreground.
        listener?.onSetNormalMapMode()
    }

    override fun onResume() {
        super.onResume()
        if (enableNavigationMode) listener?.onSetNavigationMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back is disabled for the whole lifecycle of the trip view.
        disableBackAction()

        // Listen to current trip
        viewModel.currentTrip.observe(viewLifecycleOwner) {
            val destination = mainViewModel.destinationLocation()
            // A null trip is passed through as well, so the navigation state is reinitialised when
            // the trip ends.
            viewModelNavigation.init(viewModel, destination)
        }

        // Listen to location changes
        viewModel.liveDataLocation.observeNotNull(viewLifecycleOwner) {
            // Location updates and events are ignored while the tutorial screen is on top, so
            // navigation state and tutorial prompts do not pile up behind it.
            val currentDestinationId = findNavController().currentDestination?.id

            // Do nothing if help fragment is opened
            if (currentDestinationId == R.id.tutorialFragment) return@observeNotNull

            viewModelNavigation.updateLocation(it.location)
        }

        // Event notification: get arrival at destination
        viewModelNavigation.eventsLiveData.observe(viewLifecycleOwner) { event ->
            val currentDestinationId = findNavController().currentDestination?.id

            // Do nothing if help fragment is opened
            if (currentDestinationId == R.id.tutorialFragment) return@observe

            // Each event maps to the simple class name of a tutorial type, for example NearDock
            // becomes "DockIn", which is passed as the tutorial argument.
            val type = when (event) {
                NavigationViewModel.Event.NearStack ->
                    TutorialAvailable.StackIn::class.java.simpleName

                NavigationViewModel.Event.NearStackMaintenance ->
                    TutorialAvailable.StackInMaintenance::class.java.simpleName

                NavigationViewModel.Event.NearVirtualStation ->
                    TutorialAvailable.StationVirtual::class.java.simpleName

                NavigationViewModel.Event.NearVirtualStationMaintenance ->
                    TutorialAvailable.StationVirtualMaintenance::class.java.simpleName

                NavigationViewModel.Event.NearDock ->
                    TutorialAvailable.DockIn::class.java.simpleName

                NavigationViewModel.Event.NearDockMaintenance ->
                    TutorialAvailable.DockInMaintenance::class.java.simpleName

                is NavigationViewModel.Event.FreeFloating ->
                    TutorialAvailable.FreeFloating::class.java.simpleName

                NavigationViewModel.Event.BtwinNearVirtualStation ->
                    TutorialAvailable.BtwinArrival::class.java.simpleName

                NavigationViewModel.Event.BtwinNearVirtualStationMaintenance ->
                    TutorialAvailable.BtwinArrivalMaintenance::class.java.simpleName
            }

            // Only FreeFloating events carry a trip to the tutorial; every other event passes
            // null.
            val trip = when (event) {
                is NavigationViewModel.Event.FreeFloating -> event.trip
                else -> null
            }

            // Show tutorial notification if current trip is not softUnlock
            val currentTrip: Trip? = viewModel.currentTrip.value
            // A null softUnlock counts as a normal trip, so only trips flagged true skip the
            // tutorial.
            if (currentTrip != null && currentTrip.softUnlock != true) {
                // Get the navigation controller container for the current fragment
                val navController = findNavController()
                val direction =
                    NavigationMainDirections.actionGlobalTutorialFragment(type, trip)
                // navigateSafe is used for both this and the search navigation.
                navController.navigateSafe(direction)
            }
        }
    }

    // endregion

    // region UI Listeners

    private fun onSpeedThumbnailClick(view: View) {
        // Thumbnail clicks leave the choice of the next state to NavigationViewModel.
        viewModelNavigation.changeState()
    }

    private fun onMapThumbnailClick(view: View) {
        viewModelNavigation.changeState()
    }

    private fun onSearchClick(view: View) {
        val direction = NavigationMainDirections.actionGlobalNavigationChangeDestinationFragment()
        val navController = findNavController()
        navController.navigateSafe(direction)
    }

    /**
     * The nullable cast means the tap is ignored when the fragment is not attached to
     * MainActivity.
     */
    private fun onLocationClick(view: View) {
        (activity as MainActivity?)?.onCenterLocationPressed(enableNavigationMode)
    }

    private fun onHelpClick(view: View) {
        (activity as MainActivity).onSupportPressed()
    }

    private fun onCloseClick(view: View) {
        // Clears the arrival on the activity-scoped view model, so other trip fragments see the
        // change.
        viewModel.removeArrival()
        findNavController()
    }

    // endregion
}
