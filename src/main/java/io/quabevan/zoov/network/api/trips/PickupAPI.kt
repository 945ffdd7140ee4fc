/*
 * Retrofit endpoints for trip pickup: one RxJava call posts a route step request and yields the
 * computed RoutePart, and suspend calls fetch departure and arrival map entities and a populated
 * station by id. The station path starts with a slash, so Retrofit resolves it against the host
 * root rather than the base URL path.
 */
package io.quabevan.zoov.network.api.trips

import io.quabevan.zoov.network.model.recovery.EntitiesMapResponse
import io.quabevan.zoov.network.model.recovery.StationWrapper
import io.quabevan.zoov.network.model.trip.RoutePart
import io.quabevan.zoov.pickup.api.model.RouteStepRequest
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PickupAPI {

    /**
     * The Single is cold, so the request is sent only when something subscribes.
     */
    @POST("trips/compute_route_step")
    fun computeRouteStep(@Body request: RouteStepRequest): Single<RoutePart>

    /**
     * Suspend calls that return a body type throw an HttpException on a non-2xx status.
     */
    @GET("entities/map/departure")
    suspend fun getDepartureEntities(): EntitiesMapResponse?

    @GET("entities/map/arrival")
    suspend fun getArrivalEntities(
            @Query("product_version_id") productVersionId: Int?,
            @Query("in_order_status") inOrderStatus: Int?
    ): EntitiesMapResponse?

    @GET("/entities/stations/{id}/populated")
    suspend fun getStation(@Path("id") id: String): StationWrapper?
}
