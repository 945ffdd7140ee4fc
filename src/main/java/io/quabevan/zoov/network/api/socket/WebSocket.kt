/*
 * Keeps one OkHttp WebSocket to the configured base URL's /socket endpoint and publishes what it
 * receives as a shared flow of raw type/data pairs. build() opens a connection only when none is
 * open or pending, guarded by the isConnected and tryToConnect flags that the listener callbacks
 * set and clear; a failure schedules another build() after 10 s in this object's coroutine scope.
 * The public send helpers wrap payloads in typed Message objects and all go through sendMessage,
 * which calls build() before sending and, after an authentication message, may resend the previous
 * message. close() cancels a pending reconnection and closes the socket with code 1001.
 */
package io.quabevan.zoov.network.api.socket

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.model.EndRequest
import io.quabevan.zoov.network.api.socket.model.Message
import io.quabevan.zoov.network.api.socket.model.MessageType
import io.quabevan.zoov.network.api.socket.model.PauseRequest
import io.quabevan.zoov.network.api.socket.model.StartRequest
import io.quabevan.zoov.network.api.socket.model.forceEnd
import io.quabevan.zoov.network.api.socket.model.toByteString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext

object WebSocket : CoroutineScope {
    /**
     * Coroutines launched here, including the reconnection and the sharing of
     * rawMessagesSharedFlow, are children of job and run on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Holds the "type" string and the "data" field of an incoming JSON message, with data in
     * string form, so an object or array arrives as its JSON text.
     */
    data class RawMessage(
        val type: String,
        val data: String,
    )

    /**
     * The most recent message passed to sendMessage and when it was sent; they are read and
     * written only under the object's lock and used to decide the resend after authentication.
     */
    private var lastMessage: Message<*>? = null
    private var lastMessageTime: Long? = null

    /**
     * Assigned by the first build(). close() touches it only once a connection has been started.
     */
    lateinit var ws: okhttp3.WebSocket

    /**
     * Written on OkHttp callback threads and read under the lock in build() and close(); true from
     * onOpen until onFailure or onClosed.
     */
    @Volatile
    var isConnected: Boolean = false
    /**
     * True from build() until onOpen, onFailure or onClosed, so that a second build() call while a
     * handshake is pending does not open another socket.
     */
    @Volatile
    var tryToConnect = false

    /**
     * Must be initialised before rawMessagesSharedFlow, whose shareIn reads coroutineContext
     * during object initialisation.
     */
    private val job = Job()

    // The pending reconnection after a failure; close() cancels it.
    private var reconnectJob: Job? = null

