/*
 * Registers as the callback of the best available location engine and forwards each fix into the
 * view model's LiveData, after passing the previous and new positions to computeDistance. The view
 * model is held only weakly; once it has been collected, the next callback unregisters this
 * listener from the engine. A separate callback can first post the last known location, stamped
 * with fetchAt 0.
 */
package io.quabevan.zoov.map.location

import android.Manifest
import android.content.Context
import android.location.Location
import androidx.annotation.RequiresPermission
import com.google.android.gms.maps.model.LatLng
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.base.BaseMapViewModel
import java.lang.ref.WeakReference

class LocationListener(viewModelSource: BaseMapViewModel): LocationEngineCallback<LocationEngineResult> {

    private val lastLocationCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            val location: Location? = result?.lastLocation
            if(location != null) {
                ZoovLog.LOCATION.i("Init app with last know location")
                // With fetchAt 0, isValid measures from boot: 120 s after boot the duration is
                // 120000000000 ns, over the limit, so this update fails isValid except within 30 s
                // of boot.
                viewModelRef.get()?.liveDataLocation?.postValue(LocationUpdate(location, 0L))
                        ?: ZoovLog.LOCATION.i("Unable to init app with last know location: view model is null")
            } else {
                ZoovLog.LOCATION.i("Unable to init app with last know location: location is null")
            }
        }

        override fun onFailure(exception: Exception) {
            ZoovLog.LOCATION.e(exception, "Unable to init app with last know location")
        }
    }

    private val viewModelRef = WeakReference(viewModelSource)
    private var locationEngine: LocationEngine? = null

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
    fun startLocationUpdate(initWithLastLocation: Boolean, context: Context) {
        ZoovLog.LOCATION.i("Register for location updates")
        // Unregisters from the engine of an earlier call before replacing it, so restarting leaves
        // a single registration.
        locationEngine?.removeLocationUpdates(this)
        val engine = LocationEngineProvider.getBestLocationEngine(context)
        locationEngine = engine

        if(initWithLastLocation) engine.getLastLocation(lastLocationCallback)

        // Asks for a fix every 1000 ms at high accuracy, and accepts fixes as often as every 500
        // ms.
        val builder = LocationEngineRequest.Builder(1000L)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .setFastestInterval(500L)

        engine.removeLocationUpdates(this)
        engine.requestLocationUpdates(builder.build(), this, null)
    }

    override fun onSuccess(result: LocationEngineResult?) {
        val lastLocation = result?.lastLocation
        ZoovLog.LOCATION.i("New location received: $lastLocation - $result")

        // A result without a location leaves this null, so observers receive null.
        var update: LocationUpdate? = null

        if(lastLocation != null) {
            update = LocationUpdate(lastLocation, lastLocation.elapsedRealtimeNanos)

            // The previous position is the LiveData value already set; a post not yet delivered to
            // the main thread is not seen, and the first fix computes no distance.
            viewModelRef.get()?.liveDataLocation?.value?.let { old ->
                viewModelRef.get()?.computeDistance(
                        LatLng(old.location.latitude, old.location.longitude),
                        LatLng(lastLocation.latitude, lastLocation.longitude)
                )
            }
        }

        // liveDataLocation is never null while the view model exists, so the run branch fires only
        // after the view model has been collected.
        viewModelRef.get()?.liveDataLocation?.let {
            it.postValue(update)
        }
                ?: run {
                    ZoovLog.LOCATION.i("Unable to dispatch location, remove listener")
                    locationEngine?.removeLocationUpdates(this)
                }
    }

    override fun onFailure(exception: Exception) {
        ZoovLog.LOCATION.e(exception, "Unable to get location updates")
        viewModelRef.get()?.liveDataLocation?.let {
            // Observers receive null on failure, just as for a result without a location.
            it.postValue(null)
        }
                ?: run {
                    locationEngine?.removeLocationUpdates(this)
                }
    }
}
