/*
 * Logs an error under a fixed tag; the collector and cause go unused, so nothing is emitted and
 * nothing rethrown.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * ☀️ Handles unlock timeout
 */
internal class UnlockTimeoutHandler {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        FifteenLog.e("sendUnlock Timeout", tag = "[BLE][LIB]")
    }
}
