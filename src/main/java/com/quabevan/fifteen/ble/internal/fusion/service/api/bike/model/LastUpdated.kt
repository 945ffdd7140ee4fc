/*
 * Decodes a JSON object whose required "seconds" field is read as a Long.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LastUpdated(
  @SerialName("seconds")
  val seconds: Long
)
