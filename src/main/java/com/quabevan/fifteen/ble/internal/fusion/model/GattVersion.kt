/*
 * Distinguishes two versions, V1 and V2, as plain enum constants.
 */
package com.quabevan.fifteen.ble.internal.fusion.model

enum class GattVersion {
    V1,
    V2
}
