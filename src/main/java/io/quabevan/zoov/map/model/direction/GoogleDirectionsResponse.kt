package io.quabevan.zoov.map.model.direction

import com.google.gson.annotations.SerializedName

/**
 * The answer of the Google Directions API (JSON output); only the fields the app reads.
 */
data class GoogleDirectionsResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("routes")
    val routes: List<Route>? = null
)
