/*
 * Filters a raw message flow down to END_VERIFY messages. Each collect call wraps the downstream
 * collector in a new EndVerifyFilterCollector and collects the source flow through it.
 */
package io.quabevan.trip

import io.quabevan.zoov.network.api.socket.WebSocket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EndVerifyFilterFlow(
    private val flow: Flow<WebSocket.RawMessage>
) : Flow<WebSocket.RawMessage> {
    override suspend fun collect(collector: FlowCollector<WebSocket.RawMessage>) {
        flow.collect(EndVerifyFilterCollector(collector))
    }
}
