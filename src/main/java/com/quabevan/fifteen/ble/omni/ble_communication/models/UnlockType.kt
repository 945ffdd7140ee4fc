package com.quabevan.fifteen.ble.omni.ble_communication.models

/** Last byte of the unlock request: where the rider stands relative to the geofence. */
enum class UnlockType(val rawValue: Byte) {
    InsideFence(0x00),
    OutsideFence(0x01),
}
