package io.quabevan.trip.bike

import com.quabevan.fifteen.ble.models.BleVehicleState
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.MessageType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlin.coroutines.CoroutineContext

/**
 * BLE messages pushed by the server on the socket for the bike. Each message data (the vehicle
 * state JSON the SDK decodes) is handed on as a BleVehicleState, to be written to the bike.
 */
class BikeMessagesProvider : CoroutineScope {
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Shared while subscribed, with no replay: a message arriving with no subscriber is lost.
     */
    val sendBleMsgToVehicle: Flow<BleVehicleState> =
        WebSocket.rawMessagesFlow
            .filter { MessageType.fromType(it.type) == MessageType.BLE_MSG_TO_VEHICLE }
            .map { BleVehicleState(it.data) }
            .shareIn(this, SharingStarted.WhileSubscribed())

    /**
     * Stops the sharing; collectors of sendBleMsgToVehicle receive nothing more.
     */
    fun cancel() {
        job.cancel()
    }
}
