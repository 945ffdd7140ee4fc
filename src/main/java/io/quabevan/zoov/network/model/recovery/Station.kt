/*
 * Describes one station as decoded from JSON, with the Gson field names fixed by the
 * SerializedName annotations. Parcelize makes it passable between Android components.
 * StationWrapper carries it under the "station" key.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.model.EntityType
import io.quabevan.zoov.core.model.ParkingType
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Every property is nullable, so a key missing from the JSON leaves null, and readers must check
 * each value. Only id has no default and is a var, so code that builds a Station by hand must pass
 * it, even as null, and may reassign it later.
 */
@Parcelize
data class Station(
    @SerializedName("area_id") val areaId : String? = null,
    @SerializedName("id") var id : String?,
    @SerializedName("is_renting") val isRenting : Boolean? = null,
    @SerializedName("is_returning") val isReturning : Boolean? = null,
    @SerializedName("label") val label : String? = null,
    @SerializedName("location") val location : Point? = null,
    @SerializedName("num_slots_available") val numSlotsAvailable : Int? = null,
    @SerializedName("num_slots_available_in_order") val numSlotsAvailableInOrder : Int? = null,
    @SerializedName("num_slots_available_out_of_order") val numSlotsAvailableOutOfOrder : Int? = null,
    @SerializedName("num_slots_disabled") val numSlotsDisabled : Int? = null,
    @SerializedName("num_vehicles_available") val numVehiclesAvailable : Int? = null,
    @SerializedName("num_vehicles_disabled") val numVehiclesDisabled : Int? = null,
    @SerializedName("preferred_vehicle") val preferredVehicle : String? = null,
    @SerializedName("entity_type") val entityType : EntityType? = null,
    @SerializedName("parking_types") val parkingsType : List<ParkingType>? = null,
    @SerializedName("parkings") val parkings : List<Parking>? = null,

    @SerializedName("updated_at") val updatedAt : Date? = null,
    @SerializedName("virtual_areas") val virtualAreas : List<String>? = null,
    @SerializedName("capacity") val capacity: Int? = null,




    ): Parcelable
