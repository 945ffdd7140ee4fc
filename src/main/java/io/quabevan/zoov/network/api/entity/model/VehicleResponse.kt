/*
 * Response wrapper for the vehicle JSON key, with a nullable vehicle that defaults to null.
 */
package io.quabevan.zoov.network.api.entity.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.recovery.Vehicle

data class VehicleResponse(
    @SerializedName("vehicle") val vehicle: Vehicle?=null
)
