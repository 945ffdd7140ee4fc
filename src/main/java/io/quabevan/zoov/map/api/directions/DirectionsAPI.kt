package io.quabevan.zoov.map.api.directions

import io.quabevan.zoov.map.model.direction.GoogleDirectionsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface DirectionsAPI {
    /**
     * The absolute URL (DirectionsService.url, a setting) overrides the Retrofit base URL; query
     * values are sent as given, without further encoding.
     */
    @GET
    fun getDirections(@Url url: String, @QueryMap(encoded = true) query: Map<String, String>): Single<GoogleDirectionsResponse>
}
