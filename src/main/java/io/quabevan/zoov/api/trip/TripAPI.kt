/*
 * Declares the Retrofit endpoints for trips: pricing an estimate, booking from an estimate or a
 * pickup, fetching and cancelling bookings, rating, and setting or clearing a destination. Older
 * calls return RxJava types, while the suspend ones return the raw Retrofit Response so callers
 * can read the status and error body themselves.
 */
package io.quabevan.zoov.api.trip

import io.quabevan.zoov.api.trip.model.request.BookBody
import io.quabevan.zoov.api.trip.model.request.EstimateRequest
import io.quabevan.zoov.api.trip.model.request.RateRequest
import io.quabevan.zoov.api.trip.model.request.SetDestinationRequest
import io.quabevan.zoov.api.trip.model.response.BookResponse
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.api.trip.model.response.StupidOverrideOfBaseApiResponseForPrePayment
import io.quabevan.zoov.api.trip.model.response.TripResponse
import io.quabevan.zoov.core.api._base.BaseApiResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TripAPI {

    @POST("trips/estimate")
    fun estimate(@Body request: EstimateRequest): Single<BaseApiResponse<EstimateResponse>>


    @POST("trips/{id}/book")
    fun book(@Path(value = "id") estimateId: String,
             @Body bookBody: BookBody)
            : Single<StupidOverrideOfBaseApiResponseForPrePayment<BookResponse>>


    /**
     * Unlike the other paths this one starts with a slash, so Retrofit resolves it from the host
     * root instead of appending it to the base URL's path.
     */
    @GET("/trips/booking/{id}")
    suspend fun getBooking(@Path(value = "id") bookingId: String): Response<BookResponse>


    @POST("trips/{id}/cancel")
    fun cancel(@Path(value = "id") bookingId: String)
            : Completable

    @POST("trips/{id}/rate")
    fun rate(@Path(value = "id") tripId: String,
             @Body request: RateRequest
    )
            : Completable

    @POST("trips/{id}/set_destination")
    suspend fun setDestination(
            @Path("id") tripId: String,
            @Body setDestination: SetDestinationRequest
    ): Response<TripResponse>

    /**
     * Same endpoint as setDestination but sent with no body; TripService calls it when neither a
     * location nor a station is given.
     */
    @POST("trips/{id}/set_destination")
    suspend fun removeDestination(
            @Path("id") tripId: String
    ): Response<TripResponse>

    @POST("trips/book")
    suspend fun book(@Body bookBody: BookBody)
            : Response<StupidOverrideOfBaseApiResponseForPrePayment<BookResponse>>


}
