/*
 * Fetches one page of the current user's trips through the trip API, newest first. The query
 * filters by the user id from the session token and by three statuses. Results arrive on the main
 * thread, and HTTP failures are mapped by the trip error handler.
 */
package io.quabevan.zoov.history.api

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.history.api.model.TripListResponse
import io.quabevan.zoov.network.model.recovery.Trip
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TripService {
    private var tripApi: TripAPI = RetrofitClientFactory.base.create(TripAPI::class.java)

    fun getTrips(page: Int, limit: Int): Single<TripListResponse> {
        val userId = Session.getUserIdFromToken()
        val query: MutableMap<String, String> = HashMap()
        // The filter matches this user's trips whose status is ended, needs payment or billing
        // pending validation.
        query["query"] = "{user_id: \"${userId}\", status: {\"\$in\": [${Trip.Status.ENDED.value}, ${Trip.Status.NEEDS_PAYMENT.value}, ${Trip.Status.BILLING_PENDING_VALIDATION.value}]}}"
        query["fields"] = "id,type,user_id,bike_serial_number,departure,pickup,deposit,arrival,route,distance,duration,calories_burned,carbon_footprint,bill,status,estimation_id,booking_id,started_at,finished_at"
        // The leading minus sorts by start time, descending.
        query["sort"] = "-started_at"
        query["page"] = page.toString()
        query["limit"] = limit.toString()
        // The request runs on the IO scheduler. Any failure is replaced by a failed Single
        // carrying the mapped error.
        return tripApi.getTrips(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(TripServiceErrorHandlerSingle())
    }
}
