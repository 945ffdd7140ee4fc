/*
 * Starts or stops the service's OmniReport.
 */
package com.quabevan.fifteen.ble.internal.omni.ble_communication

import com.quabevan.fifteen.ble.internal.omni.report.OmniReport

/**
 * ☀️ Handles report start/stop requests
 */
internal class ReportToggle(
    private val service: OmniBleService
) {
    suspend operator fun invoke(start: Boolean?) {
        // Only true creates and starts a fresh report; false and null both stop the current
        // report, if any, and clear it.
        if (start == true) {
            service.report = OmniReport(service)
            service.report?.start()
        } else {
            service.report?.stop()
            service.report = null
        }
    }
}
