/*
 * Pairs a Location with its fix time in elapsed-realtime nanoseconds; isValid accepts it only if
 * it is at most 30 seconds old, so a 31-second-old fix fails.
 */
package io.quabevan.zoov.service.map

import android.location.Location
import android.os.SystemClock

import io.quabevan.zoov.core.utils.log.ZoovLog

data class LocationUpdate(val location: Location, val fetchAt: Long) {

    fun isValid(): Boolean {
        val now = SystemClock.elapsedRealtimeNanos()
        val duration = now - fetchAt
        val isValid = duration <= 30_000_000_000L

        ZoovLog.LOCATION.i("Verify location validity: $isValid - duration: $duration - fetchAt: $fetchAt - current: $now")

        return isValid
    }
}
