package io.quabevan.zoov.network.model.recovery

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.model.IntEnum
import java.io.Serializable

/**
 * A place where a trip starts or ends: a bike (BIKE) or a station (FASTENER), as trips, estimates
 * and bookings carry it.
 */
data class Pickup(
    @SerializedName("id")
    val id: String,
    @SerializedName("parent_id")
    val parentId: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("product_type")
    val productType: ProductType,
    @SerializedName("entity_type")
    val entityType: EntityType,
    @SerializedName("location")
    val location: Point? = null,
    @SerializedName("info")
    val info: Info? = null,
) : Serializable {

    /**
     * Bike charge for a BIKE; bike count, free slots and virtual area (an encoded polyline) for a
     * FASTENER.
     */
    data class Info(
        @SerializedName("state_of_charge")
        val veldeVanOfCharge: Int? = null,
        @SerializedName("number_of_bikes")
        val numberOfBikes: Int? = null,
        @SerializedName("remaining_capacity")
        val remainingCapacity: Int? = null,
        @SerializedName("virtual_area")
        val virtualArea: String? = null,
    ) : Serializable

    @JsonAdapter(IntEnum.Adapter::class)
    enum class ProductType(override val value: Int) : IntEnum {
        BIKE(1),
        FASTENER(2),
    }

    /**
     * Same ints as core EntityType for these three station kinds.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class EntityType(override val value: Int) : IntEnum {
        VIRTUAL(1),
        STACK(3),
        DOCK(4),
    }
}
