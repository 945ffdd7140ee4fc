/*
 * Lists four connection states: two settled, two in transition.
 */
package com.quabevan.fifteen.ble.internal

enum class StateConnection {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    DISCONNECTING
}
