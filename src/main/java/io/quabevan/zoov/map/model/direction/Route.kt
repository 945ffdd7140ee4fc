/*
 * Models one route of a Directions answer as Gson fills it: a summary, the whole route's encoded
 * polyline, and legs split into steps. Route and Step share EncodedPolyline, so the overview line
 * and each step's line have the same shape. Distances and durations arrive as ValueText pairs.
 */
package io.quabevan.zoov.map.model.direction

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("overview_polyline")
    val encodedPolyline: EncodedPolyline? = null,
    @SerializedName("legs")
    val legs: List<Leg>? = null
) {

    data class EncodedPolyline(
        /** Google's encoded polyline, precision 5. */
        @SerializedName("points")
        val encodedPath: String
    )

    data class Leg(
        @SerializedName("distance")
        val distance: ValueText? = null,
        @SerializedName("duration")
        val duration: ValueText? = null,
        @SerializedName("steps")
        val steps: List<Step>? = null
    )

    /**
     * maneuver and htmlInstructions are kept as the raw strings the API sends, and both stay null
     * when a step lacks them.
     */
    data class Step(
        @SerializedName("distance")
        val distance: ValueText? = null,
        @SerializedName("duration")
        val duration: ValueText? = null,
        @SerializedName("polyline")
        val polyline: EncodedPolyline? = null,
        @SerializedName("html_instructions")
        val htmlInstructions: String? = null,
        @SerializedName("maneuver")
        val maneuver: String? = null
    )

    /** A distance in metres or a duration in seconds, with its text for display. */
    data class ValueText(
        @SerializedName("value")
        val value: Int,
        @SerializedName("text")
        val text: String? = null
    )
}
