/*
 * Pairs a BLE key string with a device MAC address; neither may be null.
 */
package com.quabevan.fifteen.ble.omni.model

data class OmniBleKeyInformation(
      val bleKey: String,
      val macAddress: String
)
