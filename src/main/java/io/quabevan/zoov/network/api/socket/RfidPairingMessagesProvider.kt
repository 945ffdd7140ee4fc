package io.quabevan.zoov.network.api.socket

import com.google.gson.Gson

import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.model.MessageType
import io.quabevan.zoov.network.api.socket.model.RfidPairingResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * RFID pairing messages from the socket, sent by the server once a bike has read the pass of the
 * pairing session opened through RfidService.postSession.
 */
class RfidPairingMessagesProvider {

    sealed class RfidPairingResult {
        object Success : RfidPairingResult()

        class Failure(
            val error: ServiceError.UserServiceError
        ) : RfidPairingResult()
    }

    private val gson = Gson()

    /**
     * Cold flow: each collector gets the pairing messages received while it collects, parsed into
     * results. Nothing is replayed.
     */
    val rfidPairingResponses: Flow<RfidPairingResult> = WebSocket.rawMessagesFlow
        .filter { MessageType.fromType(it.type) == MessageType.RFID_PAIRING }
        .map { gson.fromJson(it.data, RfidPairingResponse::class.java) }
        .mapNotNull { response -> toRfidPairingResult(response) }

    private fun toRfidPairingResult(response: RfidPairingResponse?): RfidPairingResult? {
        // A message without data is logged and dropped; one carrying an error is a Failure, any
        // other one reports the paired tag.
        return when {
            response == null -> {
                ZoovLog.SOCKET.e("Invalid RfidPairingResponse received")
                null
            }
            response.error != null -> RfidPairingResult.Failure(response.error)
            else -> RfidPairingResult.Success
        }
    }
}
