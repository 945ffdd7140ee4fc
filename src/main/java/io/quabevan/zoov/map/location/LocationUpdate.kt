/*
 * Pairs a location fix with the elapsed-realtime nanoseconds at which it was fetched, so isValid
 * can compare that against the current clock and reject fixes older than the limit.
 */
package io.quabevan.zoov.map.location

import android.location.Location
import android.os.SystemClock
import io.quabevan.zoov.core.utils.log.ZoovLog

data class LocationUpdate(val location: Location, val fetchAt: Long) {

    // Valid when fetched at most 30 seconds ago (elapsed realtime, in nanoseconds)
    fun isValid(): Boolean {
        val current = SystemClock.elapsedRealtimeNanos()
        val duration = current - fetchAt
        val validity = duration <= 30000000000L
        ZoovLog.LOCATION.i("Verify location validity: $validity - duration: $duration - fetchAt: $fetchAt - current: $current")
        return validity
    }
}
