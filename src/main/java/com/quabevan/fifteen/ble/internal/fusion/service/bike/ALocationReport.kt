/*
 * Declares the start/stop contract for bike location reporting and a shared suspend helper that
 * sends one location to BikeRepository and logs it with its result.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike

import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.BikeRepository
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.UpdateLocationRequest
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

internal abstract class ALocationReport {

    companion object {
        /**
         * Sixty seconds in milliseconds, used as the location update interval.
         */
        const val SEND_LOCATION_UPDATE_DELAY = 60_000L
    }

    abstract fun start()

    abstract fun stop()

    suspend fun setLocation(bikeSerialNumber: Int, location: UpdateLocationRequest) {
        val result = BikeRepository.setLocation(bikeSerialNumber, location)
        FifteenLog.i("BikeRepository.setLocation $location $result", "[LOCATION][REPORT]")
    }

}
