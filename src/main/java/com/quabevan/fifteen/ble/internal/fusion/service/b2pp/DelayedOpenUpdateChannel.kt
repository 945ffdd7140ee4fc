/*
 * Waits the configured delay in a coroutine, then asks the channel manager to send the control
 * message that opens the UPDATE channel.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.coroutines.delay

/** Attend le délai donné puis demande l'ouverture du canal UPDATE. */
internal class DelayedOpenUpdateChannel(
    private val timeMillis: Long,
    private val manager: B2ppChannelManager,
) {
    suspend fun run() {
        // Suspends without blocking, and cancellation during the wait means no message is sent.
        delay(timeMillis)
        FifteenLog.i("Request open channel: UPDATE", tag = "[B2PP]")
        manager.sendMessage(B2ppMessageBuilder.buildOpenUpdateChannelCtrlMessage())
    }
}
