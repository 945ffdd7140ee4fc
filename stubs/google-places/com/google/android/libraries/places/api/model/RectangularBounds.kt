// A stand-in of the Google Places SDK (the library is not served here): a south-west / north-east
// box that biases autocomplete.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

data class RectangularBounds(val southwest: LatLng, val northeast: LatLng) {
    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng) = RectangularBounds(southwest, northeast)
    }
}
