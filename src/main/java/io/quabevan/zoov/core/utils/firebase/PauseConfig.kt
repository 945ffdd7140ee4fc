/*
 * Two nullable display flags parsed from JSON; a missing key leaves null.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class PauseConfig(
    @SerializedName("display_battery")
    val displayBattery: Boolean?,
    @SerializedName("display_autonomy")
    val displayAutonomy: Boolean?
)
