/*
 * Optional menu entry data from JSON: texts keyed by language code, a badge flag and a URL.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class PromotionMenuSection(
    @SerializedName("literals")
    val literals: Map<String, String>? = null,
    @SerializedName("displayBadge")
    val displayBadge: Boolean? = null,
    @SerializedName("url")
    val url: String? = null
)
