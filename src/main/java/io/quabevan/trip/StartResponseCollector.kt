/*
 * Turns each raw socket message it receives into a StartResponse and emits that downstream,
 * without checking the message type.
 */
package io.quabevan.trip

import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.StartResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StartResponseCollector(
    private val collector: FlowCollector<StartResponse>,
    private val provider: TripMessagesProvider
) : FlowCollector<WebSocket.RawMessage> {
    override suspend fun emit(value: WebSocket.RawMessage) {
        // Gson parses the data field, and any parse exception escapes emit and ends the
        // collection.
        val response = provider.gson.fromJson(value.data, StartResponse::class.java)
        collector.emit(response)
    }
}
