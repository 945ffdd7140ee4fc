/*
 * Shows the in-order maintenance redirection tutorial in a Compose view hosted by a tutorial
 * layout, and routes its two callbacks. The first only pops this screen; the second launches the
 * pickup activity for the trip from the navigation arguments and then pops.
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
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.view.BaseFragment
import io.libraries.actions.Actions
import io.ui_components.databinding.FragmentTutorialBinding

class ErrorStackInOrderFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {
  private val navArgs: ErrorStackInOrderFragmentArgs by navArgs()

  /**
   * Inflated once per fragment instance with the fragment's own layoutInflater, not the inflater
   * given to onCreateView, so a recreated view gets the same binding back.
   */
  private val bindingLazy: Lazy<FragmentTutorialBinding> = lazy {
    FragmentTutorialBinding.inflate(layoutInflater)
  }

  val binding: FragmentTutorialBinding
    get() = bindingLazy.value

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.composeView.setContent {
      Tutorial(
        TutorialAvailable.InOrderRedirectionMaintenance(
          {
            findNavController().popBackStack()
          },
          {
            // With no attached activity nothing runs, including the popBackStack below.
            activity?.let {
              // navArgs.trip is nullable, so with no trip both bikeId and productVersionId are
              // passed as null.
              it.startActivityForResult(
                Actions.openPickupIntent(
                  it,
                  restitution = true,
                  alreadyInTrip = true,
                  bikeId = navArgs.trip?.bikeSerialNumber,
                  isMaintenance = true,
                  productVersionId = navArgs.trip?.productVersionId?.value,
                  inOrderStatus = AllowedInOrderStatus.OUT_OF_ORDER.value
                ),
                111
              )
              findNavController().popBackStack()
            }
          }
        )
      )
    }
  }
}
