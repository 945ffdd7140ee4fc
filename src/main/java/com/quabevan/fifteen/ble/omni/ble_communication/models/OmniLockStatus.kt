package com.quabevan.fifteen.ble.omni.ble_communication.models

/**
 * Lock state byte of the GetStatus answer: 0 unlocked, 1 locked. The raw value is also the
 * `lock_info.status` integer exchanged with the backend (OmniInfo, OmniVehicleState).
 * Unknown is local only (never sent by the lock).
 */
enum class OmniLockStatus(val rawValue: Byte) {
    Lock(0x01),
    Unlock(0x00),
    Unknown(0xFF.toByte()),
}
