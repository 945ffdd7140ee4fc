// A stand-in of the Google Places SDK (the library is not served here): a fetched place and the
// fields a request asks for.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(
    val id: String?,
    val name: String?,
    val latLng: LatLng?,
    val address: String? = null,
    val addressComponents: AddressComponents? = null,
) {
    enum class Field { ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS }
}
