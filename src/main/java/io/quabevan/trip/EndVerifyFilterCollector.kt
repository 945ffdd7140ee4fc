/*
 * Passes on only the raw socket messages whose type maps to MessageType.END_VERIFY and silently
 * drops every other message instead of forwarding it.
 */
package io.quabevan.trip

import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.MessageType
import kotlinx.coroutines.flow.FlowCollector

internal class EndVerifyFilterCollector(
    private val collector: FlowCollector<WebSocket.RawMessage>
) : FlowCollector<WebSocket.RawMessage> {
    override suspend fun emit(value: WebSocket.RawMessage) {
        if (MessageType.fromType(value.type) == MessageType.END_VERIFY) {
            collector.emit(value)
        }
    }
}
