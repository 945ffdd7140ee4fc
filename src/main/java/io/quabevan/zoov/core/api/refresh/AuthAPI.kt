/*
 * Declares the Retrofit endpoint that posts a refresh token to auth/refresh_token and returns an
 * unexecuted Call of TokenResponse.
 */
package io.quabevan.zoov.core.api.refresh

import io.quabevan.zoov.core.api.refresh.model.RefreshTokenRequest
import io.quabevan.zoov.core.api.refresh.model.TokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthAPI {
    @POST("auth/refresh_token")
    fun refreshTokenSync(@Body refreshTokenRequest: RefreshTokenRequest): Call<TokenResponse>
}
