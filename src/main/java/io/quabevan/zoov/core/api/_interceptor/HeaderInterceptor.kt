/*
 * Adds the JSON content type, user agent, accepted language and a client id to every outgoing
 * OkHttp request, then passes it on. The constructor's client id is only a fallback, kept when
 * there is no application context or no stored id.
 */
package io.quabevan.zoov.core.api._interceptor

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.app.CoreApplication
import io.quabevan.zoov.core.utils.AppSettings
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val clientId: String 
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
            .newBuilder()
            .header("Content-Type", "application/json")
            .header("User-Agent", RetrofitClientFactory.userAgent)
            .header("Accept-Language", RetrofitClientFactory.acceptedLanguage)


        // header() replaces any earlier value, so a stored id set below leaves only one client id
        // header.
        builder.header("X-Zoov-ClientId", clientId)

        // A client id stored in the app settings overrides the one given at construction
        CoreApplication.instance?.applicationContext?.let {
            val id = AppSettings.BaseUrl.getClientId(it)
            if(id != null) {
                builder.header("X-Zoov-ClientId", id)
            }
        }

        return chain.proceed(builder.build())
    }
}
