/*
 * Lists four bike error codes as plain constants without numeric values.
 */
package com.quabevan.fifteen.ble.internal.fusion.model

enum class BikeErrorCode {
    TRIP_MODE_FAIL_SAFE,
    BIKE_TOO_FAST_TO_LOCK,
    IMPOSSIBLE_TO_UNLOCK,
    UNKNOWN
}
