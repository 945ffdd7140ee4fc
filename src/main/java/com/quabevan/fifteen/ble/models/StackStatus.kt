/*
 * Three stack states: stacked, unstacked, and UNKNOWN when neither is known.
 */
package com.quabevan.fifteen.ble.models

enum class StackStatus {
    STACK,
    UNSTACK,
    UNKNOWN
}
