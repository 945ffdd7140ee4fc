/*
 * Shows a Compose maintenance tutorial for the trip passed in the navigation arguments and wires
 * its two buttons to actions built from that trip. The primary button passes a mechanical-help
 * report intent to the host activity's help launcher. The secondary button opens the pickup screen
 * in return mode for the ongoing trip, then removes this screen from the back stack. The view
 * binding is created once and reused as the fragment's root view.
 */
package io.quabevan.zoov.view.trip.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import io.quabevan.ui.compose.Tutorial
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.zendesk.utils.ZendeskRequestFactory
import io.libraries.actions.Actions
import io.libraries.actions.HelpType
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.ui_components.databinding.FragmentTutorialBinding

class ErrorStackMaintenanceFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    /**
     * Resolved lazily from the fragment's arguments bundle through fromBundle, so first access
     * throws if "trip" or "location" is absent.
     */
    private val args: ErrorStackMaintenanceFragmentArgs by navArgs()
    /**
     * Inflated on first access in onCreateView; any later access returns the same binding and the
     * same root view.
     */
    val binding by lazy { FragmentTutorialBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            Tutorial(
                TutorialAvailable.MaintenanceBikeRedirectionInOrder(
                    primaryButtonOnClick = {
                        (activity as MainActivity).helpLauncher.launch(
                            requireActivity().let {
                                Actions.openReportIssue(
                                    context = it,
                                    kind = HelpType.HELP_MECHANICAL,
                                    bikeId = args.trip.bikeSerialNumber,
                                    tripId = args.trip.id,
                                    zendeskType = ZendeskRequestFactory.Type.REPORT_IN_TRIP.name
                                )
                            }
                        )
                    },
                    secondaryButtonOnClick = {
                        activity?.let {
                            // Started from the activity rather than the fragment, so the result
                            // for request code 111 is delivered to the activity's onActivityResult
                            // and not to this fragment.
                            it.startActivityForResult(
                                Actions.openPickupIntent(
                                    context = it,
                                    restitution = true,
                                    alreadyInTrip = true,
                                    bikeId = args.trip.bikeSerialNumber,
                                    productVersionId = args.trip.productVersionId?.value,
                                    inOrderStatus = AllowedInOrderStatus.IN_ORDER.value
                                ),
                                111
                            )

                            // Popped immediately after launching, so when the pickup screen
                            // finishes the user does not land back on this tutorial.
                            findNavController().popBackStack()
                        }
                    }
                )
            )
        }
    }
}
