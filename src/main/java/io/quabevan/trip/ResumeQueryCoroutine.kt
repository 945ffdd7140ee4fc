package io.quabevan.trip

import io.quabevan.zoov.network.api.socket.WebSocket
import kotlinx.coroutines.CoroutineScope

// Sends the resume request for the trip being resumed over the socket
internal fun resumeQueryCoroutine(resuming: TripOrchestrator.State.Resuming): suspend CoroutineScope.() -> Unit = {
    WebSocket.resumeQuery(resuming.trip.id)
}
