/*
 * Turns raw web-socket messages into authentication results that several collectors can share.
 * Only messages whose type is AUTHENTICATION are kept, and their data is parsed with Gson. Each
 * parsed response becomes a Success or a Failure, and a response with neither an error nor a user
 * is logged and dropped. The sharing runs in this class's own scope on Dispatchers.IO, so its
 * lifetime follows the job.
 */
package io.quabevan.zoov.network.api.auth

import com.google.gson.Gson

import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.WebSocket
import io.quabevan.zoov.network.api.socket.model.AuthenticationResponse
import io.quabevan.zoov.network.api.socket.model.MessageType
import io.quabevan.zoov.network.model.user.User

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

/**
 * If job is cancelled, the shared flow's upstream stops and cannot restart. When a parent scope is
 * given, job is its child and is cancelled with it.
 */
class AuthenticationMessagesProvider(parentScope: CoroutineScope? = null) : CoroutineScope {

    sealed class AuthenticationResult {
        class Success(
            val user: User
        ) : AuthenticationResult()

        class Failure(
            val error: ServiceError.AuthServiceError
        ) : AuthenticationResult()
    }

    private val job: CompletableJob = Job(parentScope?.coroutineContext?.get(Job))

    private val gson = Gson()

    private val webSocket: WebSocket = WebSocket

    // Authentication messages from the socket, parsed into results and shared while subscribed
    val authenticationResponses: SharedFlow<AuthenticationResult> = webSocket.rawMessagesFlow
        .filter { MessageType.fromType(it.type) == MessageType.AUTHENTICATION }
        .map {
            gson.fromJson(it.data, AuthenticationResponse::class.java)
        }
        .mapNotNull { response -> toAuthenticationResult(response) }
        .shareIn(
            scope = this,
            started = SharingStarted.WhileSubscribed()
        )

    /**
     * The getter builds a new context on each access, but from the same job, so every coroutine
     * here shares one cancellation.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    private fun toAuthenticationResult(response: AuthenticationResponse): AuthenticationResult? {
        // The error is checked first, so a response carrying both an error and a user yields
        // Failure.
        return when {
            response.error != null -> AuthenticationResult.Failure(response.error)
            response.user != null -> AuthenticationResult.Success(response.user)
            else -> {
                ZoovLog.SOCKET.e("Invalid AuthenticationResponse received: $response")
                null
            }
        }
    }
}
