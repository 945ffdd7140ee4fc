/*
 * Exchanges a refresh token for a new access token through AuthAPI, each call blocking the current
 * thread on Call.execute. Three entry points differ in how they return and fail. Two variants
 * swallow every exception and return null; they differ in whether the token has the Bearer prefix.
 * refreshTokenOrThrow lets failures escape. Every path that gets a body hands it to
 * keepRotatedRefreshToken, so a rotated refresh token reaches Session before the caller uses the
 * new access token.
 */
package io.quabevan.zoov.core.api.refresh

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.api.refresh.model.RefreshTokenRequest
import io.quabevan.zoov.core.api.refresh.model.TokenResponse
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import retrofit2.HttpException

object AuthService {

    /**
     * The API is built from the dedicated retrofitAuthenticator client when this object is first
     * accessed.
     */
    private val authApi: AuthAPI = RetrofitClientFactory.retrofitAuthenticator.create(AuthAPI::class.java)

    fun refreshTokenSynchronously(refreshToken: String?): String? {
        var newAccessToken: String? = null
        if (refreshToken != null) {
            val request = RefreshTokenRequest(refreshToken)
            val call = authApi.refreshTokenSync(request)

            try {
                val responseBody = call.execute().body()
                // A missing body, as on a non-2xx response, throws at the !! and is caught below,
                // so the method returns null. A body whose token field is null also yields null.
                newAccessToken = responseBody!!.completeAccessToken
                keepRotatedRefreshToken(responseBody)
            } catch (e: Exception) {
                ZoovLog.API.e(e, "Unable to refresh token")
            }
        }
        return newAccessToken
    }

    /**
     * Blocks the calling thread, like refreshTokenSynchronously, but a rejected token comes back as
     * an HttpException and a network failure as its IOException, for the splash to tell them apart.
     */
    fun refreshTokenOrThrow(refreshToken: String): String? {
        val response = authApi.refreshTokenSync(RefreshTokenRequest(refreshToken)).execute()
        // An IOException from execute above propagates unchanged, so callers can tell a rejected
        // token (HttpException) from a network failure.
        if (!response.isSuccessful) throw HttpException(response)
        // A successful response with an empty body returns null without touching Session.
        return response.body()?.also { keepRotatedRefreshToken(it) }?.completeAccessToken
    }

    /**
     * When the server rotates the refresh token, the new one replaces the stored one.
     */
    private fun keepRotatedRefreshToken(response: TokenResponse) {
        // A null refresh_token in the response leaves the stored token as it is.
        val rotated = response.refreshToken ?: return
        // Both Session.saveRefreshToken and the Session.refreshToken property are set, so the two
        // stay the same.
        Session.saveRefreshToken(rotated)
        Session.refreshToken = rotated
    }

    /**
     * Same flow and failure handling as refreshTokenSynchronously, but returns the token without
     * the Bearer prefix, e.g. "abc" instead of "Bearer abc".
     */
    fun refreshTokenSynchronouslyRawResponse(refreshToken: String?): String? {
        var newAccessToken: String? = null
        if (refreshToken != null) {
            val request = RefreshTokenRequest(refreshToken)
            val call = authApi.refreshTokenSync(request)

            try {
                val responseBody = call.execute().body()
                newAccessToken = responseBody!!.rawAccessToken
                keepRotatedRefreshToken(responseBody)
            } catch (e: Exception) {
                ZoovLog.API.e(e, "Unable to refresh token")
            }
        }
        return newAccessToken
    }
}
