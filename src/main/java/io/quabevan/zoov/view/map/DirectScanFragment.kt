/*
 * Shows a scan screen, built on QrCodePairingFragment, that can display the user's preferred bike
 * above the scanner and then acts on the bike id the scan yields. The preferred-vehicle flow
 * controls whether the bike card is shown. The inherited viewModel's bikeId decides what happens
 * after a scan: the id is either handed back to the previous screen or used to navigate onward.
 * Both listeners are tied to the view lifecycle, so they stop when the view is destroyed.
 */
package io.quabevan.zoov.view.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import eu.sylazo.scan.view.QrCodePairingFragment
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.quabevan.zoov.network.model.recovery.isMechanical
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.viewmodel.MainViewModel
import kotlinx.coroutines.launch

class DirectScanFragment : QrCodePairingFragment() {
    companion object {
        /**
         * Key under which the scanned bike id is written into the previous back stack entry's
         * saved state when scanForResult is set.
         */
        const val KEY_BIKE_ID = "BIKE_ID"
    }
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Shows the battery label and gauge in place of the distance and separator; for a charge of 42
     * the label reads "42%".
     */
    private fun showBatteryLevel(stateOfCharge: Int) {
        with(binding.dataBike) {
            battery.text = "$stateOfCharge%"
            battery.visibility = View.VISIBLE
            separator.visibility = View.GONE
            distance.visibility = View.GONE

            batteryView.setBattery(stateOfCharge)
            batteryView.visibility = View.VISIBLE
        }
    }

    private fun showPreferredBike(preferredBike: Vehicle) {
        val bikeName = preferredBike.id
        binding.dataBike.bikeTitle.text = getString(R.string.rfid_2_bike, bikeName)

        // When stateOfCharge is null the battery views are not touched, so they keep whatever
        // visibility they already had.
        preferredBike.stateOfCharge?.toInt()?.let { showBatteryLevel(it) }
        binding.dataBike.bikeInfo.setVisibility(
            if (preferredBike.isMechanical) View.GONE else View.VISIBLE
        )
    }

    private val args: DirectScanFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            mainViewModel.preferredVehicleFlow.collect { preferredBike ->
                if (preferredBike != null && !args.scanForResult && !args.skipPreferredBike) {
                    showPreferredBike(preferredBike)
                    binding.dataBike.root.setVisibility(View.VISIBLE)
                    binding.dataBike.groupPause.setVisibility(View.GONE)
                    binding.dataBike.preferredLabel.setVisibility(View.VISIBLE)
                } else {
                    binding.dataBike.root.setVisibility(View.GONE)
                }
            }
        }

        viewModel.resetBikeId()

        viewModel.bikeId.observeNotNull(viewLifecycleOwner) { bikeRfidId ->
            if (!isAdded) {
                ZoovLog.QR_CODE.w("Bike detected ($bikeRfidId) but fragment is closed")
                return@observeNotNull
            }

            // Built on every detection, although only the else branch below uses it.
            val mainDirections = DirectScanFragmentDirections.actionNext(
                rfidLog = bikeRfidId, false, estimationId = args.estimation?.id,
                skipPreferredBike = args.skipPreferredBike,
            )

            if (args.scanForResult) {

                // If there is no previous back stack entry, the id is not stored anywhere, but the
                // pop still happens.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    KEY_BIKE_ID,
                    bikeRfidId
                )
                findNavController().popBackStack()
            } else {
                findNavController().navigateSafe(mainDirections)
            }
        }
    }

}
