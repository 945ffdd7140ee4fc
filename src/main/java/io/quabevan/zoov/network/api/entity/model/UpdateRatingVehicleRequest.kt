/*
 * Parcelable PATCH body for updateRatingVehicle that carries the vehicle id and optional extra
 * properties, which default to null when the caller omits them.
 */
package io.quabevan.zoov.network.api.entity.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.recovery.ExtraPropertiesVehicle
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateRatingVehicleRequest(@SerializedName("id") val id: String?,
                                      @SerializedName("extra_properties") val extraProperties: ExtraPropertiesVehicle?=null): Parcelable
