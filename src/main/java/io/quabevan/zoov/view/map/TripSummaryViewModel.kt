/*
 * Records a ride rating and tells the UI to open feedback. rateVehicle maps the Rate to a
 * RatingVehicle and, on the IO dispatcher, stores the vehicle rating stamped by currentUtcTime,
 * then sends the trip rating through an Rx call whose outcome emits NavigateToFeedback on events.
 */
package io.quabevan.zoov.view.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.quabevan.zoov.api.bike.BikeRepository
import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.api.trip.model.request.RateRequest
import io.quabevan.zoov.core.model.RatingVehicle
import io.quabevan.zoov.zendesk.model.Rate
import io.reactivex.rxkotlin.subscribeBy

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class TripSummaryViewModel : ViewModel() {
    sealed class Event {
        data class NavigateToFeedback(val rate: Rate) : Event()
    }

    /**
     * With no replay or buffer, an event emitted while nothing collects events is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = mutableEvents

    // Formats the current time in UTC and parses it back in the default time zone.
    fun currentUtcTime(): Date {
        // The result is shifted by the zone offset: at 12:00 UTC in a UTC+2 zone it reads 12:00
        // local, which is 10:00 UTC. On any exception the unshifted current time is returned.
        return try {
            val currentTime = System.currentTimeMillis()
            val dateFormat = java.text.SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            val currentDate = java.util.Date(currentTime)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val currentDateStr = dateFormat.format(currentDate)
            SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(currentDateStr)

        } catch (e: Exception) {
            e.printStackTrace()
            return Date(System.currentTimeMillis())
        }

    }

    fun rateVehicle(
        idVehicle: String,
        endTripId: String,
        rate: Rate
    ) {
        val ratingEnum = when (rate) {
            Rate.TOP -> RatingVehicle.VERY_GOOD
            Rate.GOOD -> RatingVehicle.GOOD
            Rate.BAD -> RatingVehicle.BAD
        }

        viewModelScope.launch(Dispatchers.IO) {
            val utcTime = currentUtcTime()
            // This runs first; if it throws, the coroutine ends and the trip rating is never sent.
            BikeRepository.rateVehicle(
                id = idVehicle,
                rating = ratingEnum,
                ratedAt = utcTime,
            )

            val request = RateRequest(rate = rate)
            TripService.rateTrip(
                tripId = endTripId,
                request = request,
            ).subscribeBy(
                onComplete = {
                    viewModelScope.launch {
                        mutableEvents.emit(Event.NavigateToFeedback(rate))
                    }
                },
                onError = {
                    viewModelScope.launch {
                        mutableEvents.emit(Event.NavigateToFeedback(rate))
                    }
                }
            )
        }
    }
}
