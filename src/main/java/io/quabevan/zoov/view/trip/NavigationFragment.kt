/*
 * Runs the in-trip screen: it shows elapsed time, distance, speed and battery, and routes the
 * pause and end buttons through a Bluetooth check, a confirmation modal and then navigation.
 * onViewCreated calls initNavigationMap, which wires the map actions and every trip observer, and
 * then observePickupResult reads pickups chosen elsewhere from the saved state. The pause and end
 * dialogs share the errorModal field, so only one confirmation is open at a time. Request code 103
 * links requestBluetoothEnable to onActivityResult, which closes the modal if the user declines. A
 * map click opens the deposit slider for the tapped pickup, but only in the "alphasharing"
 * environment.
 */
package io.quabevan.zoov.view.trip

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.tbruyelle.rxpermissions2.RxPermissions
import io.quabevan.ui.compose.Tutorial
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.R
import io.quabevan.zoov.app.EnvType
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.getColorFromAttr
import io.quabevan.zoov.core.utils.hasBLEActivatedAndAuthorized
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.log.envName
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.databinding.FragmentNavigationDestinationBinding
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.network.model.recovery.isBikeMechanical
import io.quabevan.zoov.network.model.recovery.isMaintenance
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.utils.ui.ModalError
import io.quabevan.zoov.view.BaseBottomSheetFragment
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.view.SettingsDebugActivity
import io.quabevan.zoov.view.map.deposit_slider.DepositSliderArgs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import kotlin.math.max

class NavigationFragment : BaseTripFragment(), OnMapClickListener {
    private val navArgs by navArgs<NavigationFragmentArgs>()
    private lateinit var binding: FragmentNavigationDestinationBinding

    /**
     * Holds the pause and end confirmations alike. The isShowing check in both dialogs uses it to
     * ignore repeated clicks. onPause and a refused Bluetooth request both dismiss it.
     */
    var errorModal: ModalError? = null

    /**
     * Set in onResume from the listener's map manager and cleared in onPause, so it is non-null
     * only while the fragment is resumed.
     */
    var mapboxMap: MapboxMap? = null

