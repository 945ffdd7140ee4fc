/*
 * Body of the active-trips request, carrying a trip error code, a nullable trip list and a hasMore
 * flag.
 */
package io.quabevan.zoov.network.api.trip.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.network.model.recovery.Trip

data class TripListResponse(
    @SerializedName("code") val code: ErrorCode.TripErrorCode,
    @SerializedName("trips") val trips: List<Trip>? = null,
    @SerializedName("has_more") val hasMore: Boolean = false
)
