/*
 * Shows a stack-full error as a Compose tutorial screen inside a view-binding layout, taking the
 * trip from navigation arguments. Closing pops this screen. The primary button starts a pickup
 * intent built from the trip's bike, product version and maintenance state, then pops back to the
 * navigation fragment.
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
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.network.model.recovery.isMaintenance
import io.quabevan.zoov.view.BaseFragment
import io.libraries.actions.Actions
import io.ui_components.databinding.FragmentTutorialBinding

class ErrorStackFullFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {
    private val navArgs by navArgs<ErrorStackFullFragmentArgs>()
    /**
     * Inflated once, on first access, from the fragment's own layoutInflater; onCreateView returns
     * its root and ignores the passed inflater and container.
     */
    private val bindingLazy = lazy { FragmentTutorialBinding.inflate(layoutInflater) }
    val binding by bindingLazy
    private val args: ErrorStackFullFragmentArgs get() = navArgs

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            Tutorial(TutorialAvailable.StackFull(onCloseClick = {
                findNavController().popBackStack()
            }, primaryButtonOnClick = {
                activity?.let { activity ->
                    val trip = args.trip
                    // All trip reads are null-safe: with a null trip, currentCode and bikeId are
                    // null and both maintenance checks give false, so the status is IN_ORDER.
                    val currentCode = trip?.productVersionId?.value
                    val currentCodeInOrder = if (trip?.isMaintenance() == true) {
                        AllowedInOrderStatus.OUT_OF_ORDER
                    }
                    else {
                        AllowedInOrderStatus.IN_ORDER
                    }
                    val maintenance = trip?.isMaintenance() == true

                    // Started from the activity with request code 111, so any result reaches the
                    // activity rather than this fragment.
                    activity.startActivityForResult(
                            Actions.openPickupIntent(
                                    context = activity,
                                    restitution = true,
                                    alreadyInTrip = true,
                                    bikeId = trip?.bikeSerialNumber,
                                    isMaintenance = maintenance,
                                    productVersionId = currentCode,
                                    inOrderStatus = currentCodeInOrder.value),
                            111)
                    popToNavigation()
                }
            }))
        }
    }

    fun popToNavigation() {
        // inclusive = false keeps navigationFragment as the top entry; if it is not on the back
        // stack, nothing is popped.
        findNavController().popBackStack(R.id.navigationFragment, false)
    }

}
