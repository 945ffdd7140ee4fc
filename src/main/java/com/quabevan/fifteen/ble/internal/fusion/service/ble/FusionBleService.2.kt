package com.quabevan.fifteen.ble.internal.fusion.service.ble

import b2pp.info.location

import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.LastUpdated
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.Point

/**
 * A null location yields null; otherwise the coordinate list is latitude first, then longitude.
 */
fun location?.toPoint(): Point? {
    if (this == null) return null
    return Point(
        listOf(latitude, longitude),
        LastUpdated(gps_timestamp),
        "Point"
    )
}
