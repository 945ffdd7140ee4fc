/*
 * The pin is either still loading or resolved to a Place.
 */
package io.quabevan.zoov.view.map.pin_on_map

import io.quabevan.zoov.network.model.place.Place

sealed class PinOnMapViewState {
    object Loading : PinOnMapViewState()
    class Address(val place: Place) : PinOnMapViewState()
}
