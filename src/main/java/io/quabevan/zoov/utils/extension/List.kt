/*
 * Calls action once per consecutive pair, so n points yield n-1 calls.
 */
package io.quabevan.zoov.utils.extension

import com.google.android.gms.maps.model.LatLng

internal fun List<LatLng>.forEachSegment(action: (LatLng, LatLng) -> Unit) {
    for (i in 0 until lastIndex) {
        action(this[i], this[i + 1])
    }
}
