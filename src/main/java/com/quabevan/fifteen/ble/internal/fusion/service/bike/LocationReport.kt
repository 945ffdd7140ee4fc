/*
 * Wraps the platform location reporter for one bike, created once at construction, and logs each
 * start and stop under the location tag before forwarding the call.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike

import android.app.Application
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

class LocationReport(
    private val application: Application?,
    private val bikeSerialNumber: String
) {
    private val reporter = getLocationReport(application, bikeSerialNumber)

    fun start() {
        FifteenLog.i(tag = "[LOCATION][REPORT]", message = "Start location report")
        reporter.start()
    }

    fun stop() {
        FifteenLog.i(tag = "[LOCATION][REPORT]", message = "Stop location report")
        reporter.stop()
    }
}
