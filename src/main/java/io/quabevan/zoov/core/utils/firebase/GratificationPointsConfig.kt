/*
 * Carries a single on/off flag read from the JSON key "enabled".
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class GratificationPointsConfig(
    @SerializedName("enabled")
    val enabled: Boolean
)
