/*
 * Wraps a byte list of exactly eight bytes. The secondary constructor builds that list from its
 * eight arguments in order, and any other size throws IllegalArgumentException.
 */
package com.quabevan.fifteen.ble.omni.ble_communication.models

class ArrayOf8Bytes(val value: List<Byte>) {
    init {
        require(value.size == 8) { "Array length error, expected length 8 actual length ${value.size}" }
    }

    constructor(
        value1: Byte,
        value2: Byte,
        value3: Byte,
        value4: Byte,
        value5: Byte,
        value6: Byte,
        value7: Byte,
        value8: Byte,
    ) : this(listOf(value1, value2, value3, value4, value5, value6, value7, value8))
}
