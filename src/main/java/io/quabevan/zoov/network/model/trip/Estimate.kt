/*
 * Trip estimate that Gson fills from JSON: departure and arrival place payloads, pickup and
 * deposit Pickup values, route legs, pricing and a duration. Route holds the walking and cycling
 * legs that the EstimateExt totals add up, and Pricing holds the total amount with optional
 * discounts and offer. The outer class and both nested types are Serializable, so a whole estimate
 * can be passed on as one object.
 */
package io.quabevan.zoov.network.model.trip

import com.google.gson.annotations.SerializedName

import io.quabevan.zoov.network.model.place.TripPlacePayload
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.network.model.recovery.Pickup

import java.io.Serializable

data class Estimate(
    @SerializedName("id")
    val id: String,
    @SerializedName("departure")
    val departurePayload: TripPlacePayload,
    @SerializedName("arrival")
    val arrivalPayload: TripPlacePayload,
    @SerializedName("pickup")
    val pickup: Pickup,
    @SerializedName("deposit")
    val deposit: Pickup,
    @SerializedName("route")
    var route: Route,
    @SerializedName("pricing")
    val pricing: Pricing,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("area_id")
    val areaId: String? = null
) : Serializable {

    /**
     * cycling1 is the only non-null leg; walking1, walking2 and the cyclings list may be absent,
     * and mid-term totals use only the first entry of cyclings.
     */
    data class Route(
        @SerializedName("walking1")
        val walking1: RoutePart?,
        @SerializedName("cycling1")
        val cycling1: RoutePart,
        @SerializedName("walking2")
        val walking2: RoutePart?,
        @SerializedName("cyclings")
        val cyclings: List<RoutePart>?
    ) : Serializable

    /**
     * The inner pricing field holds an Offer under a JSON key also named pricing, nested inside
     * the estimate's own pricing object; discounts may be null.
     */
    data class Pricing(
        @SerializedName("total")
        val total: MoneyAmount,
        @SerializedName("discounts")
        val discounts: List<Benefit>? = null,
        @SerializedName("pricing")
        val pricing: Offer?
    ) : Serializable
}
