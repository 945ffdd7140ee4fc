/*
 * Holds what the deposit slider screen receives: optional deposits and trip, the user's position
 * and the clicked deposit id.
 */
package io.quabevan.zoov.view.map.deposit_slider

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

/**
 * Gson maps deposits to the JSON key "pickups", not "deposits"; Kotlin callers may omit
 * isMaintenance, leaving it null.
 */
data class DepositSliderArgs(
    @SerializedName("pickups")
    val deposits: List<StationUI>?,
    @SerializedName("trip")
    val trip: Trip?,
    @SerializedName("user_location")
    val userLocation: Point,
    @SerializedName("deposit_id_clicked")
    val depositIdClicked: String?,
    @SerializedName("is_maintenance")
    val isMaintenance: Boolean? = null
) : Serializable
