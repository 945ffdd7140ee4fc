package io.quabevan.zoov.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.places.model.AutocompletePrediction
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Every request from this instance carries the same session token.
 */
@StabilityInferred(parameters = 0)
class PlaceAutocompleteHelper(private val placesClient: PlacesClient) {

    // Create a new session token for autocomplete session
    private val sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    /**
     * Function to retrieve prediction(s) for the user provided query. Prediction(s) can include
     * places such as businesses, addresses and points of interest.
     */
    fun getAutocomplete(country: String?, constraint: CharSequence, currentLocation: LatLng?): List<AutocompletePrediction>? {

        // Location based bias if location is available, (differs from location based restriction
        // where autocomplete is restricted to search only in the specified area)
        val bounds: RectangularBounds? = if (currentLocation != null) {
            val lat = currentLocation.latitude
            val lng = currentLocation.longitude
            // Bias box of ±0.09° latitude and ±0.137° longitude around the user; at lat 48.85, lng
            // 2.35 it spans 48.76..48.94 and 2.213..2.487.
            RectangularBounds.newInstance(LatLng(lat - 0.09, lng - 0.137), LatLng(lat + 0.09, lng + 0.137))
        } else {
            null
        }

        ZoovLog.LOCATION.i("Search optimized for location: $currentLocation - $bounds")

        val request = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setCountry(country)
            .setSessionToken(sessionToken)
            .setQuery(constraint.toString())
            .build()

        // Perform autocomplete prediction(s) API call and prepare the result.
        val task = placesClient.findAutocompletePredictions(request)
        try {
            // Blocks the calling thread for up to 60 seconds, and Tasks.await throws if called on
            // the main thread. Failures are only printed here; the outcome is read from the task
            // below.
            Tasks.await(task, 60, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            Thread.currentThread().interrupt()
        } catch (e: TimeoutException) {
            e.printStackTrace()
        }
        try {
            // On a failed task this throws RuntimeExecutionException, which is logged below and
            // makes the method return null.
            val autocompleteResponse = task.result
            val list = autocompleteResponse.autocompletePredictions
            return list.map { AutocompletePrediction(it) }
        } catch (e: RuntimeExecutionException) {
            ZoovLog.TRIP.e(e,"Error getting autocomplete prediction API call")
        } catch (e: IllegalStateException) {
            ZoovLog.TRIP.e(e,"Error getting autocomplete prediction API call")
        }
        // Null means the call failed; an empty list means it succeeded with no predictions.
        return null
    }

}
