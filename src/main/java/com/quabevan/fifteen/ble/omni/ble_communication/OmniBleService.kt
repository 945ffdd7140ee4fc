/*
 * Folds a byte array, or an ArrayOf4Bytes, into an Int in big-endian order, reading each byte as
 * unsigned.
 */
package com.quabevan.fifteen.ble.omni.ble_communication

import com.quabevan.fifteen.ble.omni.ble_communication.models.ArrayOf4Bytes

fun convertToInt(bytes: ByteArray): Int {
    var number = 0
    for (byte in bytes) {
        // For example, {0x01, 0xFF} gives 0x01FF = 511; with more than four bytes, the earliest
        // bytes shift out of the Int.
        number = number shl 8
        number += byte.toInt() and 0xFF
    }
    return number
}

fun ArrayOf4Bytes.toInt(): Int {
    return convertToInt(value.toByteArray())
}
