/*
 * Holds a version split into major, minor and bugfix numbers with a title and description, filled
 * from JSON by Gson and Serializable.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FirmwareInfo(
    @SerializedName("major")
    val major: Int,
    @SerializedName("minor")
    val minor: Int,
    @SerializedName("bugfix")
    val bugfix: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
) : Serializable
