/*
 * Wraps a Mapbox LocationEngine that feeds two LiveData values: liveDataLocation with the latest
 * fix, and totalDistance with the metres covered between consecutive fixes. startLocationUpdate
 * swaps in a fresh engine, can seed liveDataLocation with the last known location, and registers
 * this class for high-accuracy updates. onSuccess reads the current liveDataLocation value as the
 * previous fix before posting the new one, so that value is both output and distance state.
 */
package io.quabevan.zoov.service.map

import android.Manifest
import android.content.Context

import androidx.annotation.RequiresPermission
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult

import io.quabevan.zoov.core.utils.log.ZoovLog

class LocationRepository : LocationEngineCallback<LocationEngineResult> {
    /**
     * Null until the first startLocationUpdate call; replaced on every call.
     */
    private var locationEngine: LocationEngine? = null
    val liveDataLocation: MutableLiveData<LocationUpdate?> by lazy { MutableLiveData<LocationUpdate?>() }
    /**
     * Unset until the first distance step; updateTotalDistance treats that as 0.
     */
    val totalDistance: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Kept apart from this class's own callback so the seed fix skips the distance logic, though
     * it still serves as the previous fix for the first real update. fetchAt 0L makes isValid
     * false unless the device booted less than 30 seconds ago.
     */
    private val lastLocationCallback =
        object : LocationEngineCallback<LocationEngineResult> {

            override fun onSuccess(result: LocationEngineResult?) {

                val lastLocation = result?.lastLocation

                if (lastLocation != null) {
                    ZoovLog.LOCATION.i("Init app with last know location")

                    liveDataLocation.postValue(LocationUpdate(lastLocation, 0L))
                } else {
                    ZoovLog.LOCATION.i("Unable to init app with last know location: location is null")
                }
            }

            override fun onFailure(exception: Exception) {
                ZoovLog.LOCATION.e(exception, "Unable to init app with last know location")
            }
        }

    private fun updateTotalDistance(previousLatLng: LatLng, currentLatLng: LatLng) {
        val previousTotalDistance = totalDistance.value ?: 0
        // Example: 120 m so far plus a 15.7 m step gives 135, because each step is truncated;
        // steps under 1 m add nothing.
        val newTotalDistance = previousTotalDistance + SphericalUtil.computeLength(
            listOf(
                previousLatLng,
                currentLatLng
            )
        ).toInt()
        totalDistance.postValue(newTotalDistance)
    }

    override fun onFailure(exception: Exception) {
        ZoovLog.LOCATION.e(exception, "Unable to get location updates")

        // Posting null also clears the previous fix, so the next fix adds no distance.
        liveDataLocation.postValue(null)
    }

    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ],
    )
    fun startLocationUpdate(context: Context, initWithLastLocation: Boolean) {
        ZoovLog.LOCATION.i("Register for location updates")

        // Stops the old engine from calling back before it is replaced.
        this.locationEngine?.removeLocationUpdates(this)
        this.locationEngine = LocationEngineProvider.getBestLocationEngine(context)

        if (initWithLastLocation) {
            locationEngine!!.getLastLocation(lastLocationCallback)
        }

        // Requests a fix every 1000 ms and accepts them as often as every 500 ms.
        val locationEngineRequest =
            LocationEngineRequest
                .Builder(1000)
                .setPriority(
                    LocationEngineRequest.PRIORITY_HIGH_ACCURACY,
                ).setFastestInterval(500)
                .build()

        locationEngine!!.removeLocationUpdates(this)
        locationEngine!!.requestLocationUpdates(locationEngineRequest, this, null)
    }

    override fun onSuccess(result: LocationEngineResult?) {
        val location = result?.lastLocation
        ZoovLog.LOCATION.i("New location received: $location - $result")
        val locationUpdate = if (location != null) {
            // Uses the fix's own elapsedRealtimeNanos, the same clock that isValid compares
            // against.
            LocationUpdate(location, location.elapsedRealtimeNanos)
        } else {
            null
        }

        // compute distance
        if (locationUpdate != null) {
            // Read before the post below, so this is still the previous fix.
            val previousUpdate = liveDataLocation.value
            if (previousUpdate != null) {
                updateTotalDistance(
                    LatLng(previousUpdate.location.latitude, previousUpdate.location.longitude),
                    LatLng(locationUpdate.location.latitude, locationUpdate.location.longitude)
                )
            }
        }

        // A null result is posted too, which clears the previous fix.
        liveDataLocation.postValue(locationUpdate)
    }
}
