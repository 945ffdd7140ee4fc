/*
 * Two optional display flags parsed by Gson from snake_case keys, null when a key is absent.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class EntityConfig(
    @SerializedName("enable_bike_rating")
    val enableBikeRating: Boolean?,

    @SerializedName("display_station_vehicles_list")
    val displayStationVehicle: Boolean?,
)
