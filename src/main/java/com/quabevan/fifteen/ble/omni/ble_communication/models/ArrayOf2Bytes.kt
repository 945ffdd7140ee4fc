/*
 * Wraps a byte list that must hold exactly two bytes; the init check throws
 * IllegalArgumentException for any other size.
 */
package com.quabevan.fifteen.ble.omni.ble_communication.models

class ArrayOf2Bytes(val value: List<Byte>) {
    init {
        require(value.size == 2) { "Array length error, expected length 2 actual length ${value.size}" }
    }

    constructor(value1: Byte, value2: Byte) : this(
        listOf(
            value1, value2
        )
    )
}
