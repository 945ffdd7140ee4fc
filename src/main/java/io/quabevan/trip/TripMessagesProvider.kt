/*
 * Turns the socket's single raw message stream into one typed SharedFlow per trip message type:
 * start, pause, resume, product error, start confirm, end verify and end applied. Each flow keeps
 * only raw messages whose MessageType matches, decodes their data payload with Gson into a
 * response model, and then, for all but product errors, maps that model to a result class. Results
 * the mapping cannot classify are logged and dropped. All flows are shared in the injected scope
 * with WhileSubscribed, so upstream collection for a type runs only while that flow has at least
 * one collector.
 */
package io.quabevan.trip

import com.google.gson.Gson
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.EndResponse
import io.quabevan.zoov.network.api.socket.model.EndVerifyResponse
import io.quabevan.zoov.network.api.socket.model.MessageType
import io.quabevan.zoov.network.api.socket.model.PauseStatus
import io.quabevan.zoov.network.api.socket.model.ProductErrorResponse
import io.quabevan.zoov.network.api.socket.model.StartResponse
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.recovery.Vehicle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

/**
 * Delegating CoroutineScope to the injected scope makes every shareIn(this) below run in that
 * scope, so cancelling it ends sharing for all seven flows.
 */
class TripMessagesProvider(
    private val scope: CoroutineScope,
) : CoroutineScope by scope {

    /**
     * This single Gson instance is used by every map helper to decode payloads.
     */
    internal val gson: Gson = Gson()
    /**
     * Every flow below is built from this object's rawMessagesFlow.
     */
    private val webSocket: WebSocket = WebSocket

    init {
        ZoovLog.TRIP.i("TripMessagesProvider init")
    }

    /**
     * Start outcomes are Failure for a reported error, PaymentFailure when payment info came back,
     * and Success for a plain trip.
     */
    sealed class StartResult {
        class Success(val trip: Trip) : StartResult()
        class PaymentFailure(val paymentInfo: PaymentInfo, val serialNumber: Int?) : StartResult()
        class Failure(val response: StartResponse) : StartResult()
    }

    sealed class PauseResult {
        object Success : PauseResult()
        class Failure(val error: ServiceError.TripServiceError) : PauseResult()
    }

    /**
     * Vehicle is nullable because a start confirm message is accepted with only a trip.
     */
    data class StartConfirmResult(val trip: Trip, val vehicle: Vehicle?)

    data class EndAppliedResult(val trip: Trip)

    sealed class EndVerifyResult {
        class Success(val trip: Trip) : EndVerifyResult()
        class Failure(val response: EndVerifyResponse) : EndVerifyResult()
    }

    /**
     * With shareIn's default replay of zero, a collector that subscribes late receives only
     * messages that arrive after it subscribes.
     */
    val startResponses: SharedFlow<StartResult> =
        webSocket.rawMessagesFlow
            .filter { MessageType.fromType(it.type) == MessageType.START }
            .mapStartResponse()
            .mapNotNull { response -> response.toStartResult() }
            .shareIn(this, SharingStarted.WhileSubscribed())

    /**
     * WhileSubscribed with no arguments stops upstream collection as soon as the last collector
     * leaves and restarts it on the next subscription.
     */
    val pauseResponses: SharedFlow<PauseResult> =
        webSocket.rawMessagesFlow
            .filter { MessageType.fromType(it.type) == MessageType.PAUSE }
            .mapPauseStatus()
            .mapNotNull { response -> response.toPauseResult() }
            .shareIn(this, SharingStarted.WhileSubscribed())

    /**
     * Resume replies are decoded as PauseStatus and reported as PauseResult, reusing the pause
     * mapping.
     */
    val resumeResponses: SharedFlow<PauseResult> =
        webSocket.rawMessagesFlow
            .filterResume()
            .mapPauseStatus()
            .mapNotNull { response -> response.toPauseResult() }
            .shareIn(this, SharingStarted.WhileSubscribed())

    /**
     * Product errors skip result mapping, so each decoded ProductErrorResponse is emitted as is.
     */
    val productErrorResponses: SharedFlow<ProductErrorResponse> =
        webSocket.rawMessagesFlow
            .filterProductError()
            .mapProductError()
            .shareIn(this, SharingStarted.WhileSubscribed())

    /**
     * Start confirm messages reuse the StartResponse model but keep only the trip and vehicle.
     */
    val startConfirmResponses: SharedFlow<StartConfirmResult> =
        webSocket.rawMessagesFlow
            .filterStartConfirm()
            .mapStartResponse()
            .mapNotNull { response -> response.toStartConfirmResult() }
            .shareIn(this, SharingStarted.WhileSubscribed())

    val endVerifyResponses: SharedFlow<EndVerifyResult> =
        webSocket.rawMessagesFlow
            .filterEndVerify()
            .mapEndVerifyResponse()
            .mapNotNull { response -> response.toEndVerifyResult() }
            .shareIn(this, SharingStarted.WhileSubscribed())

    val endAppliedResponses: SharedFlow<EndAppliedResult> =
        webSocket.rawMessagesFlow
            .filterEndApplied()
            .mapEndResponse()
            .mapNotNull { response -> response.toEndAppliedResult() }
            .shareIn(this, SharingStarted.WhileSubscribed())

    private fun Flow<WebSocket.RawMessage>.filterResume(): Flow<WebSocket.RawMessage> =
        filter { MessageType.fromType(it.type) == MessageType.RESUME }

    private fun Flow<WebSocket.RawMessage>.filterProductError(): Flow<WebSocket.RawMessage> =
        filter { MessageType.fromType(it.type) == MessageType.PRODUCT_ERROR }

    private fun Flow<WebSocket.RawMessage>.filterStartConfirm(): Flow<WebSocket.RawMessage> =
        filter { MessageType.fromType(it.type) == MessageType.START_CONFIRM }

    private fun Flow<WebSocket.RawMessage>.filterEndVerify(): Flow<WebSocket.RawMessage> =
        filter { MessageType.fromType(it.type) == MessageType.END_VERIFY }

    private fun Flow<WebSocket.RawMessage>.filterEndApplied(): Flow<WebSocket.RawMessage> =
        filter { MessageType.fromType(it.type) == MessageType.END_APPLIED }

    // Raw socket payloads are decoded with Gson into the typed response models.
    private fun Flow<WebSocket.RawMessage>.mapStartResponse(): Flow<StartResponse> =
        map { gson.fromJson(it.data, StartResponse::class.java) }

    private fun Flow<WebSocket.RawMessage>.mapPauseStatus(): Flow<PauseStatus> =
        map { gson.fromJson(it.data, PauseStatus::class.java) }

    private fun Flow<WebSocket.RawMessage>.mapProductError(): Flow<ProductErrorResponse> =
        map { gson.fromJson(it.data, ProductErrorResponse::class.java) }

    private fun Flow<WebSocket.RawMessage>.mapEndVerifyResponse(): Flow<EndVerifyResponse> =
        map { gson.fromJson(it.data, EndVerifyResponse::class.java) }

    private fun Flow<WebSocket.RawMessage>.mapEndResponse(): Flow<EndResponse> =
        map { gson.fromJson(it.data, EndResponse::class.java) }

    /**
     * Order decides the outcome: an error wins over everything, so error plus trip gives Failure.
     * Trip with paymentInfo and no error gives PaymentFailure, not Success. A reply with no error,
     * trip or paymentInfo is logged and returns null, which mapNotNull drops.
     */
    private fun StartResponse.toStartResult(): StartResult? = when {
        error != null -> StartResult.Failure(this)
        trip != null && paymentInfo == null -> StartResult.Success(trip!!)
        paymentInfo != null -> StartResult.PaymentFailure(paymentInfo!!, serialNumber)
        else -> {
            ZoovLog.SOCKET.e("Invalid StartResponse received: $this")
            null
        }
    }

    /**
     * Never returns null, so every decoded pause or resume message yields a result.
     */
    private fun PauseStatus.toPauseResult(): PauseResult =
        if (error != null) PauseResult.Failure(error!!) else PauseResult.Success

    /**
     * Only the trip is required; a missing vehicle still yields a result.
     */
    private fun StartResponse.toStartConfirmResult(): StartConfirmResult? {
        if (trip == null) {
            ZoovLog.SOCKET.e("Invalid StartConfirmResponse received: $this")
            return null
        }
        return StartConfirmResult(trip!!, vehicle)
    }

    /**
     * As with start replies, an error takes precedence, so a reply carrying both error and trip
     * becomes Failure.
     */
    private fun EndVerifyResponse.toEndVerifyResult(): EndVerifyResult? {
        return if (error != null) {
            EndVerifyResult.Failure(this)
        } else if (trip != null) {
            EndVerifyResult.Success(trip!!)
        } else {
            ZoovLog.SOCKET.e("Invalid EndVerifyResponse received: $this")
            null
        }
    }

    /**
     * A reply without a trip is logged and dropped, and any other fields of EndResponse are not
     * passed on.
     */
    private fun EndResponse.toEndAppliedResult(): EndAppliedResult? {
        if (trip == null) {
            ZoovLog.SOCKET.e("Invalid EndAppliedResponse received: $this")
            return null
        }
        return EndAppliedResult(trip)
    }
}
