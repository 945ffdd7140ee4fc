/*
 * Holds a vehicle's last ended trip time, rating and rating time, read by Gson from snake_case
 * JSON keys.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.RatingVehicle
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
@Parcelize
data class ExtraPropertiesVehicle(
    @SerializedName("last_ended_trip_time")
    val lastEndTrip: Date? = null,
    @SerializedName("rating")
    val rating: RatingVehicle? = null,
    @SerializedName("rated_at")
    val ratedAt: Date? = null,
) : Parcelable
