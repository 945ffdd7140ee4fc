/*
 * Parcelable PATCH body for updateLocationVehicle that pairs the vehicle id with its new Point
 * location.
 */
package io.quabevan.zoov.network.api.entity.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateVehicleLocationRequest(
    @SerializedName("id") val id: String?,
    @SerializedName("location") val location: Point?
): Parcelable
