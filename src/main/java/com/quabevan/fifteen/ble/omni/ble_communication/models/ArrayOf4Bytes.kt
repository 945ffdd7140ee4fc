/*
 * Wraps a byte list that must hold exactly four bytes, and any other size throws
 * IllegalArgumentException. It carries the unlock user id and the timestamp.
 */
package com.quabevan.fifteen.ble.omni.ble_communication.models

class ArrayOf4Bytes(val value: List<Byte>) {
    init {
        require(value.size == 4) { "Array length error, expected length 4 actual length ${value.size}" }
    }

    constructor(value1: Byte, value2: Byte, value3: Byte, value4: Byte) : this(
        listOf(
            value1, value2, value3, value4
        )
    )
}
