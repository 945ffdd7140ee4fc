/*
 * Backs an address-editing screen: typed text becomes autocomplete predictions, one place is held
 * as a tentative selection, and confirming enriches that place with Google Places details before
 * saving it through UserService. All screen data lives in one serializable State stored in the
 * SavedStateHandle under a single key, so every change is a copy written back through the state
 * setter and observed through stateLiveData. Save errors go out once through eventsLiveData.
 * selectPlace must run before confirmPlace, otherwise confirming only logs and stops.
 */
package io.quabevan.zoov.user.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place as PlacesPlace
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.SingleLiveEvent
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.places.model.AutocompletePrediction
import io.quabevan.zoov.places.utils.PlaceAutocompleteProvider
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.api.UserService
import io.reactivex.rxkotlin.subscribeBy
import java.io.Serializable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class EditAddressViewModel(private val stateHandle: SavedStateHandle) : ViewModel() {
    data class State(
        val predictions: List<AutocompletePrediction> = listOf(),
        val tempSelectedPlace: Place? = null,
        val confirmedPlace: Place? = null
    ) :
        Serializable

    sealed class Event {
        data class Error(val message: String) : Event()
    }

    private var placeAutoCompleteProvider: PlaceAutocompleteProvider? = null
    val eventsLiveData = SingleLiveEvent<Event>()

    private val defaultState = State()
    /**
     * The handle supplies defaultState when the key has no stored value yet.
     */
    val stateLiveData: LiveData<State> =
        stateHandle.getLiveData(STATE_KEY, defaultState)

    /**
     * Reads fall back to defaultState, and writes go through the handle, so observers and the
     * saved state change together.
     */
    var state: State
        get() = stateLiveData.value ?: defaultState
        set(value) {
            stateHandle[STATE_KEY] = value
        }

    private fun fetchPlaceDetailsAsync(
        context: Context,
        initialPlace: Place
    ): Deferred<Place> = viewModelScope.async {
        // A place without a Google place id is returned unchanged, and no network call is made.
        val googlePlaceId = initialPlace.googlePlaceId ?: return@async initialPlace
        val placeRequest = FetchPlaceRequest.newInstance(
            googlePlaceId,
            listOf(PlacesPlace.Field.ADDRESS, PlacesPlace.Field.ADDRESS_COMPONENTS, PlacesPlace.Field.LAT_LNG)
        )

        try {
            val client = Places.createClient(context)
            val fetchPlaceResponse = client.fetchPlace(placeRequest).await()
            val place = fetchPlaceResponse.place
            val addressComponents = place.addressComponents
            // postalAddress is only rebuilt if the original place already had one, and a null one
            // stays null. Coordinates are replaced either way, and become null if the response has
            // no LatLng.
            initialPlace.copy(
                postalAddress = initialPlace.postalAddress?.copy(
                    addressFull = place.address,
                    city = addressComponents?.extractCity(),
                    country = addressComponents?.extractCountry(),
                    postalCode = addressComponents?.extractPostalCode()
                ),
                coordinates = place.latLng?.toCoordinateList()
            )
        } catch (exception: Exception) {
            // Any failure falls back to the unenriched place, so confirmation still saves
            // something.
            ZoovLog.ONBOARDING.e("Error while fetching Google place", exception)
            initialPlace
        }
    }

    private fun AddressComponents.extractPostalCode(): String? {
        // Takes the first component whose types include the tag, or null if none matches. The city
        // and country helpers below work the same way.
        return asList().find { it.types.contains("postal_code") }?.name
    }

    private fun LatLng.toCoordinateList(): List<Double> {
        // The order is longitude then latitude, so LatLng(48.85, 2.35) becomes [2.35, 48.85].
        return listOf(longitude, latitude)
    }

    private fun AddressComponents.extractCity(): String? {
        return asList().find { it.types.contains("locality") }?.name
    }

    private fun AddressComponents.extractCountry(): String? {
        return asList().find { it.types.contains("country") }?.name
    }


    private fun getPlaceAutocompleteProvider(context: Context): PlaceAutocompleteProvider {
        // This is called from Dispatchers.IO, so the lock keeps concurrent first calls from
        // building two providers. Only the first call initializes Places with the API key, and
        // later calls reuse the cached provider.
        return synchronized(this) {
            placeAutoCompleteProvider ?: run {
                Places.initialize(context, RemoteConfigHelper.GCPApiKey)
                val client = Places.createClient(context)
                val provider = PlaceAutocompleteProvider(client)
                placeAutoCompleteProvider = provider
                return@run provider
            }
        }
    }

    fun confirmPlace(context: Context) = viewModelScope.launch {
        val tempSelectedPlace = state.tempSelectedPlace
        if (tempSelectedPlace == null) {
            ZoovLog.ONBOARDING.e("Trying to confirm place with no place selected")
            return@launch
        }

        // Waits for the enrichment, so the saved address carries the fetched details when they are
        // available.
        val place = fetchPlaceDetailsAsync(context, tempSelectedPlace).await()
        UserService.setAddress(place)
            .subscribeBy(
                { error ->
                    ZoovLog.ACCOUNT.e("Error while setting address", error)
                    eventsLiveData.postValue(Event.Error(context.getString(R.string.error_account)))
                },
                {
                    // confirmedPlace changes only after the save succeeds, so observers never see
                    // an unsaved address as confirmed.
                    state = state.copy(confirmedPlace = place)
                }
            )
    }

    fun fetchNewPredictions(context: Context, addressInput: String) = viewModelScope.launch {
        // The lookup runs off the main thread, and a null result becomes an empty list.
        val predictions = withContext(Dispatchers.IO) {
            getPlaceAutocompleteProvider(context).getAutocomplete(
                context,
                addressInput,
                onlyAddress = true
            )
                ?: listOf()
        }

        // Writing state updates LiveData, so the write switches back to the main thread.
        withContext(Dispatchers.Main) {
            state = state.copy(predictions = predictions)
        }
    }

    fun selectPlace(place: Place?) {
        // Passing null clears the tentative selection and leaves confirmedPlace untouched.
        state = state.copy(tempSelectedPlace = place)
    }

    companion object {
        private const val STATE_KEY = "state"
    }
}
