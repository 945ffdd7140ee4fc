/*
 * Gson model of the areas reply with count, total and a nullable area list. The defaults apply
 * when fields are absent.
 */
package io.quabevan.zoov.api.area.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.map.model.Area

data class AreaResponse (
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("areas")
    val areas: List<Area>? = null
)
