/*
 * Gson-mapped privilege: a permission string for an area id read from the JSON "selector_id".
 */
package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Privilege(
    @SerializedName("selector_id")
    val areaId: String,
    @SerializedName("permission")
    val permission: String,
) : Serializable
