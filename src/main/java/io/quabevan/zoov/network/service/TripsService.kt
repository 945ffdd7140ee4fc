/*
 * Finds the session user's started or paused trip by sending a filter query to the trips API on
 * the IO dispatcher; no user id gives null, otherwise the first listed trip, and any failure
 * surfaces as RemoteCallException.
 */
package io.quabevan.zoov.network.service

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.trip.TripsAPI
import io.quabevan.zoov.network.model.recovery.Trip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TripsService {
    private val tripsApi: TripsAPI = RetrofitClientFactory.base.create(TripsAPI::class.java)
    suspend fun getActiveTrip(): Trip? = withContext(Dispatchers.IO) {

        try {
            val userId = Session.getUserIdFromToken() ?: return@withContext null

            val map: MutableMap<String, String> = HashMap<String, String>()
            // An $in match accepts both status values in one request; the backslash keeps $
            // literal instead of starting a string template.
            map["query"] = "{user_id: \"$userId\", status: {\"\$in\": [${Trip.Status.STARTED.value}, ${Trip.Status.PAUSED.value}]}}"

            val response = tripsApi.getActiveTrips(map)

            if (!response.isSuccessful) {
                ZoovLog.API.e("getActiveTrip:: failed")
                throw RemoteCallException()
            }

            val body = response.body()

            body?.trips?.firstOrNull()

        }catch (e: Exception){
            ZoovLog.API.e("getActiveTrip:: failed")
            throw RemoteCallException()
        }
    }
}
