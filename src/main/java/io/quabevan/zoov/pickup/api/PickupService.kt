/*
 * Wraps the Retrofit pickup API. It offers a walking route estimate as an RxJava Single that does
 * its work on the IO scheduler and emits on the main thread. It also offers two suspending
 * entity-map lookups that log any exception and return null.
 */
package io.quabevan.zoov.pickup.api

import com.mapbox.geojson.Point
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.trips.PickupAPI
import io.quabevan.zoov.network.model.recovery.EntitiesMapResponse
import io.quabevan.zoov.network.model.trip.RoutePart
import io.quabevan.zoov.pickup.api.model.RouteStepRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PickupService {
    /**
     * Built on first access to the object and shared by all three calls.
     */
    private val pickupApi: PickupAPI = RetrofitClientFactory.base.create(PickupAPI::class.java)

    // Walking route between the two points, delivered on the main thread
    fun estimate(from: Point, to: Point): Single<RoutePart> {
        // subscribeOn sends the request to the IO pool; observeOn hands the RoutePart or the error
        // to subscribers on the main thread.
        return pickupApi.computeRouteStep(RouteStepRequest("mapbox/walking", from, to))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Both nullable arguments are forwarded unchanged.
     */
    suspend fun getArrivalEntities(productVersionId: Int?, inOrderStatus: Int?): EntitiesMapResponse? {
        return try {
            pickupApi.getArrivalEntities(productVersionId, inOrderStatus)
        } catch (e: Exception) {
            // The failure is only logged, not rethrown, so callers see just null.
            ZoovLog.API.e("Entities arrival map failed ${e.message}")
            null
        }
    }

    suspend fun getDepartureEntities(): EntitiesMapResponse? {
        return try {
            pickupApi.getDepartureEntities()
        } catch (e: Exception) {
            ZoovLog.API.e("Entities departure map failed ${e.message}")
            null
        }
    }
}
