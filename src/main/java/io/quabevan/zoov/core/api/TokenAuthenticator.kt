/*
 * Lets OkHttp recover from a 401 by refreshing the access token once and replaying the request.
 * The refresh runs synchronously on OkHttp's thread, the new token is saved into Session, and the
 * retried request gets fresh client headers.
 */
package io.quabevan.zoov.core.api

import io.quabevan.zoov.core.api.refresh.AuthService
import io.quabevan.zoov.core.app.CoreApplication
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.AppSettings
import io.quabevan.zoov.core.utils.log.ZoovLog

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(private val clientId: String): Authenticator {
    private fun fetchRefreshedToken(): String? {
        return AuthService.refreshTokenSynchronously(
            Session.refreshToken
        )
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code != 401) return null
        // A prior response means this request was already retried after a challenge, so giving up
        // here stops an endless refresh loop.
        if (response.priorResponse != null) return null
        val newToken = this.fetchRefreshedToken()
        if (newToken == null) {
            ZoovLog.API.e("Refresh Token failed")
            return null
        }
        // store your new token
        Session.accessToken = newToken
        val builder = response.request
            .newBuilder()
            .header(
                "User-Agent", RetrofitClientFactory.userAgent
            )
            .header("Accept-Language", RetrofitClientFactory.acceptedLanguage)
            .header("Authorization", newToken)

        builder.header("X-Zoov-ClientId", clientId)
        val context = CoreApplication.instance?.applicationContext
        context?.let {
            // Because header() replaces earlier values, a client id stored in AppSettings
            // overrides the constructor's one.
            AppSettings.BaseUrl.getClientId(it)?.let { builder.header("X-Zoov-ClientId", it) }

        }
        // build your request
        return builder.build()
    }
}
