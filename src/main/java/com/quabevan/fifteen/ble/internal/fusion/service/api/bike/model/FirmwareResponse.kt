/*
 * Decodes a JSON body whose firmware object sits under the "data" key into a BikeFirmware wrapper.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model

import com.quabevan.fifteen.ble.internal.fusion.model.firmware.BikeFirmware
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FirmwareResponse(
  @SerialName("data")
  val firmware: BikeFirmware
)
