/*
 * Gson model of a booking; every field but id is nullable, so a missing key leaves it null, and
 * status is read from its int through IntEnum.Adapter.
 */
package io.quabevan.zoov.network.model.trip

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.IntEnum
import io.quabevan.zoov.network.model.recovery.Pickup
import java.io.Serializable
import java.util.Date

/**
 * A booked pickup, held until expiresAt, made from an estimation (or directly on a pickup).
 */
data class Booking(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("estimation_id")
    val estimationId: String? = null,
    @SerializedName("pickup")
    val pickup: Pickup? = null,
    @SerializedName("expires_at")
    val expiresAt: Date? = null,
) : Serializable {

    @JsonAdapter(IntEnum.Adapter::class)
    enum class Status(override val value: Int) : IntEnum {
        /**
         * Zero has its own constant, so only 1 marks a pending booking.
         */
        STATUS_NOT_SET(0),
        PENDING(1),
    }
}
