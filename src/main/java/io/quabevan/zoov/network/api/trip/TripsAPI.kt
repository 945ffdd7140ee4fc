package io.quabevan.zoov.network.api.trip

import io.quabevan.zoov.network.api.trip.response.EstimationResponse
import io.quabevan.zoov.network.api.trip.response.TripListResponse
import io.quabevan.zoov.network.api.trip.response.TripResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Leading-slash paths resolve from the host root, ignoring any base URL path; "trips/estimation"
 * resolves against it. Query values are sent unencoded, so callers must encode them first.
 */
interface TripsAPI {
    /**
     * Retrieves a list of active trips.
     *
     * @return The list of active trips.
     */
    @GET("/trips")
    suspend fun getActiveTrips(@QueryMap(encoded = true) query: Map<String, String>): Response<TripListResponse>

    /**
     * Retrieves the estimation for a trip.
     *
     * @param id The ID of the trip to be estimated.
     */
    @GET("trips/estimation/{id}")
    suspend fun getEstimation(@Path("id") id: String): Response<EstimationResponse>

    /**
     * Pauses a trip.
     *
     * @param id The ID of the trip to be paused.
     */
    @POST("/trips/{id}/pause")
    suspend fun pauseTrip(@Path("id") id: String): Response<TripResponse>
}
