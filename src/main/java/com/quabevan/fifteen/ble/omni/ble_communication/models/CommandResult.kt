package com.quabevan.fifteen.ble.omni.ble_communication.models

/** Result byte of the lock's answers (unlock, lock, clear data): 0 means success. */
enum class CommandResult(val rawValue: Byte) {
    Success(0x00),
    Failure(0x01),
}