    /**
     * Returns without doing anything unless the fragment is resumed. On Android 12 (S) and above,
     * the enable intent needs the BLUETOOTH_CONNECT and BLUETOOTH_SCAN runtime permissions, so
     * they are requested first, and a refusal ends the flow silently. Every branch uses request
     * code 103, which onActivityResult checks.
     */
    private fun requestBluetoothEnable() {
        if (!isResumed) {
            ZoovLog.BLE.e("Requested to ask for Bluetooth enabling but the fragment is not displayed")
            return
        }

        ZoovLog.BLE.i("Asking user to enable Bluetooth [NavigationFragment]")

        val rxPermissions = RxPermissions(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val bluetoothPermissions = arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
            if (EasyPermissions.hasPermissions(requireContext(),*bluetoothPermissions)) {
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 103)

            } else {
                rxPermissions
                    .requestEachCombined(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN
                    )
                    .subscribe {
                        if (it.granted) {
                            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 103)

                        }
                    }
            }
        } else {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 103)
        }
    }

    //region init
    private fun observeTrip() {
        // Mechanical bikes take speed from the phone's GPS location; other bikes take speed and
        // battery from the entity data flow.
        when {
            viewModel.currentTrip.value?.isBikeMechanical() == true -> observeSpeed()
            else -> observeEntityData()
        }

        // Used only when the trip has no destination; it shows the total distance covered. The
        // ride distance is added to the trip's stored distance (0 if missing): 1500 m + 2300 m
        // gives 3.8 km. String.format uses the default locale, so the decimal separator may be a
        // comma.
        viewModel.totalDistance.observe(viewLifecycleOwner) { distanceTraveled ->
            if (viewModel.currentTrip.value?.destination?.location == null) {
                binding.dataNavigation.distUnit.text = getString(R.string.in_trip_distance_traveled_label)

                val totalDistanceInKm =
                    (distanceTraveled + (viewModel.currentTrip.value?.distance
                        ?: 0.0))/1000f

                binding.dataNavigation.distance.text = String.format("%.1f", totalDistanceInKm)
            }
        }

        // Writes to the same views as the observer above, but only when a destination exists, so
        // the two never compete. The remaining distance is clamped at zero: total 5000 m with 5200
        // m traveled gives max(0, -200) = 0, shown as "0.0".
        viewModelNavigation.liveDataProgression.observe(viewLifecycleOwner) {
            it?.run {
                if (viewModel.currentTrip.value?.destination?.location != null) {
                    binding.dataNavigation.distUnit.text = getString(R.string.in_trip_distance_label)
                    val distRemainingKm = max(0f, totalDistance - traveledDistance)/1000f
                    binding.dataNavigation.distance.text = String.format("%.1f", distRemainingKm)
                }
            }
        }

        binding.dataNavigation.endButton.setOnClickListener(::onEndClick)

        if (viewModel.isMidTermSubscription()) {
            binding.dataNavigation.pauseButton.text = getString(R.string.in_trip_pause_button_mid_term_subscription)
        }

        viewModel.currentTrip.observe(viewLifecycleOwner) {
            it?.let { trip ->
                val brandPrimary = requireContext().getColorFromAttr(R.attr.colorPrimary)
                val brandOnPrimary = requireContext().getColorFromAttr(R.attr.colorOnPrimary)
                if (trip.isMaintenance()) {
                    // A missing remote trip config counts as enabled (true). When the end button
                    // is hidden, the pause button gets the filled primary style as the only
                    // action; otherwise it uses the inverted colours.
                    val isMaintenanceEndButtonVisible = RemoteConfigHelper.getTripConfig()?.enableEndTripMaintenanceCta ?: true
                    binding.dataNavigation.endButton.isVisible = isMaintenanceEndButtonVisible
                    val isRedStyle = !isMaintenanceEndButtonVisible
                    binding.dataNavigation.pauseButton.setBackgroundColor(if (isRedStyle) brandPrimary else brandOnPrimary)
                    binding.dataNavigation.pauseButton.setTextColor(if (isRedStyle) brandOnPrimary else brandPrimary)
                } else {
                    // Same rule as maintenance trips, but driven by the general enableEndTripCta
                    // flag.
                    val isEndButtonVisible = RemoteConfigHelper.getTripConfig()?.enableEndTripCta ?: true
                    binding.dataNavigation.endButton.isVisible = isEndButtonVisible
                    val isRedStyle = !isEndButtonVisible
                    binding.dataNavigation.pauseButton.setBackgroundColor(if (isRedStyle) brandPrimary else brandOnPrimary)
                    binding.dataNavigation.pauseButton.setTextColor(if (isRedStyle) brandOnPrimary else brandPrimary)
                }
                // Mechanical bikes have no battery reading, so the whole battery block is hidden.
                binding.dataNavigation.batteryLayout.isGone = trip.isBikeMechanical()
            }
        }

        binding.dataNavigation.pauseButton.setOnClickListener(::onPauseClick)

        binding.dataNavigation.time.setOnLongClickListener(::onTimeLongClick)

        // The chronometer starts from the trip start time in the navigation args; that time may be
        // null.
        initChronometer(binding.dataNavigation.time, navArgs.data.startedAt?.time)

        initDashboard(
            binding.bikeDashboardView,
            binding.includeThumbnail,
            binding.includeMapActions,
            binding.bottomNavigation,
            binding.includeMaintenanceSoftUnlock
        )

        observeSoftUnlock()
    }

    /**
     * The softUnlock flag is read once, when the coroutine starts; if it is not true, nothing is
     * collected. collectLatest rebuilds the tutorial on each entities emission, so it follows
     * deposit changes.
     */
    private fun observeSoftUnlock() = viewLifecycleOwner.lifecycleScope.launch {
        if (viewModel.currentTripFlow.value?.softUnlock != true) return@launch
        viewModel.entitiesFlow.collectLatest {
            // Null when the deposit is not a StationUI, and that case falls to the station
            // tutorial in the else branch.
            val pickupTrip = viewModel.tripDeposit() as? StationUI

            // A stack-parking deposit only offers help. Any other deposit also offers a primary
            // button that ends the trip as a soft unlock.
            val tutorialAvailable = if (pickupTrip?.parkingsType?.contains(ParkingType.STACK) == true) {
                TutorialAvailable.StackInMaintenanceSoftUnlock(
                    onHelpClick = {
                        (activity as MainActivity).onSupportPressed()
                    }
                )
            } else {
                TutorialAvailable.StationVirtualMaintenanceSoftUnlock(
                    onHelpClick = {
                        (activity as MainActivity).onSupportPressed()
                    },
                    primaryButtonOnClick = {
                        endTrip(isSoftUnlock = true)
                    }
                )
            }

            binding.includeMaintenanceSoftUnlock.composeView.setContent {
                Tutorial(tutorialAvailable = tutorialAvailable)
            }
        }
    }

    /**
     * Needs a known user location; without one it only logs. The slider gets every StationUI
     * entity plus the id that was tapped.
     */
    private fun openDepositSlider(pickupIdClicked: String) {
        mainViewModel.liveDataLocation.value?.location?.let { location ->
            findNavController().navigateSafe(
                NavigationFragmentDirections.actionDepositSliderFragment(
                    depositsSliderArgs = DepositSliderArgs(
                        deposits = mainViewModel.entitiesFlow.value?.filterIsInstance<StationUI>()?.toCollection(ArrayList()),
                        trip = mainViewModel.currentTrip.value,
                        userLocation = location.toPoint(),
                        depositIdClicked = pickupIdClicked,
                        isMaintenance = mainViewModel.currentTrip.value?.isMaintenance()
                    )
                )
            )
        } ?: ZoovLog.UI.e("trying to launch picker slider without location should never happen")
    }

    /**
     * Refuses to end while a synchronised bike reports a raw speed above zero. The check uses the
     * raw value, before the division by 10 that observeEntityData applies for display.
     */
    private fun endTrip(isSoftUnlock: Boolean = false) {
        if (viewModel.entityData.value?.isSynchronised == true && (viewModel.entityData.value?.speed ?: 0) > 0) {
            showErrorMessage(getString(R.string.error_lock_too_fast_to_end_trip))
            return
        }

        // Navigation failures are logged and swallowed, so a failed end-trip click does not crash
        // the screen.
        try {
            findNavController().navigateSafe(
                NavigationFragmentDirections.actionRestitutionFragment(
                    startedTrip = navArgs.data,
                    comesFromSocket = false,
                    isSoftUnlock = isSoftUnlock
                )
            )
        } catch (e: Exception) {
            ZoovLog.APP_NAV.e(e, "Failed to navigate to restitution")
        }
    }

    private fun observePickupResult() {
        // Picks up the "pickup" result set on this back stack entry, once: it is cleared when read,
        // so a new view does not apply it again. Only a StationUI updates the arrival.
        val pickupStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        pickupStateHandle?.getLiveData<EntityUI>("pickup")?.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            pickupStateHandle.set<EntityUI>("pickup", null)
            if (it is StationUI) {
                viewModel.updateArrival(it)
            } else {
                ZoovLog.UI.e("Received a pickup that is not a StationUI")
            }
        }
    }

    /**
     * Null emissions are skipped. A missing battery shows a dash placeholder and hides the percent
     * sign.
     */
    private fun observeEntityData() = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.entityData.collect {
            if (it == null) return@collect

            val battery = it.battery
            binding.dataNavigation.battery.text = battery?.toString() ?: "––"
            binding.dataNavigation.percent.isVisible = battery != null

            // The raw speed is integer-divided by 10 for display, so 253 shows as 25. An
            // unsynchronised bike always shows 0.
            val speed = if (it.isSynchronised) (it.speed ?: 0) / 10 else 0
            binding.bikeDashboardView.speed = speed
            binding.includeThumbnail.speedThumbnail.text = speed.toString()
        }
    }

    private fun observeSpeed() = viewModel.liveDataLocation.observeNotNull(viewLifecycleOwner) {
        // Location speed is in metres per second; multiplying by 3.6 gives km/h, and the result is
        // truncated, so 5.5 m/s shows as 19.
        val speed = if (it.location.hasSpeed()) (it.location.speed * 3.6).toInt() else 0
        binding.bikeDashboardView.speed = speed
        binding.includeThumbnail.speedThumbnail.text = speed.toString()
    }

    /**
     * Sets up the map action buttons and then registers all trip observers against the view
     * lifecycle.
     */
    fun initNavigationMap(destination: Point?, reInitialize: Boolean = false) {
        initMapActions(binding.includeMapActions)
        observeTrip()
    }
    //endregion

    //region controls
    private fun showPauseDialog() {
        ZoovLog.UI_CLICK.d("Navigation -> pause")
        Analytics.logEvent(context, "click_trip_navigation_pause")

        context?.let {
            if (!it.hasBLEActivatedAndAuthorized()) {
                requestBluetoothEnable()
                return
            }
        }

        if (errorModal?.isShowing() == true) {
            ZoovLog.UI.d("Confirmation modal already opened, skip this click")
            return
        }
        errorModal = ModalError(requireContext(), layoutInflater).apply {
            setIcon(null)
            setTitle(if (viewModel.isMidTermSubscription()) R.string.navigation_pause_trip_title_temp_mid_term_sub else R.string.navigation_pause_trip_title_temp)
            setMessage(if (viewModel.isMidTermSubscription()) R.string.navigation_pause_trip_body_temp_mid_term_sub else R.string.navigation_pause_trip_body_temp)
            setRedButton(R.string.navigation_cta_cancel_pause_trip) {
                ZoovLog.UI_CLICK.d("Navigation -> pause_dismiss")
                Analytics.logEvent(context, "click_trip_navigation_pause_confirm_no")
            }
            setGreenButton(R.string.navigation_cta_confirm_pause_trip) {
                ZoovLog.UI_CLICK.d("Navigation -> pause_confirm")
                Analytics.logEvent(context, "click_trip_navigation_pause_confirm_yes")
                findNavController().navigateSafe(
                    NavigationFragmentDirections.actionPauseAndLockFragment(
                        isMechanical = navArgs.data.isBikeMechanical()
                    )
                )
            }
            show()
        }
    }

    private fun showEndTripDialog() {
        ZoovLog.UI_CLICK.d("Navigation -> end")
        Analytics.logEvent(context, "click_trip_navigation_end")

        // False when free floating is allowed. In that case the user goes to the free-floating
        // tutorial with the current trip instead of seeing the confirmation modal.
        val showTutorial = viewModel.isFreeFloatingNotAllowed()

        context?.let {
            if (!it.hasBLEActivatedAndAuthorized()) {
                requestBluetoothEnable()
                return
            }
        }

        if (!showTutorial) {
            findNavController().navigateSafe(
                NavigationFragmentDirections.actionTutorialFragment(
                    tutorialAvailable = TutorialAvailable.FreeFloating::class.java.simpleName,
                    trip = viewModel.currentTrip.value,
                )
            )
            return
        }

        if (errorModal?.isShowing() == true) {
            ZoovLog.UI.d("Confirmation modal already opened, skip this click")
            return
        }
        // Confirming calls endTrip, which can still refuse if the bike is moving.
        errorModal = ModalError(requireContext(), layoutInflater).apply {
            setIcon(null)
            setTitle(R.string.navigation_end_trip_body)
            setMessage(null)
            setRedButton(R.string.navigation_cta_cancel_end_trip) {
                ZoovLog.UI_CLICK.d("Navigation -> end_dismiss")
                Analytics.logEvent(context, "click_trip_navigation_end_confirm_false")
            }
            setGreenButton(R.string.navigation_cta_confirm_end_trip) {
                ZoovLog.UI_CLICK.d("Navigation -> end_confirm")
                Analytics.logEvent(context, "click_trip_navigation_end_confirm_true")
                endTrip()
            }
            show()
        }
    }

    /**
     * The parameter exists only so the method fits View.OnClickListener as a function reference;
     * onPauseClick follows the same pattern.
     */
    private fun onEndClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showEndTripDialog()
    }

    private fun onPauseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        showPauseDialog()
    }

    private fun onTimeLongClick(@Suppress("UNUSED_PARAMETER") view: View): Boolean {
        // Opens the debug settings screen only outside production and for users with the ble_view
        // privilege. Returning true consumes the long click; otherwise it passes through.
        return if (envName != EnvType.PROD.type && viewModel.hasPrivilege("apps.debug.ble_view")) {
            context?.startActivity(Intent(context, SettingsDebugActivity::class.java))
            true
        } else {
            false
        }
    }

    /**
     * Adds the two map-mode callbacks to the base bottom-sheet listener contract.
     */
    interface Listener : BaseBottomSheetFragment.BaseBottomSheetFragmentListener {
        fun onSetNavigationMode()
        fun onSetNormalMapMode()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the code sent by requestBluetoothEnable. Any result other than RESULT_OK, such
        // as the user refusing, dismisses the open confirmation modal.
        if (requestCode == 103) {
            if (resultCode != Activity.RESULT_OK) {
                errorModal?.dismiss()
            }
        }
    }
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The binding stays in a lateinit field that every observer
        // writes to.
        this.binding = FragmentNavigationDestinationBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The rendered-feature query runs in a coroutine, so the click is reported as handled (true)
     * before the query result is known. Only the first pickup found is used, and a pickup without
     * an id is ignored.
     */
    override fun onMapClick(point: Point): Boolean {
        lifecycleScope.launch {
            val pickup = listener?.mapManager?.queryPickupsRenderedFeatures(point)?.firstOrNull()
            if (pickup != null) {
                ZoovLog.MAP.i("NavigationFragment: User clicked on ${pickup.id()}}")
                pickup.id()?.let { openDepositSlider(it) }
            } else {
                ZoovLog.MAP.i("NavigationFragment: User click but no pickup found")
            }
        }
        return true
    }

    /**
     * Removing the click listener mirrors the environment check in onResume. Dismissing the modal
     * stops it from outliving the visible screen.
     */
    override fun onPause() {
        super.onPause()
        if (envName == "alphasharing") {
            mapboxMap?.removeOnMapClickListener(this)
        }
        mapboxMap = null
        errorModal?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // The map is taken from the listener's map manager on each resume. If none is available,
        // mapboxMap stays null and no click listener is added.
        listener?.mapManager?.mapboxMap?.let {
            mapboxMap = it

            if (envName == "alphasharing") {
                it.addOnMapClickListener(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The trip observers are wired before the pickup result is read, so a pending pickup is
        // applied after the screen has started observing.
        initNavigationMap(navArgs.data.destination?.location)
        observePickupResult()
    }
}
