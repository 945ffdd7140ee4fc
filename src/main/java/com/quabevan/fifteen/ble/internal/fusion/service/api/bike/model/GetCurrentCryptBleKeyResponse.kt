/*
 * Decodes a JSON body with an optional BLE key and MAC address; either missing field becomes null.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCurrentCryptBleKeyResponse(
  @SerialName("ble_key")
  val bleKey: String? = null,

  @SerialName("mac_address")
  val macAddress: String? = null
)
