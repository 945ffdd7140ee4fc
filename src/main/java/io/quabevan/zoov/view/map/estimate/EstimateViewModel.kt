/*
 * Drives the trip estimate screen: init must run first, because mainViewModel and baseArgs are
 * lateinit. requestEstimateChange works out the departure, geocoding the current location when
 * none is set, and calls TripService.estimate. It posts LoadingEstimate, then Estimation, Error or
 * ErrorMessage. A successful estimate is kept in liveDataEstimate and handed to
 * mainViewModel.onEstimate. bookEstimation later books that stored estimate, posting LoadingBook,
 * then BookSuccess, BookNeedPaymentAuth or BookError. Estimate subscriptions go into disposables,
 * which onCleared clears.
 */
package io.quabevan.zoov.view.map.estimate

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.quabevan.zoov.R
import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.isDisplayable
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.viewmodel.MainViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EstimateViewModel(private val application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    /**
     * Set by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: MainViewModel

    private lateinit var baseArgs: EstimateFragmentArgs

    /**
     * Current departure.
     * If [useCurrentLocation] is true you may expect this to be null.
     */
    var departure: Place? = null

    var destination: Place? = null

    private val stateLiveDataLazy: Lazy<MutableLiveData<EstimateState>> = lazy { MutableLiveData() }
    private fun stateLiveData() = stateLiveDataLazy.value
    /**
     * Reading the lazy here at construction creates the MutableLiveData together with the view
     * model. Callers only see the read-only LiveData.
     */
    val liveDataState: LiveData<EstimateState> = stateLiveData()

    private val estimateLiveDataLazy: Lazy<MutableLiveData<EstimateResponse>> = lazy { MutableLiveData() }
    private fun estimateLiveData() = estimateLiveDataLazy.value
    val liveDataEstimate: LiveData<EstimateResponse> = estimateLiveData()

    /**
     * True when the args held no departure. requestEstimateChange does not read it and decides by
     * departure being null instead.
     */
    var useCurrentLocation: Boolean = true

    fun init(mainViewModel: MainViewModel, args: EstimateFragmentArgs) {
        this.mainViewModel = mainViewModel
        this.baseArgs = args
        departure = args.selectedDeparture
        destination = args.selectedDestination
        useCurrentLocation = baseArgs.selectedDeparture == null
    }

    fun inverseDepartureDestination() {
        // With no departure (current location mode) nothing is swapped and no request is sent.
        // Otherwise, departure A and destination B become departure B and destination A.
        if (departure == null) return
        val tmpDepartureCache = departure!!
        departure = destination
        destination = tmpDepartureCache
        useCurrentLocation = false
        requestEstimateChange(null, true)
    }

    /**
     * A missing config or hasBooking flag counts as available. The mid-term subscription only
     * matters when isRequiredForBooking is true: required and not subscribed gives false.
     */
    fun isBookingAvailable(isUserSubscribedToMidTerm: Boolean): Boolean {
        val hasBooking = RemoteConfigHelper.configuration?.hasBooking != false
        val isMidTermSubscriptionConfigActive = RemoteConfigHelper.midTermSubscriptionConfig?.isRequiredForBooking == true
        return hasBooking && (!isMidTermSubscriptionConfigActive || isUserSubscribedToMidTerm)
    }

    /**
     * The returned Job lets callers cancel or join the request; pickup is passed unchanged to
     * TripService.estimate.
     */
    fun requestEstimateChange(pickup: Pickup? = null, centerCamera: Boolean = false): Job {
        return viewModelScope.launch {
            stateLiveData().postValue(EstimateState.LoadingEstimate)

            // destination must be set, or this throws inside the coroutine. It is read once so the
            // request and its logs use the same place.
            val destinationSnapshot = destination!!

            // Without a departure, the last location from mainViewModel is reverse-geocoded and
            // stored in departure, so later requests reuse it. With no location, an ErrorMessage
            // is posted and no request is made.
            if (departure == null) {
                val location = mainViewModel.liveDataLocation.value
                if (location == null) {
                    stateLiveData().postValue(EstimateState.ErrorMessage(application.getString(R.string.error_message_location_not_detected)))
                    return@launch
                }
                departure = Geocoder.getPlace(application, location.location)
            }

            if (destinationSnapshot.isDisplayable()) {
                ZoovLog.TRIP.i("initiate with destination: $destinationSnapshot")
                // For a mid-term subscription without maintenance, arrival is null and the
                // destination is sent as the only step.
                val isUsingMidTermSubscription = mainViewModel.isMidTermSubscriptionAndNoMaintenance()

                TripService.estimate(
                    departure = departure!!,
                    arrival = if (isUsingMidTermSubscription) null else destinationSnapshot,
                    pickup = pickup,
                    step = if (isUsingMidTermSubscription) mutableListOf(destinationSnapshot) else null
                ).subscribeBy(onError = {
                    Analytics.logEvent(application, "trip_estimate_fail")
                    stateLiveData().postValue(EstimateState.Error(it))
                }, onSuccess = {
                    val estimateValue = it.data
                    val code = it.code
                    if (code == ErrorCode.TripErrorCode.OK && estimateValue != null) {
                        // Reached only when code is OK and data is present. The estimate is stored
                        // for bookEstimation before the Estimation state is posted.
                        Analytics.logEvent(application, "trip_estimate_success")
                        estimateLiveData().postValue(estimateValue)
                        mainViewModel.onEstimate(estimateValue.estimate, mainViewModel.entitiesFlow.value, centerCamera)
                        stateLiveData().postValue(EstimateState.Estimation(it.data, centerCamera))
                    } else {
                        // A null code becomes a RuntimeException; otherwise a TripServiceError is
                        // built from the code's name and value. Any returned data rides along as
                        // extra.
                        Analytics.logEvent(application, "trip_estimate_fail")

                        if (code == null) {
                            stateLiveData().postValue(EstimateState.Error(error = RuntimeException("Error on estimate, success but code is empty"), it.data))
                        } else {
                            stateLiveData().postValue(EstimateState.Error(error = ServiceError.TripServiceError(
                                    message = code.name, status = code.value, code = it.code
                            ), it.data))
                        }
                    }
                }).addTo(disposables)
            } else {
                // A non-displayable destination posts an Error without calling the service.
                ZoovLog.TRIP.i("Initiate trip error : departure $departure, destination $destinationSnapshot")
                stateLiveData().postValue(EstimateState.Error(error = RuntimeException("Initiate trip error : departure $departure, destination $destinationSnapshot")))
            }
        }
    }

    fun scanBike() {
        stateLiveData().postValue(EstimateState.ScanBike)
    }

    fun bookEstimation(paymentIntentId: String? = null) {
        // Null until an estimate has succeeded; in that case only an error is logged.
        val estimate = estimateLiveData().value
        if (estimate != null) {
            stateLiveData().postValue(EstimateState.LoadingBook)
            // paymentIntentId is passed unchanged to TripService.book.
            TripService.book(estimate.estimate.id, paymentIntentId)
                .subscribeBy(onError = {
                    Analytics.logEvent(application, "trip_book_fail")
                    stateLiveData().postValue(EstimateState.BookError(it))
                }, onSuccess = {
                    val tmpPaymentInfo = it.paymentInfo
                    if (tmpPaymentInfo != null) {
                        // paymentInfo takes precedence over data: such a response is logged as a
                        // failure and asks for payment authorisation for the same estimate.
                        Analytics.logEvent(application, "trip_book_fail")
                        stateLiveData().postValue(EstimateState.BookNeedPaymentAuth(
                                info = tmpPaymentInfo,
                                estimate = estimate.estimate,
                        ))
                    } else if (it.data != null) {
                        Analytics.logEvent(application, "trip_book_success")
                        // data is re-read from the response property, so the non-null check above
                        // is what guards this !!.
                        stateLiveData().postValue(EstimateState.BookSuccess(it.data!!))
                    } else {
                        // The response has neither paymentInfo nor data.
                        stateLiveData().postValue(EstimateState.BookError(error = RuntimeException("Error on book estimate, success but data is empty")))
                    }
                })
        } else {
            // No state is posted, so observers keep whatever state they last received.
            ZoovLog.TRIP.e("Unable to book estimation - mLiveDataEstimate is null")
        }
    }

    override fun onCleared() {
        // clear disposes the estimate subscriptions added above, but keeps the container usable.
        disposables.clear()
        super.onCleared()
    }
}
