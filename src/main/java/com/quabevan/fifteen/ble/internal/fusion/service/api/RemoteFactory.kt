package com.quabevan.fifteen.ble.internal.fusion.service.api

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.fusion.service.api.auth.AuthService
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

internal object RemoteFactory {

    /**
     * Unknown keys in a response are skipped, so extra backend fields do not fail decoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Lets only one refresh run at a time; requests failing together reuse its token.
     */
    private val refreshMutex = Mutex()

    /**
     * @param authenticated sends FifteenBleApplication.token as bearer token, and on a 401 refreshes
     * it with FifteenBleApplication.refreshToken and sends the request once more
     * @param withJson encodes request bodies and decodes responses as JSON
     * @param contentType default content type of the requests
     *
     * Non-2xx responses throw (expectSuccess), so the APIs get them as failed Results.
     */
    fun getHttpClient(
        authenticated: Boolean,
        withJson: Boolean = true,
        contentType: String? = null
    ): HttpClient {
        val client = HttpClient(OkHttp) {
            expectSuccess = true
            if (withJson) {
                install(ContentNegotiation) {
                    json(json)
                }
            }
            if (contentType != null) {
                defaultRequest {
                    contentType(ContentType.parse(contentType))
                }
            }
        }
        if (authenticated) {
            client.plugin(HttpSend).intercept { request ->
                // The token is read on each request, so a token set or refreshed later is used.
                val token = FifteenBleApplication.token
                request.setBearer(token)
                val call = execute(request)
                if (call.response.status != HttpStatusCode.Unauthorized) {
                    return@intercept call
                }
                FifteenLog.i("401 on ${request.url.buildString()}, refresh token", "[API]")
                val newToken = refreshedToken(token) ?: return@intercept call
                request.setBearer(newToken)
                execute(request)
            }
        }
        return client
    }

    private fun HttpRequestBuilder.setBearer(token: String) {
        if (token.isNotEmpty()) {
            headers[HttpHeaders.Authorization] = "Bearer $token"
        }
    }

    /**
     * @return the token to retry with, or null when the refresh failed
     */
    private suspend fun refreshedToken(failedToken: String): String? = refreshMutex.withLock {
        // Another request already refreshed the token while this one waited.
        if (FifteenBleApplication.token != failedToken) {
            return@withLock FifteenBleApplication.token
        }
        AuthService.refreshTokenSynchronously(FifteenBleApplication.refreshToken)?.also {
            FifteenBleApplication.token = it
        }
    }
}