    /**
     * With no replay, messages that arrive while nothing collects are not kept for later
     * subscribers.
     */
    private val rawMessageFlow =
        MutableSharedFlow<RawMessage>(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /*
     * Shares the received raw messages while there are subscribers.
     */

    private val rawMessagesSharedFlow =
        rawMessageFlow
            .asSharedFlow()
            .onEach {
            }.shareIn(this, SharingStarted.WhileSubscribed(), 0)

    /*
    * Raw messages received from the socket.
    * */

    val rawMessagesFlow: SharedFlow<RawMessage>
        get() = rawMessagesSharedFlow

    /**
     * Read on every build(), so a changed ClientConfig.baseUrl takes effect on the next
     * connection.
     */
    val baseUrl: String
        get() = ClientConfig.baseUrl

    @Synchronized
    fun build() {
        // For example, when sendMessage calls build() during a pending handshake, tryToConnect is
        // true and nothing happens; the lock is re-entrant, so calling from sendMessage's
        // synchronized block is allowed.
        if (!this.isConnected && !this.tryToConnect) {
            tryToConnect = true
            val okHttpClient: OkHttpClient.Builder = RetrofitClientFactory.getBaseOkHttp(true, true, isSocket = true)
            val client: OkHttpClient = okHttpClient.build()
            val requestBuilder: Request = Request.Builder().url("$baseUrl/socket").build()
            ZoovLog.SOCKET.i("WebSocket build ${this.isConnected} $this")
            // Each successful pass replaces ws, which send() and close() then use.
            ws = client.newWebSocket(
                requestBuilder,
                object : WebSocketListener() {
                    override fun onOpen(
                        webSocket: okhttp3.WebSocket,
                        response: Response,
                    ) {
                        super.onOpen(webSocket, response)
                        isConnected = true
                        tryToConnect = false
                        ZoovLog.SOCKET.i("WebSocket opened")
                    }

                    override fun onMessage(
                        webSocket: okhttp3.WebSocket,
                        bytes: ByteString,
                    ) {
                        super.onMessage(webSocket, bytes)
                        ZoovLog.SOCKET.i("WebSocket received bytes ${bytes.utf8()}")
                        // Expects a JSON object with a "type" string and a "data" field; org.json
                        // throws if either key is missing, and the cast fails if type is not a
                        // string.
                        val obj =
                            JSONObject(
                                bytes.string(Charsets.UTF_8),
                            )
                        val type = obj.get("type") as String
                        val data = obj.get("data").toString()
                        // The buffer is unbounded, so tryEmit never waits on collectors and keeps
                        // the messages in the order they were received.
                        rawMessageFlow.tryEmit(RawMessage(type, data))
                    }

                    override fun onFailure(
                        webSocket: okhttp3.WebSocket,
                        t: Throwable,
                        response: Response?,
                    ) {
                        super.onFailure(webSocket, t, response)
                        isConnected = false
                        tryToConnect = false
                        ZoovLog.SOCKET.e(t, "WebSocket error")
                        // Reconnects after 10 s, off the OkHttp callback thread. Both flags are
                        // cleared first so that build() passes its guard, and this repeats for as
                        // long as connections keep failing, until close() cancels it.
                        reconnectJob = launch {
                            delay(10000L)
                            build()
                        }
                    }

                    override fun onClosed(
                        webSocket: okhttp3.WebSocket,
                        code: Int,
                        reason: String,
                    ) {
                        super.onClosed(webSocket, code, reason)
                        // No reconnection is scheduled here; the next sendMessage reopens the
                        // socket through build().
                        isConnected = false
                        tryToConnect = false
                        ZoovLog.SOCKET.i("WebSocket closed")
                    }
                },
            )
        }
    }

    fun authentication(token: String) {
        sendMessage(Message(MessageType.AUTHENTICATION, token))
    }

    fun startQuery(startTripRequest: StartRequest) {
        WebSocket.sendMessage(Message(MessageType.START, startTripRequest))
    }

    /**
     * Resuming reuses PauseRequest as the payload, carrying only the trip id.
     */
    fun resumeQuery(tripId: String) {
        WebSocket.sendMessage(Message(MessageType.RESUME, PauseRequest(tripId)))
    }

    fun sendMsgFromVehicle(msg: String) {
        WebSocket.sendMessage(Message(MessageType.BLE_MSG_FROM_VEHICLE, msg))
    }

    fun endQuery(endTripRequest: EndRequest) {
        sendMessage(Message(MessageType.END_VERIFY, endTripRequest))
    }

    /**
     * Runs under the same lock as build() and close(), so sends, and the lastMessage bookkeeping,
     * happen one at a time.
     */
    private fun sendMessage(message: Message<*>) {
        synchronized(this) {
            build()
            ws.send(
                message.toByteString(),
            )
            // Authentication messages carry the token, so only their type is logged
            val loggedContent =
                if (message.type == MessageType.AUTHENTICATION.type) {
                    message.type
                } else {
                    message.toByteString().string(Charset.defaultCharset())
                }
            ZoovLog.SOCKET.i("Message sent $loggedContent")
            // Resends the previous message when it is not itself authentication, is not an
            // END_VERIFY whose forceEnd is true or unknown, and was sent less than 10 s ago.
            // Example: START at t=0 and authentication at t=4000 gives a resend, while
            // authentication at t=12000 does not.
            if (message.type == MessageType.AUTHENTICATION.type) {
                val last = lastMessage
                if (last != null && last.type != MessageType.AUTHENTICATION.type) {
                    if (last.type != MessageType.END_VERIFY.type ||
                        (last.data as? EndRequest)?.forceEnd == false
                    ) {
                        if (System.currentTimeMillis() - (lastMessageTime ?: 0L) < 10000L) {
                            ZoovLog.SOCKET.i("Send old message ${last.type}")
                            ws.send(last.toByteString())
                        }
                    }
                }
            }
            // Authentication messages are recorded too, so a second authentication right after the
            // first resends nothing.
            lastMessage = message
            lastMessageTime = System.currentTimeMillis()
        }
    }

    @Synchronized
    fun close() {
        ZoovLog.SOCKET.i("WebSocket trying to close $isConnected")
        reconnectJob?.cancel()
        // ws is only closed when a connection is open or pending, since before the first build()
        // it is unassigned.
        if (isConnected || tryToConnect) {
            ws.close(1001, "App is in background")
        }
        // Lets a later build() start over; isConnected is left for onClosed or onFailure to clear.
        tryToConnect = false
    }
}
