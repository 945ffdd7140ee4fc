package com.quabevan.fifteen.ble.internal.fusion.model.bike

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Docking station identity and charger state.
 * All fields are required when decoding; the nullable ones may be null.
 */
@Serializable
data class DockInfo(
    @SerialName("charger_state") val chargerState: Int?,
    @SerialName("dock_category") val dockCategory: Int?,
    @SerialName("dock_uid") val dockUid: List<Int>?,
    @SerialName("docked") val docked: Int
)
