package com.quabevan.fifteen.ble.omni.ble_communication.models

/** Result byte of the steel cable lock control answer: 0 means success. */
enum class OperationResult(val rawValue: Byte) {
    Success(0x00),
    Failure(0x01),
}
