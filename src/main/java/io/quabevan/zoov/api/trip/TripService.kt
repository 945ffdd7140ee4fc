/*
 * Wraps TripAPI for trip flows, turning places, pickups and destinations into request bodies and
 * shaping replies for callers. The RxJava methods subscribe on the IO scheduler, deliver on the
 * main thread and pass failures through the TripServiceErrorHandler subclasses, which replace HTTP
 * errors with a parsed TripServiceError. The suspend methods catch exceptions themselves and
 * return null, a FifteenApiResult or a BookingResponse case instead.
 */
package io.quabevan.zoov.api.trip

import com.mapbox.geojson.Point
import io.quabevan.zoov.api.trip.model.request.BookBody
import io.quabevan.zoov.api.trip.model.request.EstimateRequest
import io.quabevan.zoov.api.trip.model.request.PickupBooked
import io.quabevan.zoov.api.trip.model.request.RateRequest
import io.quabevan.zoov.api.trip.model.request.SetDestinationRequest
import io.quabevan.zoov.api.trip.model.request.toEstimatePickup
import io.quabevan.zoov.api.trip.model.response.BookResponse
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.api.trip.model.response.StupidOverrideOfBaseApiResponseForPrePayment
import io.quabevan.zoov.api.trip.model.response.TripResponse
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.api._base.BaseApiResponse
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.core.utils.api.parseFifteenApiResponse
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.toTripPlace
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.rentals.Destination
import io.quabevan.zoov.network.model.trip.Booking
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TripService {

    /**
     * Created once from the shared Retrofit base client when the object is first used.
     */
    private var api: TripAPI = RetrofitClientFactory.base.create(TripAPI::class.java)

    /**
     * Books from an estimate id, sending the optional payment intent id in the body; an HTTP
     * failure reaches the subscriber as a parsed TripServiceError, or as a JsonParseException when
     * parsing gives nothing.
     */
    fun book(estimateId: String, paymentIntentId: String? = null): Single<StupidOverrideOfBaseApiResponseForPrePayment<BookResponse>> =
            api.book(estimateId, BookBody(paymentIntentId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(TripServiceErrorHandlerSingle<StupidOverrideOfBaseApiResponseForPrePayment<BookResponse>>())


    fun cancel(bookingId: String): Completable = api.cancel(bookingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(TripServiceErrorHandlerCompletable())


    /**
     * Every argument may be null, and each null leaves the matching request field null; steps keep
     * their list order after conversion.
     */
    fun estimate(departure: Place?,
                 arrival: Place?,
                 pickup: Pickup? = null,
                 tripId: String? = null,
                 step: List<Place>? = null)
            : Single<BaseApiResponse<EstimateResponse>> {
        val estimateRequest = EstimateRequest(
                pickup = pickup?.toEstimatePickup(),
                departurePayload = departure?.toTripPlace(),
                arrivalPayload = arrival?.toTripPlace(),
                steps = step?.map { it.toTripPlace() },
                tripId = tripId
        )
        return api.estimate(estimateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(TripServiceErrorHandlerSingle<BaseApiResponse<EstimateResponse>>())
    }

    /**
     * Returns null both when the call throws and when the response has no body or booking, so
     * callers cannot tell a network failure from a missing booking.
     */
    suspend fun getBooking(bookingId: String): Booking? {
        try {
            return api.getBooking(bookingId).body()?.booking
        } catch (e: Exception) {
            ZoovLog.API.e("getBooking $bookingId failed")
        }
        return null
    }

    fun rateTrip(tripId: String, request: RateRequest
    ): Completable {
        return api.rate(tripId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(TripServiceErrorHandlerCompletable())

    }

    /**
     * Passing neither location nor stationId clears the destination through removeDestination;
     * giving either one sets it, with the other left null inside Destination.
     */
    suspend fun setDestination(tripId: String, location: Point? = null, stationId: String? = null): FifteenApiResult<TripResponse> {
        val response = if (location == null && stationId == null)
            api.removeDestination(tripId)
        else
            api.setDestination(tripId, SetDestinationRequest(Destination(location, stationId)))
        return response.parseFifteenApiResponse()
    }

    /**
     * Outcome of the pickup-based book: PaymentInfoError carries the payment info the server
     * returned, Failure holds the parsed error or null when none could be read, and Success holds
     * the booked data.
     */
    sealed class BookingResponse {
        class PaymentInfoError(val paymentInfo: PaymentInfo) : BookingResponse()
        class Failure(val error: ServiceError.TripServiceError?) : BookingResponse()
        class Success(val data: BookResponse) : BookingResponse()
    }

    suspend fun book(
            productType: Pickup.ProductType,
            id: String?,
            parentId: String?,
            paymentIntentId: String? = null
    ): BookingResponse? {
        try {
            val response = api.book(BookBody(paymentIntentId, PickupBooked(productType, id, parentId)))
            if (response.isSuccessful) {
                // Payment info is checked first, so a body carrying both payment info and data
                // yields PaymentInfoError; a successful response with neither becomes
                // Failure(null).
                return if (response.body()?.paymentInfo != null)
                    BookingResponse.PaymentInfoError(response.body()?.paymentInfo!!)
                else if (response.body()?.data != null)
                    BookingResponse.Success(response.body()?.data!!)
                else
                    BookingResponse.Failure(null)
            } else {
                // On a non-2xx status the error body is parsed as a TripServiceError; if Gson
                // throws on malformed JSON, the catch below handles it and the method returns
                // null.
                val message = response.errorBody()?.string()
                val error = if (message != null) RetrofitClientFactory.gson.fromJson(message, ServiceError.TripServiceError::class.java) else null
                return if (error != null) {
                    BookingResponse.Failure(error)
                } else
                    BookingResponse.Failure(null)
            }

        } catch (e: java.lang.Exception) {
            ZoovLog.TRIP.w("Book failed ${e.message}")
        }
        // Null means an exception was thrown, such as a network failure, as opposed to a Failure
        // built from the server's reply.
        return null
    }
}
