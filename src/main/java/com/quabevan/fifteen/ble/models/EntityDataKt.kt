/*
 * Derives an autonomy figure and a battery percentage from BikeData; both read batteryCommunity
 * and assistCutoffSoc and return null when an input is missing.
 */
@file:JvmName("EntityDataKt")

package com.quabevan.fifteen.ble.models

import b2pp.info.battery_status
import com.quabevan.fifteen.ble.internal.fusion.util.extension.getBatteryCommunityComputed

/**
 * Autonomy at full charge, spread evenly over 100 charge points.
 */
const val BIKE_AUTONOMY_FULL_BATTERY = 50.0f

fun computeAutonomy(bikeData: BikeData): Float? {
    val batteryCommunity = bikeData.batteryCommunity
    val assistCutoffSoc = bikeData.assistCutoffSoc
    // Example: charge 80 and cutoff 20 give (80 - 20) * 0.5 = 30.
    return if (batteryCommunity != null && assistCutoffSoc != null) {
        (batteryCommunity.state_of_charge - assistCutoffSoc.toInt()) * (BIKE_AUTONOMY_FULL_BATTERY / 100)
    } else null
}

fun computeBatteryPercent(bikeData: BikeData): Int? {
    val batteryCommunity = bikeData.batteryCommunity
    // Only a STARTED battery yields a percentage; any other status, or a null battery, gives null.
    return if (batteryCommunity?.status == battery_status.STARTED) {
        batteryCommunity?.let {
            it.getBatteryCommunityComputed(
                bikeData.assistCutoffSoc
            )
        }
    } else null
}
