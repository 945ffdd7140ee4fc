/*
 * Requests a new token with the session's refresh token and authenticates the web socket with it.
 * If no token comes back, the failure is only logged.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.zoov.core.api.refresh.AuthService
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.WebSocket

suspend fun refreshTokenCoroutine() {
    val token = AuthService.refreshTokenSynchronouslyRawResponse(Session.refreshToken)
    if (token != null) {
        WebSocket.authentication(token)
    } else {
        ZoovLog.SOCKET.e("Unable to refresh token")
    }
}
