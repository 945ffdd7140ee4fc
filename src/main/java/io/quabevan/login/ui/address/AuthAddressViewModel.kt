/*
 * Drives the address step of a login flow. Typed text becomes autocomplete predictions, the user
 * picks one as a temporary selection, and confirming it fills the place in with Google Places
 * details before storing it as the confirmed place. All screen data lives in one Serializable
 * State kept in the SavedStateHandle under "state", and stateLiveData observes it. Every change
 * copies the current state and writes it back through setState.
 */
package io.quabevan.login.ui.address

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place.Field
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import io.quabevan.login.api.auth.AuthService
import io.quabevan.login.model.HCaptchaTokenRepository
import io.quabevan.login.model.LoginFlowConfig
import io.quabevan.login.ui.LoginFlowConfigProvider
import io.quabevan.zoov.core.api._base.OkResponse
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.places.model.AutocompletePrediction
import io.quabevan.zoov.places.utils.PlaceAutocompleteProvider
import io.reactivex.Single
import java.io.Serializable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class AuthAddressViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val defaultState: State = State(LoginFlowConfigProvider.loginConfig)
    val stateLiveData: LiveData<State> = savedStateHandle.getLiveData("state", defaultState)
    /**
     * Falls back to the initial state built from the login config while the saved LiveData holds
     * no value.
     */
    val state: State get() = stateLiveData.value ?: defaultState
    /**
     * Writing the key updates stateLiveData, so this must run on the main thread.
     */
    fun setState(value: State) = savedStateHandle.set("state", value)

    private var autocompleteProvider: PlaceAutocompleteProvider? = null

    /**
     * The OTP mode comes from the flow config, and the hCaptcha token is whatever the repository
     * holds at call time.
     */
    fun register(phone: String?, email: String?): Single<OkResponse> =
        AuthService.register(state.authFlowConfig.otpMode, email, phone, HCaptchaTokenRepository.hCaptchaToken)

    /**
     * Only the temporary selection changes, and passing null clears it. Any confirmed place is
     * kept.
     */
    fun selectPlace(place: Place?) = setState(state.copy(tempSelectedPlace = place))





    /**
     * Runs in viewModelScope, so it is cancelled with the ViewModel. It uses the Places SDK
     * without initializing it, which in this class only getPlaceAutocompleteProvider does. A
     * failure here is logged and returns the unchanged place.
     */
    fun resolvePlaceAsync(context: Context, initialPlace: Place): Deferred<Place> = viewModelScope.async {
        val placeId = initialPlace.googlePlaceId ?: return@async initialPlace
        val placeFields = listOf(Field.ADDRESS, Field.ADDRESS_COMPONENTS, Field.LAT_LNG)
        val request = FetchPlaceRequest.newInstance(placeId, placeFields)
        try {
            val placesClient = Places.createClient(context)
            val fetchPlaceResponse = placesClient.fetchPlace(request).await()
            val googlePlace = fetchPlaceResponse.place

            val addressComponents = googlePlace.addressComponents
            // The address is only refreshed when the place already had a postalAddress. Fields
            // become null when Google returns no components or no matching type.
            initialPlace.copy(
                postalAddress = initialPlace.postalAddress?.copy(
                    addressFull = googlePlace.address,
                    city = addressComponents?.extractCity(),
                    country = addressComponents?.extractCountry(),
                    postalCode = addressComponents?.extractPostalCode()
                ),
                coordinates = googlePlace.latLng?.toCoordinateList()
            )
        } catch (e: Exception) {
            ZoovLog.ONBOARDING.e("Error while fetching Google place", e)
            initialPlace
        }
    }

    // Coordinates ordered as [longitude, latitude]
    private fun LatLng.toCoordinateList(): List<Double> = listOf(longitude, latitude)

    /**
     * Takes the name of the first component tagged "country". The two helpers below do the same
     * with "locality" and "postal_code".
     */
    private fun AddressComponents.extractCountry(): String? = asList()
        .find { it.types.contains("country") }?.name

    private fun AddressComponents.extractCity(): String? = asList()
        .find { it.types.contains("locality") }?.name

    private fun AddressComponents.extractPostalCode(): String? = asList()
        .find { it.types.contains("postal_code") }?.name

    fun confirmPlace(context: Context): Job = viewModelScope.launch {
        // With nothing selected, the call only logs and leaves the state untouched.
        val place = state.tempSelectedPlace ?: run {
            ZoovLog.ONBOARDING.e("Trying to confirm place with no place selected")
            return@launch
        }

        // The state is read before waiting for the lookup, and tempSelectedPlace stays set
        // afterwards.
        setState(state.copy(confirmedPlace = resolvePlaceAsync(context, place).await()))
    }

    private fun getPlaceAutocompleteProvider(context: Context): PlaceAutocompleteProvider {
        // Locking makes sure the SDK is initialized and the provider created only once, even when
        // calls come from IO threads.
        synchronized(this) {
            return autocompleteProvider ?: run {
                val apiKey = RemoteConfigHelper.gCPApiKey
                Places.initialize(context, apiKey)
                val placesClient = Places.createClient(context)
                val provider = PlaceAutocompleteProvider(placesClient)
                autocompleteProvider = provider
                provider
            }
        }
    }

    fun fetchNewPredictions(context: Context, addressInput: String): Job = viewModelScope.launch {
        // The lookup runs on IO, and a null result from the provider becomes an empty list.
        val predictions = withContext(Dispatchers.IO) {
            getPlaceAutocompleteProvider(context).getAutocomplete(
                context = context,
                constraint = addressInput,
                onlyServiceCountry = true
            ) ?: listOf()
        }

        // The code switches back to Main because setState must run on the main thread.
        withContext(Dispatchers.Main) {
            setState(state.copy(predictions = predictions))
        }
    }

    /**
     * Must stay Serializable so SavedStateHandle can persist it.
     */
    data class State(
        val authFlowConfig: LoginFlowConfig,
        val predictions: List<AutocompletePrediction> = listOf(),
        val tempSelectedPlace: Place? = null,
        val confirmedPlace: Place? = null
    ) : Serializable

    companion object
}
