// A stand-in of the Google Places SDK for local runs and tests (the library is not served here).
// It keeps the API key given at initialisation and hands out clients; no request reaches Google.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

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
        return object : PlacesClient {}
    }
}
