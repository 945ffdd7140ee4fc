/*
 * Gson-mapped geometry with a type string and its coordinates kept as strings, not numbers.
 */
package io.quabevan.zoov.network.model.trip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Geometry(
    @SerializedName("type")
    val type: String,
    @SerializedName("coordinates")
    val coordinates: List<String>
) : Serializable
