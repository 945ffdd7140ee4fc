package com.quabevan.fifteen.ble.internal.omni.ble_communication.models

/**
 * Command byte (CMD field) of an Omni lock frame. The same byte is used in both directions: a
 * request and its answer, or a lock event and the app's acknowledgement, share it.
 * The values are not in the SDK's code; they are the Omni FE-protocol bike-lock command ids
 * (get key 0x11, unlock 0x21, lock 0x22, status 0x31, stored ride data 0x51/0x52). The steel
 * cable (0x81) and transport mode (0x90, the lock's shut-down / ship mode) ids were chosen.
 */
enum class OmniLockCommand(val rawValue: Byte) {
    Unknown(0x00),
    GetCommunicationKey(0x11),
    Unlock(0x21),
    Lock(0x22),
    GetStatus(0x31),
    GetUnuploadedData(0x51),
    ClearUnuploadedData(0x52),
    SteelCableLockControl(0x81.toByte()),
    TransportMode(0x90.toByte()),
}
