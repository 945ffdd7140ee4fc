/*
 * Shows a paused trip: the bike card, the dashboard and thumbnail in their paused state, the trip
 * chronometer and the map actions. Resuming runs a chain of callbacks: Bluetooth permissions (API
 * 31 and later), an adapter check, an optional request to enable Bluetooth, then the scan screen.
 * The chain ends by navigating to the resume-and-connect screen, but only when the scanned bike id
 * matches the trip's serial number. While the view exists, bike data is collected into
 * EntityDataCollector, which calls updateSeparatorVisibility after each update.
 */
package io.quabevan.zoov.view.map.pause

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.navigateSafe
import io.quabevan.zoov.databinding.FragmentPauseBinding
import io.quabevan.zoov.model.trip.PauseMode
import io.quabevan.zoov.network.model.recovery.isBikeMechanical
import io.quabevan.zoov.view.trip.BaseTripFragment
import io.libraries.actions.Actions
import kotlinx.coroutines.launch

class PauseFragment : BaseTripFragment() {

    /**
     * Inflated once per fragment instance and returned by every onCreateView call, so the same
     * view tree is reused if the view is recreated.
     */
    private val binding by lazy { FragmentPauseBinding.inflate(layoutInflater) }

    private val args by navArgs<PauseFragmentArgs>()

    /**
     * The launchers are registered as field initialisers because AndroidX requires registration
     * before the fragment reaches the created state. If the user refuses to enable Bluetooth, the
     * chain stops with only a log line.
     */
    private val bluetoothEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                scanLauncher.launch(Actions.openScanIntent(binding.getContext()))
            } else {
                ZoovLog.BLE.d("bluetooth not activated")
            }
        }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isEmpty() || permissions.values.any { !it }) {
                ZoovLog.BLE.d("permissionLauncher no permission granted")
            } else {
                startBluetoothScan()
            }
        }

    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled scan or one with no data does nothing. The id defaults to -1 when
                // the extra is absent, which is the first case below.
                result.data?.let { data ->
                    val bikeId = data.getIntExtra("extra_bike_id", -1)

                    if (bikeId == -1) {
                        ZoovLog.UI.w("EXTRA_BIKE_ID null")
                    } else if (bikeId != args.trip.bikeSerialNumber) {
                        val errorMessage = getString(
                            R.string.error_trip_wrong_bike_free_floating,
                            args.trip.bikeSerialNumber.toString(),
                        )
                        showErrorMessage(errorMessage)
                    } else {
                        findNavController()
                            .navigateSafe(
                                PauseFragmentDirections.actionResumeAndConnectFragment(args.trip),
                            )
                    }
                }
            }
        }

    private fun requestBluetoothPermissions() {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from API 31; older versions
        // go straight to the adapter check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ),
            )
        } else {
            startBluetoothScan()
        }
    }

    private fun startBluetoothScan() {
        // Despite its name, this holds the Bluetooth adapter, which is null when the device has
        // none; the chain then ends with a log line.
        val activity = BluetoothAdapter.getDefaultAdapter()
        if (activity == null) {
            ZoovLog.BLE.d("bluetoothAdapter is null")
            return
        }

        if (!activity.isEnabled) {
            // The user's answer comes back to bluetoothEnableLauncher, which launches the scan
            // itself on success.
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            bluetoothEnableLauncher.launch(enableBtIntent)
        } else {
            scanLauncher.launch(Actions.openScanIntent(binding.getContext()))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            dataBike.bikeTitle.text = getString(R.string.rfid_2_bike, args.trip.bikeSerialNumber.toString())
            // Lock mode swaps the texts and icons to the lock variants; any other mode keeps the
            // layout's defaults.
            if (args.pauseMode == PauseMode.LOCK_MODE) {
                resume.text = getString(R.string.in_trip_resume_button_mid_term_subscription)
                dataBike.pause.text =
                    getString(R.string.pause_label_trip_is_paused_mid_term_subscription)
                bikeDashboardView.pauseText.text =
                    getString(R.string.pause_label_trip_is_paused_mid_term_subscription)
                bikeDashboardView.pauseIcon.setImageResource(R.drawable.ic_lock)
                includeThumbnail.speedThumbnailPause.setImageResource(R.drawable.ic_lock)
                includeThumbnail.pausedLabelThumbnail.text =
                    getString(R.string.pause_label_trip_is_paused_mid_term_subscription)
            }
            resume.setOnClickListener {
                ZoovLog.UI_CLICK.d("Pause -> resume")
                requestBluetoothPermissions()
            }

            initDashboard(
                bikeDashboardView,
                includeThumbnail,
                includeMapActions,
                bottomNavigation,
            )
            // startedAt may be null, and its time is then passed on as null.
            initChronometer(dataBike.chrono, args.trip.startedAt?.time)
            initMapActions(includeMapActions)

            // Switching the dashboard and thumbnail to their paused variants hides the navigation
            // group in favour of the pause group.
            bikeDashboardView.paused = true
            includeThumbnail.navigatingThumbnailGroup.visibility = View.GONE
            includeThumbnail.pauseThumbnailGroup.visibility = View.VISIBLE
            observeEntityData()
            // The trip type is read once when the view is created; later trip changes do not
            // update the image.
            if (viewModel.currentTripFlow.value?.isBikeMechanical() == true) {
                binding.dataBike.bikeImage.setImageResource(R.drawable.ic_btwin)
            } else {
                binding.dataBike.bikeImage.setImageResource(R.drawable.ic_zoov03)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * Collection runs in the view lifecycle scope, so it is cancelled when the view is destroyed
     * and restarted by the next onViewCreated.
     */
    private fun observeEntityData() = binding.dataBike.let { dataBike ->
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.entityData.collect(EntityDataCollector(this@PauseFragment, dataBike))
        }
    }

    // The separator is only shown when both battery and distance are visible
    fun updateSeparatorVisibility() {
        // Called by EntityDataCollector after it sets visibilities; the result depends only on the
        // current view state, so it must run after both views are updated.
        val bike = binding.dataBike
        val visible = bike.battery.visibility == View.VISIBLE &&
            bike.distance.visibility == View.VISIBLE
        bike.separator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val BIKE_AUTONOMY_FULL_BATTERY = 50f
    }
}
