/*
 * Holds a user's trip as decoded from JSON, with a nested Status enum whose ints are mapped
 * through IntEnum.Adapter. Two extension functions derive flags from the decoded fields. They
 * return false when the relevant keys were absent. Because Trip uses Java serialization, every
 * field type it holds must also be Serializable, or writing a non-null one fails at runtime.
 */
package io.quabevan.zoov.network.model.recovery

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.IntEnum
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.network.model.rentals.Destination
import io.quabevan.zoov.network.model.trip.Estimate
import io.quabevan.zoov.network.model.trip.LastProductError
import io.quabevan.zoov.network.model.trip.RoutePart
import java.io.Serializable
import java.util.Date

/**
 * A trip of the user, as the REST API and the socket send it. Serializable (not Parcelable), so it
 * travels as an intent extra and a navigation argument.
 */
data class Trip(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("serial_number")
    val bikeSerialNumber: Int = 0,
    @SerializedName("product_version_id")
    val productVersionId: ProductType? = null,
    @SerializedName("soft_unlock")
    val softUnlock: Boolean? = null,
    @SerializedName("out_of_order_date")
    val outOfOrderDate: Date? = null,
    @SerializedName("destination")
    val destination: Destination? = null,
    @SerializedName("route")
    val route: RoutePart? = null,
    @SerializedName("pickup")
    val pickup: Pickup? = null,
    @SerializedName("deposit")
    val deposit: Pickup? = null,
    @SerializedName("pricing")
    val pricing: Estimate.Pricing? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("carbon")
    val carbon: Double? = null,
    @SerializedName("calories")
    val calories: Double? = null,
    @SerializedName("started_at")
    val startedAt: Date? = null,
    @SerializedName("pause_until")
    val pauseUntil: Date? = null,
    @SerializedName("area_id")
    val areaId: String? = null,
    @SerializedName("revoke_leasing")
    val revokeLeasing: Boolean? = null,
    @SerializedName("last_product_error")
    val lastProductError: LastProductError? = null,
) : Serializable {

    /**
     * [value] is the int of the JSON "status" field and of the rental queries.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class Status(override val value: Int) : IntEnum {
        /**
         * Changing a number changes how every received or queried status is read. Reordering the
         * constants leaves these values as they are.
         */
        STARTED(1),
        PAUSED(2),
        ENDED(3),
        NEEDS_PAYMENT(4),
        BILLING_PENDING_VALIDATION(5),
    }
}


/**
 * Compares enum identity, so any other product type or a null productVersionId yields false.
 */
fun Trip.isBikeMechanical(): Boolean {
    return productVersionId == ProductType.BTWIN2
}

/**
 * Either signal alone is enough. With softUnlock null but outOfOrderDate set, it returns true.
 * With softUnlock false and no date, it returns false.
 */
fun Trip.isMaintenance(): Boolean {
    return (this.softUnlock == true) || (this.outOfOrderDate != null)
}
