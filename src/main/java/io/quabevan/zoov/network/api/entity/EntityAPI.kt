/*
 * Declares Retrofit suspend endpoints for reading and updating vehicles, changing maintenance
 * state and listing deposits and pickups, so each call must run inside a coroutine. Endpoints that
 * return Response let callers check the HTTP status and accept an empty body as Unit. Endpoints
 * that return DepositsWrapper, PickupsWrapper or VehicleResponse directly throw on a non-2xx
 * status instead. Paths that begin with a slash resolve from the host root of the base URL, while
 * the others are appended to the base URL's path.
 */
package io.quabevan.zoov.network.api.entity

import io.quabevan.zoov.network.api.entity.model.UpdateRatingVehicleRequest
import io.quabevan.zoov.network.api.entity.model.UpdateVehicleLocationRequest
import io.quabevan.zoov.network.api.entity.model.VehicleResponse
import io.quabevan.zoov.network.model.recovery.DepositsWrapper
import io.quabevan.zoov.network.model.recovery.PickupsWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * updateLocationVehicle and updateRatingVehicle both PATCH the same vehicle URL and differ only in
 * their body type. The maintenance endpoints take a raw HashMap that the configured converter
 * serializes, so its keys are not checked at compile time. Retrofit leaves null query values, such
 * as location, distance or limit, out of the URL.
 */
interface EntityAPI {
    // Get Vehicle Data
    @GET("entities/vehicles/{id}")
    suspend fun getVehicle(@Path("id") id: String): Response<VehicleResponse>

    // Update Location Vehicle
    @PATCH("entities/vehicles/{id}")
    suspend fun updateLocationVehicle(@Path("id") id: String, @Body request: UpdateVehicleLocationRequest): Response<Unit>

    // Set Maintenance State
    @POST("/entities/vehicles/{id}/action/set_maintenance_state")
    suspend fun setMaintenanceState(@Path("id") id: String, @Body request: HashMap<String, Any>): Response<Unit>

    // Set Maintenance State In Trip
    @POST("/trips/{id}/set_maintenance_state")
    suspend fun setMaintenanceStateInTrip(@Path("id") tripId: String,  @Body request: HashMap<String, Any>): Response<Unit>

    // Get Deposits
    @GET("/entities/deposits")
    suspend fun getSortedDeposits(
        @Query("location") location: String?,
        @Query("vehicle_id") vehicleId: String,
        @Query("is_maintenance") isMaintenance: Boolean,
        @Query("distance") distance: Int?,
        @Query("limit") limit: Int?
    ): DepositsWrapper

    // Get Pickups
    @GET("/entities/pickups")
    suspend fun getSortedPickups(
        @Query("location") location: String?,
        @Query("limit") limit: Int?
    ): PickupsWrapper


    // Update Rating Vehicle
    @PATCH("entities/vehicles/{id}")
    suspend fun updateRatingVehicle(@Path("id") id: String, @Body request: UpdateRatingVehicleRequest): Response<Unit>

    // Get Preferred Vehicle
    @GET("entities/preferred_vehicle")
    suspend fun getPickUpFromEntityMap(@Query("coordinates") coordinates: String): VehicleResponse
}
