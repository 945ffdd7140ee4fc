// A stand-in of the Google Places SDK for local runs and tests: the client that places requests
// go through. No Places server can be reached from here, so a fetch fails as the SDK's does
// without network.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface PlacesClient {
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> =
        Tasks.forException(IllegalStateException("No Places server for ${request.placeId}"))

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        Tasks.forException(IllegalStateException("No Places server for \"${request.query}\""))
}
