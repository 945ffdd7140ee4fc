/*
 * Builds a Places API client and first initializes the Places SDK with the key from
 * RemoteConfigHelper if it is not yet initialized.
 */
package io.quabevan.zoov.utils

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import io.quabevan.zoov.core.utils.RemoteConfigHelper

@StabilityInferred(parameters = 0)
object PlacesUtils {
    fun safelyCreateClient(context: Context): PlacesClient {
        // Once the SDK is set up this check is skipped, so later calls only create a client.
        if (!Places.isInitialized()) {
            Places.initialize(context, RemoteConfigHelper.getGCPApiKey())
        }
        return Places.createClient(context)
    }
}
