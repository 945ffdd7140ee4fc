package io.quabevan.zoov.network.api.rentals

import io.quabevan.zoov.network.api.rentals.response.EndRentalResponse
import io.quabevan.zoov.network.api.rentals.response.GetRentalsResponse
import io.quabevan.zoov.network.api.rentals.response.LinkBikeResponse
import io.quabevan.zoov.network.model.leasing.PatchRentalMetadataBody
import io.quabevan.zoov.network.model.rentals.Rental

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The entry-points to manage rentals
 */
interface RentalsAPI {

    /**
     * Get rentals from the API.
     * @param query on which to find rentals
     * @return the found rentals
     */
    @GET("rentals")
    suspend fun getRentalsAsync(
            @QueryMap(encoded = true) query: Map<String, String>
    ): Response<GetRentalsResponse>

    /**
     * Link a bike to a rental
     * @param id of the rental
     * @param bikeId of the bike to link
     * @return the link response container
     */
    @POST("rentals/{id}/link_bike/{bikeId}")
    suspend fun linkBike(@Path("id") id: String, @Path("bikeId") bikeId: String): Response<LinkBikeResponse>

    /**
     * End a rental
     * @param id of the rental ending
     * @return the end rental response container
     */
    @POST("rentals/{id}/end_rental")
    suspend fun endRental(@Path("id") id: String): Response<EndRentalResponse>

    /**
     * Unlike the calls above, this one returns the Rental itself, not a response container.
     * Because it returns Response, HTTP error codes do not throw, so callers must check
     * isSuccessful.
     */
    @GET("rentals/{id}")
    suspend fun getRental(@Path("id") rentalId: String): Response<Rental>

    /**
     * The rental id fills the {id} path segment. The server answers with the Rental after the
     * metadata change.
     */
    @PATCH("rentals/{id}")
    suspend fun patchMetadata(@Path("id") rentalId: String, @Body body: PatchRentalMetadataBody): Response<Rental>
}
