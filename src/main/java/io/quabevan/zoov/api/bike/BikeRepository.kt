/*
 * Bike and vehicle operations over two Retrofit proxies created once on first use. The battery
 * unlock returns a Completable that subscribes on IO and is observed on the main thread.
 * getVehicle and rateVehicle are suspend calls that catch any exception, log it, and return null
 * or false instead of throwing.
 */
package io.quabevan.zoov.api.bike

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.model.RatingVehicle
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.entity.EntityAPI
import io.quabevan.zoov.network.api.entity.model.UpdateRatingVehicleRequest
import io.quabevan.zoov.network.model.recovery.ExtraPropertiesVehicle
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

object BikeRepository {

    private val bikeAPI : BikeAPI = RetrofitClientFactory.base.create(BikeAPI::class.java)
    private val entityAPI : EntityAPI = RetrofitClientFactory.base.create(EntityAPI::class.java)

    fun execBatteryUnlock(serialNumber: Int): Completable {
        val builtMapBody = hashMapOf("values" to "")

        return bikeAPI.execBatteryUnlock(serialNumber, builtMapBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getVehicle(id: String) : Vehicle? {
        return try {
            val response = entityAPI.getVehicle(id)
            if (response.isSuccessful){
                // A non-2xx response yields null, and so does a successful one with a missing body
                // or vehicle, so null does not tell failure apart from absence.
                response.body()?.vehicle
            } else null
        } catch (e: Exception) {
            ZoovLog.TRIP.w("getVehicle failed " + e.message)
            null
        }
    }

    suspend fun rateVehicle(id: String, rating: RatingVehicle, ratedAt: Date) : Boolean {
        return try {
            val extraPropertiesVehicle = ExtraPropertiesVehicle(
                rating = rating,
                ratedAt = ratedAt
            )
            // Only the rating and its timestamp are sent as extra properties, along with the id,
            // which also goes in the path.
            val updateRatingVehicleRequest = UpdateRatingVehicleRequest(id, extraPropertiesVehicle)

            val response = entityAPI.updateRatingVehicle(id, updateRatingVehicleRequest)
            response.isSuccessful
        } catch (e: Exception) {
            ZoovLog.API.e("RateBike failed " + e.message)
            false
        }
    }
}
