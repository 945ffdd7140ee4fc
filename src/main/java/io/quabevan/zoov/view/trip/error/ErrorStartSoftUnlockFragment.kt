/*
 * Shows a Compose error screen for a failed trip start and lets the rider retry it as a soft
 * unlock. The screen variant depends on the error code from the navigation arguments: the two
 * low-battery codes show the low-battery tutorial, and every other code shows the out-of-order
 * tutorial. Both variants share the same primary action, which navigates to the start-and-connect
 * screen with the same bike id. Closing pops the back stack, and help is forwarded to the host
 * activity.
 */
package io.quabevan.zoov.view.trip.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.ui.compose.Tutorial
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.MainActivity
import io.ui_components.databinding.FragmentTutorialBinding

class ErrorStartSoftUnlockFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    /**
     * Reads bikeId and errorCode from the fragment arguments on first access, so a missing key
     * throws only when one of them is first used.
     */
    private val navArgs by navArgs<ErrorStartSoftUnlockFragmentArgs>()
    /**
     * The binding is built once per fragment instance from the fragment's own inflater, without
     * the container passed to onCreateView.
     */
    val binding by lazy { FragmentTutorialBinding.inflate(layoutInflater) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is returned unattached, and the fragment manager adds it to the container.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            // The second argument is passed as false and softUnlock as true, so every retry from
            // this screen goes through the soft-unlock path regardless of which variant is shown.
            val onOk = {
                findNavController().navigate(
                    ErrorStartSoftUnlockFragmentDirections.actionStartAndConnectFragment(
                        navArgs.bikeId,
                        false,
                        softUnlock = true,
                        // Low-battery errors start the trip with a maintenance state
                        maintenanceStateVehicle = if (navArgs.errorCode != ErrorCode.TripErrorCode.VEHICLE_STATIONED_LOW_BATTERY.value && navArgs.errorCode != ErrorCode.TripErrorCode.STACKED_BIKE_LOW_BATTERY.value) null else VehicleMaintenanceState.MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE
                    )
                )
            }
            val onCloseClick = {
                findNavController().popBackStack()
            }
            val onDismiss = {
                findNavController().popBackStack()
            }
            // The same pair of codes decides the maintenance state inside onOk. For example,
            // STACKED_BIKE_LOW_BATTERY shows this variant and navigates with
            // MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE. Any other code shows the out-of-order
            // variant and passes a null maintenance state.
            if (navArgs.errorCode == ErrorCode.TripErrorCode.STACKED_BIKE_LOW_BATTERY.value || navArgs.errorCode == ErrorCode.TripErrorCode.VEHICLE_STATIONED_LOW_BATTERY.value) {
                // Help uses a safe cast, so the tap does nothing when the host activity is not a
                // MainActivity.
                Tutorial(
                    tutorialAvailable = TutorialAvailable.StackedBikeLowBattery(
                        onCloseClick = {
                            findNavController().popBackStack()
                        }, primaryButtonOnClick = onOk, onHelpClick = {
                            (activity as? MainActivity)?.onSupportPressed()
                        }
                    )
                )
            } else {
                Tutorial(
                    tutorialAvailable = TutorialAvailable.StackedBikeOutOfOrder(
                        onCloseClick = {
                            findNavController().popBackStack()
                        },
                        primaryButtonOnClick = onOk,
                        onHelpClick = {
                            (activity as? MainActivity)?.onSupportPressed()
                        },
                    )
                )
            }
        }
    }
}
