/*
 * Calls action once for each pair of consecutive points; lists with fewer than two points trigger
 * no call.
 */
package io.quabevan.zoov.map.utils.direction

import com.google.android.gms.maps.model.LatLng

fun List<LatLng>.forEachSegment(action: (p1: LatLng, p2: LatLng) -> Unit) {
    val limit = size - 1
    for (index in 0 until limit) {
        action(this[index], this[index + 1])
    }
}
