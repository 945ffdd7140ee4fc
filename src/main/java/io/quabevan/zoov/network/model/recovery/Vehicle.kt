/*
 * Models a vehicle as Gson deserializes it from a recovery JSON payload, with each property bound
 * to a snake_case key through SerializedName. Parcelize makes it Parcelable, so it can be passed
 * in Android Bundles and Intents. The nested VehicleState, StationingInfo and StackInfo classes
 * follow the JSON nesting, vehicle_state to stationing_info to stack_info.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.model.EntityType
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, and id is the only one without a default, so Kotlin callers must
 * pass it. Several keys map to different property names, for example entity_type to type and
 * product_version_id to productVersionId.
 */
@Parcelize
data class Vehicle(
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_rented")
    val isRented: Boolean? = null,
    @SerializedName("is_reserved")
    val isReserved: Boolean? = null,
    @SerializedName("maintenance_state")
    val maintenanceState: VehicleMaintenanceState? = null,
    @SerializedName("is_low_battery")
    val isLowBattery: Boolean? = null,
    @SerializedName("location")
    val location: Point? = null,
    @SerializedName("parking_id")
    val parkingId: String? = null,
    @SerializedName("station_id")
    val stationId: String? = null,
    @SerializedName("entity_type")
    val type: EntityType? = null,
    @SerializedName("updated_at")
    val updatedAt: Date? = null,
    @SerializedName("state_of_charge_user")
    val stateOfCharge: Int? = null,
    @SerializedName("product_version_id")
    val productVersionId: ProductType? = null,
    @SerializedName("extra_properties")
    val extraProperties: ExtraPropertiesVehicle? = null,
    @SerializedName("vehicle_state")
    val vehicleState: VehicleState? = null,
    @SerializedName("area_id")
    val areaId: String? = null,
    @SerializedName("max_range")
    val maxRange: Int? = null,
) : Parcelable {
    /**
     * Holds only stationing info, so reaching the stack flags takes two null-safe steps.
     */
    @Parcelize
    data class VehicleState(
        @SerializedName("stationing_info")
        val stationingInfo: StationingInfo?,
    ) : Parcelable

    @Parcelize
    data class StationingInfo(
        @SerializedName("stack_info")
        val stackInfo: StackInfo?,
    ) : Parcelable

    /**
     * Each flag is a nullable Boolean, so a null value, meaning unknown, stays distinct from
     * false.
     */
    @Parcelize
    data class StackInfo(
        @SerializedName("stack_left")
        val stackLeft: Boolean?,
        @SerializedName("stack_right")
        val stackRight: Boolean?,
    ) : Parcelable
}
