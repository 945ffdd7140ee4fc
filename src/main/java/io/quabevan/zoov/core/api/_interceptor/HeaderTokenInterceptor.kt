package io.quabevan.zoov.core.api._interceptor

import io.quabevan.zoov.core.api.refresh.AuthService
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import okhttp3.Interceptor
import okhttp3.Response

class HeaderTokenInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
        // A refresh is tried only when there is no access token. If there is no refresh token, or
        // the refresh returns null, the request goes out without Authorization.
        Session.accessToken
            ?.let { newRequest.header("Authorization", it) }
            ?: Session.refreshToken?.let { refreshToken ->
                val newToken = refreshAccessToken()
                ZoovLog.HTTP.i("Access token is null trying to refresh")
                newToken?.let {
                    // Stored so that later requests reuse this token instead of refreshing again.
                    Session.accessToken = it
                    newRequest.header("Authorization", it)
                }
            }
        return chain.proceed(newRequest.build())
    }


    /**
     * Synchronously refreshes the access token from the refresh token stored in Session.
     * It is called from an okhttp interceptor, so it is not a suspend function.
     */

    private fun refreshAccessToken(): String? =
        AuthService.refreshTokenSynchronously(Session.refreshToken)
}
