// A stand-in of the Google Places SDK for local runs and tests (the library is not served here).
// It keeps the API key given at initialisation and hands out clients; no request reaches Google:
// a client asks the Places stand-in server named by the system property zoov.placesUrl, else by the
// app's string resource places_url (see net/PlacesClient.kt).
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.ServerPlacesClient

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    /** Like the SDK, a client can only be created once Places is initialised. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return ServerPlacesClient(System.getProperty(URL_PROPERTY) ?: urlResource(context))
    }

    /** The system property that points the clients at a Places server (the resource places_url otherwise). */
    const val URL_PROPERTY = "zoov.placesUrl"

    private fun urlResource(context: Context): String {
        val id = context.resources.getIdentifier("places_url", "string", context.packageName)
        return if (id != 0) context.getString(id) else ""
    }
}
