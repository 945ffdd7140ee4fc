/*
 * Keeps the pin's address state for the map screen. It starts as Loading and drops back to Loading
 * on every camera move or location change. After a short wait it looks up the latest point on an
 * IO thread and posts the result as an Address state on the main thread. init(context) builds the
 * autocomplete helper separately from this lookup flow.
 */
package io.quabevan.zoov.view.map.pin_on_map

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import io.quabevan.zoov.service.location.Geocoder
import io.quabevan.zoov.utils.PlaceAutocompleteHelper
import io.quabevan.zoov.utils.PlacesUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinOnMapViewModel : ViewModel() {
    /**
     * The init block reads this delegate during construction, so the LiveData is created together
     * with the view model.
     */
    private val mutableViewStateLazy = lazy {
        MutableLiveData<PinOnMapViewState>()
    }
    private val mutableViewState: MutableLiveData<PinOnMapViewState> by mutableViewStateLazy
    /**
     * viewState and liveDataViewState both expose the same MutableLiveData as read-only.
     */
    var viewState: LiveData<PinOnMapViewState> = mutableViewState
    private var placeAutocompleteHelper: PlaceAutocompleteHelper? = null
    private var locationJob: Job? = null

    init {
        mutableViewState.value = PinOnMapViewState.Loading
    }

    val liveDataViewState: LiveData<PinOnMapViewState>
        get() {
            return mutableViewState
        }

    fun init(context: Context) {
        placeAutocompleteHelper = PlaceAutocompleteHelper(PlacesUtils.safelyCreateClient(context))
    }

    fun locationChanged(context: Context, screenLoc: Point) {
        mutableViewState.value = PinOnMapViewState.Loading
        // Only the latest camera position gets resolved to an address
        locationJob?.cancel()
        locationJob = viewModelScope.launch(Dispatchers.IO) {
            // Cancelling the earlier job stops it at this delay. So of several calls within 100
            // ms, only the last one reaches the geocoder.
            delay(100)
            val place = Geocoder.getPlace(context, screenLoc)
            // LiveData.value may only be set on the main thread, so the result is switched back
            // from IO before posting.
            withContext(Dispatchers.Main) {
                mutableViewState.value = PinOnMapViewState.Address(place)
            }
        }
    }

    fun onCameraMove() {
        mutableViewState.value = PinOnMapViewState.Loading
    }
}
