/*
 * Collapse listener that detaches itself and then refreshes the fragment's station bottom sheet
 * from current state: booking availability from the view model, a vehicle-display flag from remote
 * config, and, when one is present, the route estimation.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.network.model.trip.RoutePart

import kotlin.jvm.internal.Ref

class BookingBottomSheetCallback(
  private val behavior: BottomSheetBehavior<*>,
  private val callbackRef: Ref.ObjectRef<BottomSheetBehavior.BottomSheetCallback?>,
  private val fragment: PickupSelectionFragment,
  private val enabled: Boolean
) : BottomSheetBehavior.BottomSheetCallback() {
  override fun onStateChanged(bottomSheet: View, newState: Int) {
    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
      // Removes whatever callback callbackRef holds; the !! throws if the ref is still null when
      // the sheet first collapses.
      behavior.removeBottomSheetCallback(callbackRef.element!!)
      val displayStationVehicle =
        RemoteConfigHelper.entityConfig?.displayStationVehicle ?: false
      fragment.binding.stationBottomSheet.bind(
        enabled,
        fragment.viewModel.stateFlow.value.isBookingAvailable,
        displayStationVehicle
      )
      fragment.updateBottomSheet(enabled)

      val estimation: RoutePart? = fragment.viewModel.stateFlow.value.estimation
      estimation?.let {
        fragment.binding.stationBottomSheet.bind(it)
      }
    }
  }

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
  }
}
