package io.quabevan.zoov.map.model

import com.google.gson.annotations.SerializedName

/**
 * A service area. outer is the area's border and inners its forbidden zones, each an encoded
 * polyline at precision 5; an area without outer is not drawn.
 */
data class Area(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("outer")
    val outer: String? = null,
    @SerializedName("inners")
    val inners: List<String>? = null,
    @SerializedName("free_floating_not_allowed")
    val freeFloatingNotAllowed: Boolean = false
)
