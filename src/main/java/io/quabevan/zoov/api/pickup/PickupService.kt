/*
 * Singleton that builds two Retrofit APIs once from the shared base client, for pickup routing,
 * entity maps, stations and preferred vehicles. The route step is an RxJava Single that runs on
 * the IO scheduler and delivers on the Android main thread. The other calls are suspend functions
 * that catch any exception, log its message and return null. Callers must therefore treat null as
 * both a failure and absent data.
 */
package io.quabevan.zoov.api.pickup

import android.location.Location
import androidx.compose.runtime.internal.StabilityInferred
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.entity.EntityAPI
import io.quabevan.zoov.network.api.trips.PickupAPI
import io.quabevan.zoov.network.model.recovery.EntitiesMapResponse
import io.quabevan.zoov.network.model.recovery.Station
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.quabevan.zoov.network.model.trip.RoutePart
import io.quabevan.zoov.pickup.api.model.RouteStepRequest
import io.quabevan.zoov.utils.extension.toArray
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 0)
object PickupService {

    private val pickupApi: PickupAPI = RetrofitClientFactory.base.create(PickupAPI::class.java)
    private val entityApi: EntityAPI = RetrofitClientFactory.base.create(EntityAPI::class.java)

    fun computeRouteStep(from: Point, to: Point): Single<RoutePart> {
        // Always asks for a walking profile, and passes both points into the request body
        // unchanged.
        val request = RouteStepRequest("mapbox/walking", from, to)
        return pickupApi.computeRouteStep(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getArrivalEntities(
        productVersionId: Int?,
        inOrderStatus: Int?
    ): EntitiesMapResponse? {
        return try {
            pickupApi.getArrivalEntities(productVersionId, inOrderStatus)
        } catch (err: Exception) {
            ZoovLog.getAPI().e("Entities arrival map failed " + err.message)
            null
        }
    }

    suspend fun getDepartureEntities(): EntitiesMapResponse? {
        return try {
            pickupApi.getDepartureEntities()
        } catch (err: Exception) {
            ZoovLog.getAPI().e("Entities departure map failed " + err.message)
            null
        }
    }

    suspend fun getStation(id: String): Station? {
        return try {
            // Unwraps the station from the response, and a null response returns null without
            // logging.
            pickupApi.getStation(id)?.station
        } catch (err: Exception) {
            ZoovLog.getAPI().e("Station populated failed " + err.message)
            null
        }
    }

    suspend fun getPreferredVehicle(location: Location): Vehicle? = try {
        entityApi.getPickUpFromEntityMap(location.toArray().toString())?.vehicle
    } catch (err: Exception) {
        // Errors here are logged at info level, unlike the error level of the other calls; a null
        // response or a missing vehicle also yields null.
        ZoovLog.getAPI().i("getPreferredVehicle ${err.message}")
        null
    }
}
