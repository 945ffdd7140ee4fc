/*
 * Fetches place autocomplete predictions from the Places SDK synchronously, wrapping each one in
 * the app's AutocompletePrediction model. The Context overload resolves the country and location
 * from resources and the device Location, then delegates to the LatLng overload. That overload
 * builds a location-biased request, awaits the task on the calling thread and maps the result.
 * Failure, timeout or interruption yields null instead of an exception.
 */
package io.quabevan.zoov.places.utils

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.places.R
import io.quabevan.zoov.places.model.AutocompletePrediction
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PlaceAutocompleteProvider(private val placesClient: PlacesClient) {

    /**
     * One token is created per instance and attached to every request it sends, so all queries
     * from one provider share a session.
     */
    private val sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    fun getAutocomplete(
        country: String?,
        constraint: CharSequence,
        currentLocation: LatLng? = null,
        onlyAddress: Boolean = false
    ): List<AutocompletePrediction>? {
        // The bias box spans ±0.09° latitude and ±0.137° longitude around the location. At 48.85,
        // 2.35 it covers 48.76–48.94 by 2.213–2.487. With no location, bounds is null and the
        // request is not biased.
        val bounds = currentLocation?.run {
            RectangularBounds.newInstance(
                LatLng(
                    latitude - 0.09,
                    longitude - 0.137
                ),
                LatLng(
                    latitude + 0.09,
                    longitude + 0.137
                )
            )
        }
        ZoovLog.LOCATION.i("Search optimized for location: $currentLocation - $bounds")
        // The only difference between the two branches is that onlyAddress restricts predictions
        // to the ADDRESS type.
        val request = if (onlyAddress) {
            FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setCountry(country)
                .setTypeFilter(TypeFilter.ADDRESS)
                .setSessionToken(sessionToken)
                .setQuery(constraint.toString())
                .build()
        } else {
            FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds)
                .setCountry(country)
                .setSessionToken(sessionToken)
                .setQuery(constraint.toString())
                .build()
        }

        val findAutocompletePredictionsTask = placesClient.findAutocompletePredictions(request)
        // A timeout or interrupt returns null; other await errors are printed, and the outcome is
        // then read from the task itself.
        try {
            // This blocks the calling thread for up to 60 seconds. Tasks.await must not be called
            // on the main thread, which is why callers run it from a filter's worker thread.
            Tasks.await(findAutocompletePredictionsTask, 60, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
            return null
        } catch (e: TimeoutException) {
            e.printStackTrace()
            return null
        }

        return try {
            // Reading result rethrows a task failure as RuntimeExecutionException. That exception
            // is logged here and turned into null, so an await that only printed an
            // ExecutionException still returns null.
            val result = findAutocompletePredictionsTask.result!!
            result.autocompletePredictions.map {
                AutocompletePrediction(it)
            }
        } catch (e: RuntimeExecutionException) {
            ZoovLog.TRIP.e(e, "Error getting autocomplete prediction API call")
            null
        }
    }

    /**
     * When onlyServiceCountry is set, the country code comes from a resource. A missing device
     * location falls back to area coordinates parsed from string resources, so the delegated call
     * always gets a bias box. Those resources must hold parseable decimal numbers.
     */
    fun getAutocomplete(
        context: Context,
        constraint: CharSequence,
        currentLocation: Location? = null,
        onlyAddress: Boolean = false,
        onlyServiceCountry: Boolean = true
    ): List<AutocompletePrediction>? {
        return getAutocomplete(
            country = if (onlyServiceCountry) context.getString(R.string.country) else null,
            constraint = constraint,
            currentLocation = currentLocation?.locationToLatLng()
                ?: LatLng(
                    context.resources.getString(R.string.AREA_LATITUDE).toDouble(),
                    context.resources.getString(R.string.AREA_LONGITUDE).toDouble()
                ),
            onlyAddress = onlyAddress
        )
    }
}
