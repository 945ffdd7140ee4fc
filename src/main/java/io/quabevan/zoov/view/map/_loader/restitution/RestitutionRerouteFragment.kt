/*
 * Shows the reroute bottom panel after a trip end check returns an EndVerifyResponse. It picks an
 * error text from the response's error code, then tells the map manager either to draw the reroute
 * or to hide route navigation. Confirming pops back to the navigation screen. The view binding
 * exists only between getViewContent and onDestroyView, and the arguments come from the navigation
 * Bundle.
 */
package io.quabevan.zoov.view.map._loader.restitution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.databinding.FragmentRestitutionRerouteBinding
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.view.BaseBottomContentFragment
import io.quabevan.zoov.view.BaseBottomFragment

class RestitutionRerouteFragment :
  BaseBottomContentFragment<RestitutionRerouteFragment.Listener>() {
  interface Listener : BaseBottomFragment.BaseBottomFragmentListener,
    BaseBottomFragment.BaseMapManagerListener

  private var _binding: FragmentRestitutionRerouteBinding? = null
  /**
   * Throws NullPointerException if used before getViewContent or after onDestroyView.
   */
  private val binding get() = _binding!!
  private val args: RestitutionRerouteFragmentArgs by navArgs()

  override fun getViewContent(
    inflater: LayoutInflater,
    container: ViewGroup?,
    isAttached: Boolean
  ): View {
    _binding = FragmentRestitutionRerouteBinding.inflate(inflater, container, isAttached)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment does not keep the destroyed view alive.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A missing error gives a null code and falls through to else. For REROUTE_CRITICAL_ZONE, a
    // missing reroute or deposit compares null against VIRTUAL, so it gets the non-virtual text.
    val descriptionId = when (args.response.error?.code) {
      ErrorCode.TripErrorCode.REROUTE_CRITICAL_ZONE -> {
        if (args.response.reroute?.deposit?.entityType != Pickup.EntityType.VIRTUAL) {
          R.string.error_trip_end_critical_zone
        } else {
          R.string.error_trip_end_critical_zone_virtual_station
        }
      }

      ErrorCode.TripErrorCode.NEED_REROUTE_FORBIDDEN_AREA -> R.string.error_trip_end_forbidden_area
      ErrorCode.TripErrorCode.NEED_REROUTE_STACK_FULL -> R.string.error_trip_end_stack_full
      else -> 0
    }

    binding.restitutionRerouteTextViewErrorDescription.setText(descriptionId)

    // Uses the same virtual-deposit test as the text choice. A missing current location passes a
    // null point.
    if (args.response.reroute?.deposit?.entityType != Pickup.EntityType.VIRTUAL) {
      listener?.mapManager?.updateRerouteContent(
        args.response,
        mainViewModel.liveDataLocation.value?.location?.toPoint(),
      )
    } else {
      listener?.mapManager?.hideRouteNavigation()
    }

    binding.restitutionRerouteButtonAction.setOnClickListener { onAcceptRerouteClicked() }
  }

  private fun onAcceptRerouteClicked() {
    Analytics.logEvent(context, "click_trip_navigation_accept_reroute")
    // Passing false keeps navigationFragment on the back stack and removes only the destinations
    // above it.
    findNavController().popBackStack(R.id.navigationFragment, false)
  }
}
