/*
 * Feeds device locations into MainViewModel.liveDataLocation. startLocationUpdate picks a location
 * engine, can post the last known location once, and then subscribes this object to repeated
 * updates. Each update first asks the view model to compute the distance from the previously
 * stored position, then posts the new one. The view model is held weakly; once it is gone,
 * callbacks unregister this listener from the engine.
 */
package io.quabevan.zoov.service.map

import android.Manifest
import android.content.Context
import androidx.annotation.RequiresPermission
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.maps.model.LatLng
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import io.quabevan.zoov.core.utils.log.ZoovLog.LOCATION
import io.quabevan.zoov.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class LocationListener(viewModelSource: MainViewModel) : LifecycleObserver,
    LocationEngineCallback<LocationEngineResult> {

    /**
     * Weak so that this listener does not keep the view model alive; a null get() is the signal to
     * stop listening.
     */
    private val viewModelRef: WeakReference<MainViewModel> = WeakReference(viewModelSource)
    /**
     * Null until startLocationUpdate runs; it is replaced on each later call.
     */
    private var locationEngine: LocationEngine? = null

    /**
     * One-shot callback for the last known location, separate from the repeating updates handled
     * by this object.
     */
    private val lastLocationCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(data: LocationEngineResult?) {
            val newLocation = data?.lastLocation
            if (newLocation == null) {
                LOCATION.i("Unable to init app with last know location: location is null")
                return
            }
            LOCATION.i("Init app with last know location")
            // The timestamp is 0L rather than the fix's elapsedRealtimeNanos.
            viewModelRef.get()?.liveDataLocation?.postValue(LocationUpdate(newLocation, 0L))
                ?: run { LOCATION.i("Unable to init app with last know location: view model is null") }
        }

        override fun onFailure(exception: Exception) {
            LOCATION.e(exception, "Unable to init app with last know location")
        }
    }

    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ]
    )
    fun startLocationUpdate(context: Context, initWithLastLocation: Boolean) {
        LOCATION.i("Register for location updates")
        // Detaches from the previous engine before replacing it, so a restart does not leave this
        // listener subscribed on the old engine.
        locationEngine?.removeLocationUpdates(this)
        locationEngine = LocationEngineProvider.getBestLocationEngine(context).apply {
            // get last know location first
            if (initWithLastLocation) {
                getLastLocation(lastLocationCallback)
            }

            // Asks for updates every 1000 ms, but accepts them as often as every 500 ms.
            val request = LocationEngineRequest.Builder(1000L).apply {
                setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                setFastestInterval(500L)
            }.build()

            // Removes any existing registration on this engine first, so this listener is
            // registered on it at most once.
            removeLocationUpdates(this@LocationListener)
            requestLocationUpdates(request, this@LocationListener, null)
        }
    }

    override fun onSuccess(data: LocationEngineResult?) {
        val newLocation = data?.lastLocation
        LOCATION.i("New location received: $newLocation - $data")
        val locationUpdate =
            if (newLocation == null) null else LocationUpdate(newLocation, newLocation.elapsedRealtimeNanos)

        if (newLocation != null) {
            // Reads the stored update before posting the new one, so computeDistance gets the old
            // position and then the new one.
            viewModelRef.get()?.liveDataLocation?.value?.let { locationUpdateOld ->
                with(locationUpdateOld.location) {
                    viewModelRef.get()?.computeDistance(LatLng(latitude, longitude), LatLng(newLocation.latitude, newLocation.longitude))
                }
            }
        }
        // A null here means the view model has been collected, so updates are stopped.
        viewModelRef.get()?.liveDataLocation?.postValue(locationUpdate) ?: run {
            // It seem that the listener is still there... remove it
            LOCATION.i("Unable to dispatch location, remove listener")
            locationEngine?.removeLocationUpdates(this)
        }
    }

    override fun onFailure(exception: Exception) {
        LOCATION.e(exception, "Unable to get location updates")
        // On failure, null is posted; if the view model is gone, the listener is removed instead.
        viewModelRef.get()?.liveDataLocation?.postValue(null) ?: run {
            locationEngine?.removeLocationUpdates(this)
        }
    }
}
