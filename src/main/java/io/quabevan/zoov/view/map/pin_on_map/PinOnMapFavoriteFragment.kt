/*
 * When a place is chosen on the map, this navigates to the create-favorite destination, passing
 * that place together with the open mode received in this screen's own navigation arguments.
 */
package io.quabevan.zoov.view.map.pin_on_map

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import io.quabevan.zoov.network.model.place.Place

@StabilityInferred(parameters = 0)
class PinOnMapFavoriteFragment : BasePinOnMapFragment() {

    private val args: PinOnMapFavoriteFragmentArgs by navArgs()
    override fun onAddressSelected(place: Place) {
        val direction =
            PinOnMapFavoriteFragmentDirections.actionCreateFavoriteFragment(place, args.openMode)
        findNavController().navigate(direction)
    }
}
