package io.quabevan.zoov.network.api.trip.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.trip.Estimate

/**
 * Represents the response for an estimation request.
 *
 * @property estimate The estimation data.
 */
data class EstimationResponse(
    @SerializedName("estimation")
    val estimate: Estimate
)
