package io.quabevan.zoov.map.api.directions

import io.quabevan.zoov.map.model.direction.GoogleDirectionsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface DirectionsAPI {
    /**
     * Absolute URL overrides the Retrofit base URL; query values are sent as given, without
     * further encoding.
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json")
    fun getDirections(@QueryMap(encoded = true) query: Map<String, String>): Single<GoogleDirectionsResponse>
}
