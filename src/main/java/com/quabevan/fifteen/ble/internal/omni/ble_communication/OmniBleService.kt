package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.omni.ble_communication.models.ArrayOf4Bytes

internal fun ArrayOf4Bytes.toInt(): Int = convertToInt(value.toByteArray())

internal fun convertToInt(bytes: ByteArray): Int = bytes.fold(0) { acc, byte -> (acc shl 8) + (byte.toInt() and 0xff) }
