/*
 * Holds help settings that Gson reads from JSON: three nullable Long article ids and a nullable
 * url.
 */
package io.quabevan.zoov.core.model

import com.google.gson.annotations.SerializedName

data class HelpConfiguration(
    @SerializedName("article1")
    val article1: Long?,
    @SerializedName("article2")
    val article2: Long?,
    @SerializedName("article3")
    val article3: Long?,
    @SerializedName("url")
    val url: String?
)
