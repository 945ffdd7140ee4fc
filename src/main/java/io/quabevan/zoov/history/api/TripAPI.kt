/*
 * Retrofit endpoint that lists trips, taking a query map whose values are sent as given, not
 * URL-encoded.
 */
package io.quabevan.zoov.history.api

import io.quabevan.zoov.history.api.model.TripListResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TripAPI {
    // Get all user trips
    @GET("trips")
    fun getTrips(@QueryMap(encoded = true) query: Map<String, String>): Single<TripListResponse>
}
