/*
 * Carries one parking spot read from a JSON response, keyed by snake_case names through Gson, and
 * parcelable so it can travel between Android components. @Parcelize writes and reads every
 * primary-constructor property, so any property added there needs a type a Parcel can hold. Only
 * id is required; every other property is nullable and defaults to null.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.core.model.EntityType
import io.quabevan.zoov.core.model.ParkingType
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Count fields are nullable Ints, so a missing count (null) stays distinct from a reported zero.
 * Callers must null-check before doing arithmetic such as numVehiclesAvailable plus
 * numVehiclesDisabled.
 */
@Parcelize
data class Parking(
    @SerializedName("allowed_in_order_status")
    val allowedInOrderStatus: List<AllowedInOrderStatus>? = null,
    @SerializedName("area_id")
    val areaId: String? = null,
    @SerializedName("id")
    val id: String,
    @SerializedName("is_renting")
    val isRenting: Boolean? = null,
    @SerializedName("is_returning")
    val isReturning: Boolean? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("location")
    val location: Point? = null,
    @SerializedName("num_slots_available_in_order")
    val numSlotsAvailableInOrder: Int? = null,
    @SerializedName("num_slots_disabled")
    val numSlotsDisabled: Int? = null,
    @SerializedName("num_vehicles_available")
    val numVehiclesAvailable: Int? = null,
    @SerializedName("num_vehicles_disabled")
    val numVehiclesDisabled: Int? = null,
    @SerializedName("parking_type")
    val parkingType: ParkingType? = null,
    @SerializedName("station_id")
    val stationId: String? = null,
    @SerializedName("entity_type")
    val entityType: EntityType? = null,
    @SerializedName("updated_at")
    val updatedAt: Date? = null,
    @SerializedName("vehicles")
    val vehicles: List<Vehicle>? = null,
    @SerializedName("physical_rank")
    val physicalRank: Int? = null
) : Parcelable
