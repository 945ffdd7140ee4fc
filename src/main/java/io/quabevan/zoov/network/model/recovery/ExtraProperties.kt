/*
 * Maps recovery JSON extras onto two nullable state-of-play flags and a bike name through Gson key
 * names; being Serializable lets the whole object be passed along.
 */
package io.quabevan.zoov.network.model.recovery

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtraProperties(
    @SerializedName("state_of_play_start")
    val stateOfPlayStart: Boolean? = false,
    @SerializedName("state_of_play_end")
    val stateOfPlayEnd: Boolean? = false,
    @SerializedName("bike_name")
    val bikeName: String?

) : Serializable
