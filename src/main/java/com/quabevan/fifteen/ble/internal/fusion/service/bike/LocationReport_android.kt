/*
 * Builds the Android reporter; a null application or a non-numeric serial number throws here.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike

import android.app.Application

internal fun getLocationReport(
    application: Application?,
    bikeSerialNumber: String
): ALocationReport {
    return AndroidLocationReport(application as Application,bikeSerialNumber.toInt())
}
