package com.quabevan.fifteen.ble.omni.ble_communication.models

/** Third byte of the GetStatus answer: whether the lock holds ride data not yet uploaded. */
enum class DataToUploadState(val rawValue: Byte) {
    DataToUpload(0x00),
    NoDataToUpload(0x01),
}
