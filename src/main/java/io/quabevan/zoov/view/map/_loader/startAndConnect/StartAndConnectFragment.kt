/*
 * Loader screen that gets Bluetooth ready and asks the activity-shared MainViewModel to start a
 * trip on the bike given in the navigation arguments. onViewCreated first records the bike ids. It
 * then starts at once if Bluetooth is on and authorized; otherwise it asks the user to enable it
 * through request code 103, whose result retries either the start or the request. A "payment"
 * value written into this back-stack entry's saved state also triggers a new start. observeStart
 * watches trip status to move to the navigation screen or leave the loader. When
 * comesFromSocketStart is set, no path issues a start, and the screen only waits.
 */
package io.quabevan.zoov.view.map._loader.startAndConnect

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import io.quabevan.trip.TripOrchestrator
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.tbruyelle.rxpermissions2.RxPermissions
import io.quabevan.trip.bike.VehicleIds
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.hasBLEActivatedAndAuthorized
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentStartAndEndBinding
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import pub.devrel.easypermissions.EasyPermissions

/*
Special fragment for connecting via BLE and starting
 */
@SuppressLint("MissingPermission")
class StartAndConnectFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    private val navArgs by navArgs<StartAndConnectFragmentArgs>()
    private var _binding: FragmentStartAndEndBinding? = null
    /**
     * Usable only after onCreateView has set _binding; any earlier access throws from the !!.
     */
    private val binding get() = _binding!!
    /**
     * Logs the full stack trace of an uncaught coroutine exception to the TRIP log instead of
     * rethrowing it.
     */
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        ZoovLog.TRIP.e("Error start ${Log.getStackTraceString(exception)}")
    }

    /**
     * The booking id wins whenever present; the estimate id is used only when bookingId is null,
     * and null is passed on if both are missing.
     */
    private val bookingOrEstimateId
        get() = navArgs.bookingId ?: navArgs.estimateId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStartAndEndBinding.inflate(inflater)
        return binding.root

    }

    /**
     * Scoped to the activity, so tripStatus and vehicleIds are the same instance that other
     * fragments of that activity use.
     */
    private val viewModel by activityViewModels<MainViewModel>()
    private fun requestBluetoothEnable() {
        ZoovLog.BLE.i("Asking user to enable Bluetooth [StartAndConnectFragment]")
        val rxPermissions = RxPermissions(this)
        // From Android 12, launching the enable-Bluetooth request needs the BLUETOOTH_CONNECT
        // runtime permission, so the permissions are checked before the intent is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)) {

                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 103)
            } else {
                // The combined request yields a single result that is granted only if both
                // permissions are granted; on refusal nothing is launched and the loader stays as
                // it is.
                rxPermissions.requestEachCombined(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                ).subscribe { permission ->
                    if (permission.granted) {
                        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 103)
                    }
                }
            }
        } else {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 103)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 103 matches the request code used by every launch in requestBluetoothEnable.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                startTripIfNeeded()
            } else {
                // Any result other than OK, including a cancel, asks again, so the user is
                // prompted until Bluetooth is enabled.
                requestBluetoothEnable()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val previousPreferredBike: Vehicle? = mainViewModel.preferredVehicleFlow.value
        binding.run {
            title.text = getString(R.string.in_trip_waiting_title)
            subtitle.text = getString(R.string.in_trip_waiting_subtitle)

            previousPreferredBike?.run {
                // The preferred vehicle's string id is compared to the numeric bike id as text;
                // for example, id "42" matches bikeId 42, and the banner then shows unless
                // skipPreferredBike is set.
                if (id == navArgs.bikeId.toString() && !navArgs.skipPreferredBike) {
                    preferredBikeStarted.visibility = VISIBLE
                    title.text = getString(R.string.in_trip_waiting_title_preferred_bike)
                }
            }
        }

        // Set before any start call below, so the view model holds this bike's ids when startTrip
        // runs.
        viewModel.vehicleIds = VehicleIds(navArgs.bikeId)

        if (view.context.hasBLEActivatedAndAuthorized()) {
            startTripIfNeeded()
        } else {
            requestBluetoothEnable()
        }

        val paymentStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        paymentStateHandle?.getLiveData<String>("payment")
            ?.observe(viewLifecycleOwner) { payment ->
                if (payment != null) {
                    // LiveData hands its last value to new observers, so clearing the key stops
                    // the same payment result from starting the trip again.
                    paymentStateHandle?.set<String>("payment", null)
                    startTripIfNeeded()
                }
            }



        disableBackAction()
        observeStart()

        // Because of &&, the view model is asked about a 3DS soft unlock only when the screen was
        // reached from 3DS.
        val is3dsSoftUnlock = navArgs.comesFrom3DS && viewModel.isStartSoftUnlockFrom3ds()

        binding.run {
            // A soft unlock, direct or after 3DS, hides both texts.
            title.visibility = if (navArgs.softUnlock || is3dsSoftUnlock) GONE else VISIBLE
            subtitle.visibility = if (navArgs.softUnlock || is3dsSoftUnlock) GONE else VISIBLE
        }
    }

    /** Unlocked (Ongoing): on to the navigation screen; back to Idle (refused or timed out): off this loader. */
    private fun observeStart() = viewLifecycleOwner.lifecycleScope.launch {
        // Idle pops the loader only after Starting or UnlockingForStart has been seen in this
        // collection, so an Idle status present before any start does not close the screen.
        var starting = false
        // Collection lasts until the view lifecycle scope is cancelled when the view is destroyed.
        viewModel.tripStatus.collect { state ->
            when (state) {
                is TripOrchestrator.State.Starting, is TripOrchestrator.State.UnlockingForStart -> starting = true
                // Only from this loader: a start that ends at once leaves it created behind the navigation screen.
                is TripOrchestrator.State.Ongoing -> if (findNavController().currentDestination?.id == R.id.startAndConnectFragment) findNavController().navigate(
                    StartAndConnectFragmentDirections.actionNavigationFragment(state.trip),
                    navOptions { popUpTo(R.id.startAndConnectFragment) { inclusive = true } }
                )
                is TripOrchestrator.State.Idle -> if (starting) findNavController().popBackStack()
                else -> Unit
            }
        }
    }

    private fun startTripIfNeeded() {
        // The same check covers every caller: the initial check, the Bluetooth result and the
        // payment result.
        if (!navArgs.comesFromSocketStart) {
            viewModel.startTrip(
                navArgs.bikeId,
                bookingOrEstimateId,
                navArgs.paymentMethodId,
                navArgs.softUnlock,
                navArgs.maintenanceStateVehicle?.value,
                navArgs.comesFrom3DS
            )
        }
    }
}
