/*
 * Wraps a Places SDK autocomplete prediction as an app Place that starts with only the place ID
 * and address text, and can later resolve its coordinates. convertToPlaceWithLocation fetches the
 * place by its ID and routes the completed task to onPlaceFetched. onPlaceFetched copies the place
 * with coordinates added and passes it to the caller's callback, or passes null on failure. The
 * callback is reached asynchronously, after the fetch completes, never during the call itself.
 */
package io.quabevan.zoov.places.model

import android.content.Context

import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place.Field
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse

import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PlaceHolder
import io.quabevan.zoov.network.model.place.PostalAddress

import java.io.Serializable

data class AutocompletePrediction(override val place: Place): PlaceHolder, Serializable {
    /**
     * Passing null to the text getters means no style is applied to matched substrings, so plain
     * strings are stored.
     */
    constructor(prediction: com.google.android.libraries.places.api.model.AutocompletePrediction): this(
        place = Place(
            googlePlaceId = prediction.placeId,
            postalAddress = PostalAddress(
                addressFull = prediction.getFullText(null).toString(),
                addressPrimary = prediction.getPrimaryText(null).toString(),
                addressSecondary = prediction.getSecondaryText(null).toString()
            )
        )
    )

    private fun onPlaceFetched(
        autocompletePrediction: AutocompletePrediction,
        onResult: (Place?) -> Unit,
        task: Task<FetchPlaceResponse>
    ) {
        // Reading task.result throws RuntimeExecutionException when the fetch failed, and the
        // catches turn that into a null result.
        try {
            // Coordinates are stored longitude first, so a LatLng of (48.85, 2.35) becomes [2.35,
            // 48.85]. A missing result, place or LatLng falls through to the run branch, so
            // onResult is still called once, with null.
            task.result?.place?.latLng?.let {
                onResult.invoke(
                    autocompletePrediction.place.copy(
                        coordinates = listOf(
                            it.longitude, it.latitude
                        )
                    )
                )
            }
                ?: run {
                    ZoovLog.getAPI().e("RuntimeRemoteException - Place query did not complete.")
                    onResult.invoke(null)
                }
        } catch (re: RuntimeRemoteException) {
            ZoovLog.getAPI().e(
                re,
                "RuntimeRemoteException - Place query did not complete."
            )
            onResult.invoke(null)
        } catch (e: RuntimeExecutionException) {
            ZoovLog.getAPI().e(
                e,
                "RuntimeExecutionException - Place query did not complete."
            )
            onResult.invoke(null)
        } catch (e: IllegalStateException) {
            ZoovLog.getAPI().e(
                e,
                "IllegalStateException - Place query did not complete."
            )
            onResult.invoke(null)
        }
    }

    fun convertToPlaceWithLocation(context: Context, onResult: (Place?) -> Unit) {
        val placesClient = Places.createClient(context)

        val onPlaceFetched = { task: Task<FetchPlaceResponse> ->
            onPlaceFetched(this, onResult, task)
        }
        // Only LAT_LNG is read from the response; this field list limits what the fetch returns.
        val placeFields = listOf(
            Field.ID,
            Field.NAME,
            Field.LAT_LNG
        )
        placesClient.fetchPlace(
            FetchPlaceRequest.builder(place.googlePlaceId ?: "", placeFields).build()
        )
            .addOnCompleteListener(onPlaceFetched)
    }
}
