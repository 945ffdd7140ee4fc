package com.quabevan.fifteen.ble.omni.ble_communication.models

/** Operation byte of the steel cable lock control request and answer. */
enum class SteelCableControlOperation(val rawValue: Byte) {
    CableLockUnlocking(0x03),
    CableLockLocking(0x13),
}
