/*
 * Serializable location point; lastUpdated is written and read under the serial name last_updated,
 * while coordinates and type keep their own names.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Point(val coordinates: List<Double>, @SerialName("last_updated")val lastUpdated: LastUpdated, val type: String)
