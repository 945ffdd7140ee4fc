/*
 * Pickup map settings from JSON: nullable zoom and range, plus two tutorial switches that default
 * to false.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class PickupConfig(
    @SerializedName("defaultZoom")
    val defaultZoom: Double?,
    @SerializedName("pickupRange")
    val pickupRange: Int?,
    @SerializedName("enable_scan_tuto")
    val scanTutorialEnabled: Boolean = false,
    @SerializedName("enable_btwin_scan_tuto")
    val scanBtwinTutorialEnabled: Boolean = false
)
