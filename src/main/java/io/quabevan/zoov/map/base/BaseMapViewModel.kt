/*
 * Keeps the latest location update in a lazily created LiveData and owns one LocationListener,
 * which posts fixes into that LiveData and passes consecutive positions to computeDistance. The
 * listener is created on the first initLocationListener call and reused afterwards; subclasses
 * decide what the distance is used for.
 */
package io.quabevan.zoov.map.base

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.annotation.RequiresPermission
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import io.quabevan.zoov.map.location.LocationListener
import io.quabevan.zoov.map.location.LocationUpdate

abstract class BaseMapViewModel(application: Application): AndroidViewModel(application) {

    private val liveDataLocationLazy = lazy { MutableLiveData<LocationUpdate>() }
    val liveDataLocation get() = liveDataLocationLazy.value

    private var locationListener: LocationListener? = null

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
    fun initLocationListener(initWithLastLocation: Boolean, context: Context) {
        var listener = locationListener

        if(listener == null) {
            listener = LocationListener(this)
            locationListener = listener
        }
        // A repeated call restarts updates on the same listener, which unregisters itself from its
        // previous engine first, so callbacks do not stack.
        listener.startLocationUpdate(initWithLastLocation, context)
    }

    abstract fun computeDistance(old: LatLng, current: LatLng)
}
