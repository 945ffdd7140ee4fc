/*
 * Reverse-geocodes a coordinate to the first address Android's platform geocoder returns, or null.
 */
package io.quabevan.zoov.zendesk.utils

import android.content.Context
import android.location.Address
import com.mapbox.geojson.Point

object Geocoder {

    fun getAddress(context: Context, point: Point): Address? {
        return getAddress(context, point.latitude(), point.longitude())
    }

    fun getAddress(context: Context, latitude: Double, longitude: Double): Address? {
        return kotlin.runCatching {
            val address: Address?
            val listAddresses = android.location.Geocoder(context)
                .getFromLocation(latitude, longitude, 1)

            // getFromLocation may return null or an empty list when nothing matches, and both give
            // null.
            address = if (listAddresses == null || listAddresses.isEmpty())
                null
            else
                listAddresses[0]
            address
        }.getOrElse {
            it.printStackTrace()
            null
        }
    }
}
