// Stand-in of Play services' fused location (the device's Play services program, which serves it, is not here), for
// local runs and tests: a Robolectric shadow of LocationServices.getFusedLocationProviderClient(Context), in force for
// every test (src/test/resources/robolectric.properties). Its client hands the device's LocationManager fixes (GPS
// provider) to a request's LocationCallback on the request's looper, no more often than the request's minimum update
// interval, until removeLocationUpdates; the SDK's location report calls nothing else, and the rest is not served.
package stubs.bike

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class)
class FusedLocationStandIn {
    companion object {
        @Implementation
        @JvmStatic
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            // The device's: the test's application (the SDK keeps the application of the first test in the process).
            val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
            val listeners = ConcurrentHashMap<LocationCallback, LocationListener>()
            val type = FusedLocationProviderClient::class.java
            return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                when {
                    method.name == "requestLocationUpdates" && args.size == 3 && args[1] is LocationCallback -> {
                        val (request, callback) = args[0] as LocationRequest to args[1] as LocationCallback
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners.put(callback, listener)?.let(manager::removeUpdates)
                        manager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, request.minUpdateIntervalMillis, request.minUpdateDistanceMeters, listener, args[2] as Looper,
                        )
                        Tasks.forResult(null)
                    }
                    method.name == "removeLocationUpdates" && args[0] is LocationCallback -> {
                        listeners.remove(args[0])?.let(manager::removeUpdates)
                        Tasks.forResult(null)
                    }
                    else -> throw UnsupportedOperationException("fused location stand-in: ${method.name} is not served")
                }
            })
        }
    }
}
