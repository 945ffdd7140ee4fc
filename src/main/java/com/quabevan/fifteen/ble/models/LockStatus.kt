/*
 * Three lock states: locked, unlocked, and UNKNOWN when neither is known.
 */
package com.quabevan.fifteen.ble.models

enum class LockStatus {
    LOCK,
    UNLOCK,
    UNKNOWN
}
