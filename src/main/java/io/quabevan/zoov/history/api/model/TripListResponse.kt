/*
 * Describes the JSON reply of a trip-list request for Gson: an error code, trips that may be null,
 * and a has_more flag.
 */
package io.quabevan.zoov.history.api.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.network.model.recovery.Trip

data class TripListResponse(
    @SerializedName("code")
    val code: ErrorCode.TripErrorCode,

    @SerializedName("trips")
    val trips: List<Trip>? = null,

    @SerializedName("has_more")
    val hasMore: Boolean = false
)
