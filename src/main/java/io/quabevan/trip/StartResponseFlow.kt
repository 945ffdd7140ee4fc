/*
 * Maps a raw message flow to StartResponse values. Each collect call wraps the downstream
 * collector in a new StartResponseCollector that shares this provider, then collects the source
 * flow through it.
 */
package io.quabevan.trip

import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.StartResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartResponseFlow(
    private val flow: Flow<WebSocket.RawMessage>,
    private val provider: TripMessagesProvider
) : Flow<StartResponse> {
    override suspend fun collect(collector: FlowCollector<StartResponse>) {
        flow.collect(StartResponseCollector(collector, provider))
    }
}
