/*
 * Provides the pin-on-map screen opened from address search. It reads its navigation arguments to
 * place the camera and set the instruction texts before the base fragment's view setup runs. When
 * the base class reports a picked address, it sends the user on according to whether a departure
 * or a destination was being chosen.
 */
package io.quabevan.zoov.view.map.pin_on_map

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.R
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.view.search_address.OpenMode

@StabilityInferred(parameters = 0)
class PinOnMapSearchAddressFragment : BasePinOnMapFragment() {

    private val navArgs: PinOnMapSearchAddressFragmentArgs by navArgs()

    override fun onAddressSelected(place: Place) {
        // For example, picking a departure returns to search with openMode NULL and keeps the
        // earlier arrival. Any other mode opens the estimate with the picked place as destination.
        findNavController().navigate(
            when (navArgs.openMode) {
                OpenMode.MODIFY_DEPARTURE -> PinOnMapSearchAddressFragmentDirections.actionSearchFragment(
                    openMode = OpenMode.NULL,
                    departure = place,
                    arrival = navArgs.arrival
                )

                // NULL is handled like a destination change, so the estimate receives the existing
                // departure, which may be null.
                OpenMode.MODIFY_DESTINATION, OpenMode.NULL ->
                    PinOnMapSearchAddressFragmentDirections.actionEstimateFragment(
                        selectedDestination = place,
                        selectedDeparture = navArgs.departure
                    )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val clickedPoint = navArgs.clickedPoint
        // Without a clicked point, the camera is not moved and both hint fields keep whatever the
        // base class holds.
        if (clickedPoint != null) {
            firstCameraMove(clickedPoint)
            when (navArgs.openMode) {
                OpenMode.MODIFY_DEPARTURE -> {
                    searchHint = null
                    searchBottomHelper = getString(R.string.pin_on_map_instruction_departure)
                }

                OpenMode.MODIFY_DESTINATION, OpenMode.NULL -> {
                    searchHint = null
                    searchBottomHelper =
                        getString(R.string.pin_on_map_instruction_destination)
                }
            }
        }
        // The base setup runs last, after the first camera move and the hint fields are already
        // set.
        super.onViewCreated(view, savedInstanceState)
    }
}
