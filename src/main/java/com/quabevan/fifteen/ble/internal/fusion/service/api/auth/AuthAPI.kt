/*
 * Sends a refresh token as a JSON POST to the auth/refresh_token path under
 * FifteenBleApplication.url and returns the decoded TokenResponse wrapped in a Result, so callers
 * check for success instead of catching exceptions.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.auth

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.fusion.service.api.auth.model.RefreshTokenRequest
import com.quabevan.fifteen.ble.internal.fusion.service.api.auth.model.TokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Url
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException

class AuthAPI(private val httpClient: HttpClient) {

    suspend fun refreshTokenSync(request: RefreshTokenRequest): Result<TokenResponse> {
        return try {
            val response: HttpResponse = httpClient.post(Url(FifteenBleApplication.url + "/auth/refresh_token")) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            Result.success(response.call.body<TokenResponse>())
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops, rather than having it
            // reported as a failed Result.
            throw cancellation
        } catch (throwable: Throwable) {
            // Any other error, such as a network or body decoding error, is returned as a failure
            // value.
            Result.failure(throwable)
        }
    }
}
