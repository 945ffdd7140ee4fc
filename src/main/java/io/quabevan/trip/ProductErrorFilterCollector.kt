/*
 * Passes on only the raw socket messages whose type maps to MessageType.PRODUCT_ERROR and silently
 * drops every other message instead of forwarding it downstream.
 */
package io.quabevan.trip

import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.MessageType
import kotlinx.coroutines.flow.FlowCollector

internal class ProductErrorFilterCollector(
    private val collector: FlowCollector<WebSocket.RawMessage>
) : FlowCollector<WebSocket.RawMessage> {
    override suspend fun emit(value: WebSocket.RawMessage) {
        if (MessageType.fromType(value.type) == MessageType.PRODUCT_ERROR) {
            collector.emit(value)
        }
    }
}
