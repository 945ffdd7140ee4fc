/*
 * Gson maps a response's "booking" object and its optional "estimation" object, which may be null,
 * onto this holder.
 */
package io.quabevan.zoov.api.trip.model.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.trip.Booking
import io.quabevan.zoov.network.model.trip.Estimate

data class BookResponse(
    @SerializedName("booking")
    var booking: Booking,
    @SerializedName("estimation")
    var estimation: Estimate?
)
