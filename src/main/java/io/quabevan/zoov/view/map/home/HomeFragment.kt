/*
 * The home bottom sheet over the map lists the user's home, office and other saved places, turns
 * map taps into a pickup selection or a pinned address search, starts the scan flow, and shows a
 * countdown for the current booking. The user is read from mainViewModel in onCreate and read
 * again in onResume, just before updateFavorites rebuilds the icons and the list. The map click
 * listener is registered in onResume and removed in onPause, so only one registration is live at a
 * time. The countdown timer is cancelled in onPause and onDestroyView, and binding is usable only
 * between getViewSheetContent and onDestroyView.
 */
package io.quabevan.zoov.view.map.home

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.PoiUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentHomeBinding
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.network.model.user.favoritePlaces
import io.quabevan.zoov.service.map.LocationEnabler
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.utils.StringUtils
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.BaseBottomSheetFragment
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view._recycler_adapter.PlacesRecyclerAdapter2
import io.quabevan.zoov.view.create_favorite.CreateFavoriteFragment
import io.quabevan.zoov.view.map.pickup_click.PickupSelectionArgs
import io.quabevan.zoov.view.search_address.OpenMode
import io.libraries.actions.Actions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date

class HomeFragment : BaseBottomSheetFragment<HomeFragment.HomeListener>(),
    PlacesRecyclerAdapter2.OnFavoritePlaceRecyclerAdapterListener, OnMapClickListener {

    interface HomeListener : BaseBottomSheetFragment.BaseBottomSheetFragmentListener,
        BaseBottomFragment.BaseMapManagerListener

    /**
     * Set when the sheet content is inflated and cleared in onDestroyView; reading binding while
     * this is null throws a NullPointerException because of the !! in the getter.
     */
    private var binding2: FragmentHomeBinding? = null
    val binding: FragmentHomeBinding
        get() = binding2!!

    var user: User? = null
    var mapboxMap: MapboxMap? = null
    /**
     * Holds at most the timer created by the last startCountdown call, since each new start and
     * cancelCountdown cancel the previous one first.
     */
    private var countdownTimer: CountDownTimer? = null

    // scan
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only an OK result that carries data is handled; cancelled or empty results are
            // silently ignored.
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                if (data != null) {
                    val bikeId = data.getIntExtra("extra_bike_id", -1)
                    // -1 is the default passed to getIntExtra, so a missing bike id is only logged
                    // and no navigation happens.
                    if (bikeId == -1) {
                        ZoovLog.UI.w("EXTRA_BIKE_ID null")
                    } else {
                        val action = HomeFragmentDirections.actionGlobalStartAndConnectFragment(
                            bikeId,
                            false
                        )
                        findNavController().navigate(action)
                    }
                }
            }
        }

    override fun getViewSheetContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttached: Boolean
    ): View {
        // The content is attached to the container right away, and its root is returned as the
        // sheet content.
        binding2 = FragmentHomeBinding.inflate(layoutInflater, container, true)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is a snapshot only; onResume reads it again so the favorites reflect the current
        // user.
        user = mainViewModel.user.value
        enableExpendableRes(R.dimen.peek_height_home)

        //Get location
        val mainActivity = activity as MainActivity
        LocationEnabler(
            viewModel = mainViewModel,
            activity = mainActivity
        ).verifyAndAskPermission()

        // region getEntities
        mainViewModel.startEntitiesUpdates()
        // endregion
    }

    override fun onDestroyView() {
        // The timer's ticks write into the booking card, so it is stopped before the view goes
        // away; binding2 is cleared only after super so teardown can still reach the views.
        cancelCountdown()
        super.onDestroyView()
        binding2 = null
    }

    /**
     * MapBox listener
     * Select the clicked pickup, or open the address search pinned on the clicked point
     */
    override fun onMapClick(point: Point): Boolean {
        Analytics.logEvent(context, "click_on_map")
        lifecycleScope.launch {
            // With no map manager the features are null, and firstOrNull then falls through to the
            // address search branch just like an empty result.
            val features = listener?.mapManager?.queryPickupsRenderedFeatures(point)
            val firstOrNull: Feature? = features?.firstOrNull()
            if (firstOrNull != null) {
                ZoovLog.MAP.i("HomeFragment: User clicked on ${firstOrNull.id()}}")
                // Only the first rendered pickup under the tap is used; a feature without an id
                // does nothing.
                firstOrNull.id()?.let { selectPickup(it) }
            } else {
                ZoovLog.MAP.i("HomeFragment: User click but no pickup found")
                val action = HomeFragmentDirections.actionPinOnMapSearchAddressFragment(
                    openMode = OpenMode.NULL,
                    clickedPoint = point
                )
                findNavController().navigateSafe(action)
            }
        }
        // Returning true reports the click as handled to the Mapbox gesture plugin.
        return true
    }

    override fun onPause() {
        // Stopping the timer here pairs with the RESUMED-scoped booking collector, which restarts
        // the countdown when the fragment resumes.
        cancelCountdown()
        super.onPause()

        //Remove mapbox listener
        mapboxMap?.let { it.removeOnMapClickListener(this) }
        // The reference is dropped so the next onResume registers against whatever map the manager
        // holds at that time.
        mapboxMap = null
    }

    override fun onPlaceSelected(result: Place) {
        Analytics.logEvent(context, "click_trip_home_favorite_other")
        // A saved place picked in the list goes straight to the estimate screen, with no
        // shared-element transition.
        val action = HomeFragmentDirections.actionEstimateFragment(selectedDestination = result)
        findNavController().navigate(action)
    }

    override fun onResume() {
        super.onResume()
        user = mainViewModel.user.value
        updateFavorites()
        // The listeners are also set in onViewCreated; setting them again just replaces each
        // listener, so no click fires twice.
        bindFavoriteClicks()
        listener?.mapManager?.mapboxMap?.let {
            mapboxMap = it
            it.addOnMapClickListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateFavorites()
        bindFavoriteClicks()
        baseBottomSheetBinding.scan.setOnClickListener { launchScanFlow() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment pauses and starts again on resume, so the card
            // and countdown are rebuilt from the current booking each time.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mainViewModel.currentBooking.collectLatest {
                    // The card shows for any booking, but a countdown runs only when the booking
                    // has an expiry date.
                    baseBottomSheetBinding.bookingCardview.isVisible = it != null
                    if (it?.expiresAt != null) {
                        startCountdown(it.expiresAt)
                    } else {
                        cancelCountdown()
                    }
                }
            }
        }
    }

    private fun bindFavoriteClicks() {
        binding.homeLayoutDestination.setOnClickListener {
            Analytics.logEvent(context, "click_trip_home_enter_address")
            val action = HomeFragmentDirections.actionSearchAddressFragment(OpenMode.NULL)
            findNavController().navigateSafe(action)
        }
        binding.homeLayoutFavoriteHome.setOnClickListener { openHomeFavorite() }
        binding.homeLayoutFavoriteOffice.setOnClickListener { openOfficeFavorite() }
        binding.homeLayoutFavoriteOther.setOnClickListener { openOtherFavorite() }
        baseBottomSheetBinding.bookingCardview.setOnClickListener {
            val booking = mainViewModel.currentBooking.value
            // For a FASTENER pickup the parent pickup's id is selected instead of the pickup's own
            // id; with no booking or a null id the click does nothing.
            val id: String? = if(booking != null) {
                if(booking.pickup?.productType == Pickup.ProductType.FASTENER) {
                    booking.pickup?.parentId
                } else {
                    booking.pickup?.id
                }
            } else {
                null
            }
            if(id != null) {
                selectPickup(id)
            }
        }
    }

    /**
     * On favorite home click
     */
    fun openHomeFavorite() {
        // A saved home opens the estimate screen with a shared-element transition on the master
        // layout; otherwise the favorite creation screen opens in FAVORITE_HOME mode.
        val home = user?.home
        if (home != null) {
            Analytics.logEvent(context, "click_trip_home_favorite_home")
            val extra = FragmentNavigatorExtras(binding.bottomCardFragmentMasterLayout to "transitionName")
            val action = HomeFragmentDirections.actionEstimateFragment(selectedDestination = home.place)
            findNavController().navigateSafe(action, extra)
        } else {
            Analytics.logEvent(context, "click_trip_home_add_favorite_home")
            val action =
                HomeFragmentDirections.actionSearchAddressFavoriteFragment(openMode = CreateFavoriteFragment.OpenMode.FAVORITE_HOME)
            findNavController().navigateSafe(action)
        }
    }

    /**
     * On favorite Office click
     */
    fun openOfficeFavorite() {
        // Same flow as the home favorite but for the office entry, and without the shared-element
        // transition.
        val home = user?.office
        if (home != null) {
            Analytics.logEvent(context, "click_trip_home_favorite_office")
            val action = HomeFragmentDirections.actionEstimateFragment(selectedDestination = home.place)
            findNavController().navigateSafe(action)
        } else {
            Analytics.logEvent(context, "click_trip_home_add_favorite_office")
            val action =
                HomeFragmentDirections.actionSearchAddressFavoriteFragment(openMode = CreateFavoriteFragment.OpenMode.FAVORITE_OFFICE)
            findNavController().navigateSafe(action)
        }
    }

    /**
     * On favorite other click
     */
    fun openOtherFavorite() {
        // No check is made here: this always opens favorite creation in FAVORITE_OTHER mode,
        // whatever places exist.
        Analytics.logEvent(context, "click_trip_home_add_favorite_other")
        val action =
            HomeFragmentDirections.actionSearchAddressFavoriteFragment(openMode = CreateFavoriteFragment.OpenMode.FAVORITE_OTHER)
        findNavController().navigateSafe(action)
    }

    /**
     * Update the favorite icons and the list of favorite places
     */
    private fun updateFavorites() {
        // The plus icon variants mark an empty slot, which a click then offers to fill.
        binding.homeImageViewFavoriteHome.setImageResource(
            if (user?.home != null) R.drawable.ic_house_24dp else R.drawable.ic_house_plus_24dp
        )
        binding.homeImageViewFavoriteWork.setImageResource(
            if (user?.office != null) R.drawable.ic_briefcase_24dp else R.drawable.ic_briefcase_plus_24dp
        )
        // Recycler View
        val recentFavorite: List<FavoritePlace>? =
            user?.favoritePlaces?.filter { it.type == FavoritePlace.Type.PLACE }
        // Only favorites of type PLACE are listed; a null user, no favorites or none of that type
        // hides the list.
        if (recentFavorite != null && recentFavorite.isNotEmpty()) {
            val mLayoutManager = LinearLayoutManager(context)
            mLayoutManager.orientation = RecyclerView.VERTICAL
            binding.homeRecyclerViewFavorites.layoutManager = mLayoutManager
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(), mLayoutManager.orientation
            )
            dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.item_recycler_view_divider_places
                )!!
            )
            // This method runs on view creation and on every resume, so the divider is added only
            // once; otherwise the dividers would stack up.
            if (binding.homeRecyclerViewFavorites.itemDecorationCount == 0) {
                binding.homeRecyclerViewFavorites.addItemDecoration(dividerItemDecoration)
            }
            // A new adapter is built on every call from the filtered list, and this fragment
            // receives its onPlaceSelected callbacks.
            val adapter = PlacesRecyclerAdapter2(recentFavorite, R.color.white)
            adapter.listener = this
            binding.homeRecyclerViewFavorites.adapter = adapter
            binding.homeRecyclerViewFavorites.isNestedScrollingEnabled = false
            binding.homeRecyclerViewFavorites.visibility = View.VISIBLE
        } else {
            binding.homeRecyclerViewFavorites.visibility = View.GONE
        }
    }


    /**
     * Scan flow: show a scan tutorial if one is needed, else open the scanner
     */
    fun launchScanFlow(): Job {
        // The Job is returned so that a caller can wait for the decision or cancel it.
        return lifecycleScope.launch {
            // The bike scan tutorial wins over the last-bike tutorial; each needs the remote
            // pickup config, its flag enabled and the stored preference, and a missing config
            // counts as false.
            val needsDisplayBtwinTuto = RemoteConfigHelper.pickupConfig?.let {
                it.scanBtwinTutorialEnabled && FifteenPreferences.needsDisplayBtwinScanTutorial(
                    binding.context
                )
            } ?: false

            val needsDisplayTuto = RemoteConfigHelper.pickupConfig?.let {
                it.scanTutorialEnabled && FifteenPreferences.needsDisplayFusionScanTutorial(
                    binding.context
                )
            } ?: false

            if (needsDisplayBtwinTuto) {
                val args = TutorialAvailable.BtwinScan::class.java.simpleName
                val action = HomeFragmentDirections.actionBeforeScanTutorial(args)
                findNavController().navigateSafe(action)
            } else if (needsDisplayTuto) {
                val args = TutorialAvailable.ScanLastBike::class.java.simpleName
                val action = HomeFragmentDirections.actionBeforeScanTutorial(args)
                findNavController().navigateSafe(action)
            } else {
                val preferredVehicle = mainViewModel.preferredVehicleFlow.value
                // A missing configuration or a null flag disables manual scanning; the scanner
                // result comes back through scanLauncher.
                val hasManualScan = RemoteConfigHelper.configuration?.hasManualScan == true
                val scanIntent = Actions.openScanIntent(
                    context = binding.context,
                    isManualScanEnabled = hasManualScan,
                    preferredBike = preferredVehicle
                )
                scanLauncher.launch(scanIntent)
            }
        }
    }

    fun selectPickup(pickupIdClicked: String) {
        // don't launch the picker selection while a trip is running
        if (mainViewModel.currentTrip.value?.id == null) {
            val pickup =
                mainViewModel.entitiesFlow.value?.firstOrNull { pickup -> pickup.id == pickupIdClicked }
            // A pickup that is not in the loaded entities is null and fails both type checks, so
            // unknown ids return here too.
            if (pickup !is StationUI && pickup !is PoiUI) {
                return
            }
            val location = mainViewModel.liveDataLocation.value
            // The pickup selection screen needs the user's position in its args, so without a
            // location this only logs an error.
            if (location != null) {
                findNavController().navigateSafe(
                    directions = HomeFragmentDirections.actionPickupSelectionFragment(
                        pickupsSelectionArgs = PickupSelectionArgs(
                            location.location.toPoint(), pickupIdClicked
                        )
                    )
                )
            } else {
                ZoovLog.UI.e("trying to launch picker selection without location should never happen")
            }
        }
    }

    fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun startCountdown(expiryDate: Date?) {
        // The old timer is cancelled first so that two timers never update the card at once.
        countdownTimer?.cancel()
        if (expiryDate == null) return
        val isExpired = StringUtils.isPastDate(expiryDate)

        if (!isExpired) {
            // The remaining time is in milliseconds; for an expiry 90,500 ms away the card shows
            // 90 at once, then ticks each second with truncated whole seconds until onFinish.
            val time = expiryDate.time - Date().time
            baseBottomSheetBinding.bookingCardview.updateTimeBooking(time / 1000)

            countdownTimer = object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    baseBottomSheetBinding.bookingCardview.updateTimeBooking(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    expireBooking()
                }
            }.start()
        } else // if the date is already in the past consider the booking as expired
            expireBooking(true)
    }

    /**
     * Expire the booking
     */
    fun expireBooking(skipMessage: Boolean = false) {
        // The expired message is shown only when the countdown itself ran out, not when the
        // booking was already past due on arrival.
        if (!skipMessage) {
            val message = getString(io.quabevan.zoov.R.string.booked_booking_expired)
            showErrorMessage(message)
        }
        // Passing null clears the current booking in the view model.
        mainViewModel.onBooked(null)
    }
}
