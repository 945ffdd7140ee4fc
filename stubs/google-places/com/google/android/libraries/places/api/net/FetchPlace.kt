// A stand-in of the Google Places SDK (the library is not served here): the fetch-place request
// and its response.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    class Builder(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build() = FetchPlaceRequest(placeId, placeFields)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)

        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)
