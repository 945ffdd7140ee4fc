/*
 * Sends the device's location from the fused location provider to the bike API while reporting is
 * running. start checks that both location permissions are granted, then asks for high-accuracy
 * updates about once a minute, delivered to locationCallback on the main looper. Each callback
 * turns the last location into an UpdateLocationRequest and launches setLocation on an IO scope,
 * so the network call runs off the main thread. stop unregisters that callback and clears the
 * client; it does nothing if start never created one.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper

import androidx.core.content.ContextCompat

import com.quabevan.fifteen.ble.internal.FifteenCoroutineExceptionHandler
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.LastUpdated
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.Point
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.UpdateLocationRequest
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

internal class AndroidLocationReport(private val application: Application, private val bikeSerialNumber: Int): ALocationReport() {

    /**
     * Launched coroutines run on the IO dispatcher rather than the main looper, and uncaught
     * exceptions in them go to the shared handler.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + FifteenCoroutineExceptionHandler.coroutineExceptionHandler)

    /**
     * Null until start passes the permission check, and set back to null by stop.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    // Rounds the coordinates to six decimal places, as [longitude, latitude]
    private fun Location.toCoordinates(): List<Double> {
        // Coordinates stay within ±180, so the scaled value is at most 180_000_000 and fits in
        // Int. For example, 2.3522219 becomes 2352222 and then 2.352222.
        val longitude = ((this.longitude * 1e6).roundToInt()) / 1e6
        val latitude = ((this.latitude * 1e6).roundToInt()) / 1e6
        return listOf(longitude, latitude)
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the last location in the result is reported; any earlier ones in the same
            // result are not sent.
            with(locationResult.locations.last()) {
                FifteenLog.i("receive new location $this", "[LOCATION][REPORT]")
                // Location time is in epoch milliseconds and is sent in whole seconds, so 5_999
                // becomes 5. Type is always sent as 2.
                val point = UpdateLocationRequest(
                    type = 2,
                    location = Point(toCoordinates(), LastUpdated(time / 1_000), "Point")
                )
                // launch returns at once, so the callback does not hold the main looper while the
                // request is sent.
                scope.launch {
                    // this@with is the Location being reported, not the coroutine scope.
                    FifteenLog.i("send new location ${this@with}", "[LOCATION][REPORT]")
                    setLocation(bikeSerialNumber, point)
                }
            }
        }
    }

    /**
     * The lint warning is suppressed because requestLocationUpdates is called only in the branch
     * that has passed the permission check.
     */
    @SuppressLint("MissingPermission")
    override fun start() {
        when {
            // checkSelfPermission gives 0 when granted and -1 when denied, so the sum equals
            // PERMISSION_GRANTED (0) only when both permissions are granted. One denial gives -1
            // and two give -2.
            ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) + ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                val priority = Priority.PRIORITY_HIGH_ACCURACY
                val intervalMillis = SEND_LOCATION_UPDATE_DELAY
                // The interval and the minimum interval are both 60_000 ms, so updates come no
                // faster than once a minute. setWaitForAccurateLocation(false) lets the first
                // update arrive without waiting for an accurate fix.
                val locationRequest = LocationRequest.Builder(priority, intervalMillis)
                    .setWaitForAccurateLocation(false)
                    .setMinUpdateIntervalMillis(SEND_LOCATION_UPDATE_DELAY)
                    .build()
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(application)
                FifteenLog.i("create fusedLocationClient", "[LOCATION][REPORT]")
                fusedLocationClient?.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }
            else -> {
                // No updates are requested here, so fusedLocationClient stays null and stop has
                // nothing to remove.
                FifteenLog.i(
                    "Require permissions ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION",
                    "[LOCATION][REPORT]"
                )
            }
        }
    }

    override fun stop() {
        // The ?. call skips removal when start never created a client.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        fusedLocationClient = null
    }

}
