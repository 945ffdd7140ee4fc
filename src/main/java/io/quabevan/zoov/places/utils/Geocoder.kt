/*
 * Reverse-geocodes coordinates with the platform Geocoder, asking for one result and treating any
 * thrown error as no result. getPlace builds a Place whose postal address holds three strings: a
 * popup line, a title, and a postal-code, city and country line. When the result lacks a street,
 * postal code, locality or country, it falls back to a localized unknown-address title plus the
 * coordinates as text. getAddress returns only the first address line, or null.
 */
package io.quabevan.zoov.places.utils

import android.content.Context
import android.location.Address
import com.mapbox.geojson.Point
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PostalAddress
import io.quabevan.zoov.network.model.place.toCoordinatesList
import io.quabevan.zoov.places.R
import java.util.Locale

object Geocoder {

    fun getAddress(context: Context, point: Point): String? {
        return getAddress(
            context,
            point.latitude(),
            point.longitude()
        )
    }

    fun getPlace(context: Context, point: Point): Place {
        var address: Address? = null
        try {
            val geocoder = android.location.Geocoder(context)
            val res = geocoder.getFromLocation(
                point.latitude(),
                point.longitude(),
                1
            )
            if (!res.isNullOrEmpty()) {
                address = res[0]
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // A result missing any of these four fields is discarded, as is one whose street is
        // "Unnamed Road" below, so the coordinate fallback is used instead.
        if (address?.thoroughfare == null
            || address.postalCode == null
            || address.locality == null
            || address.countryName == null
        ) {
            address = null
        }
        if (address != null) {
            if (address.thoroughfare?.contentEquals("Unnamed Road") == true) {
                address = null
            }
        }
        return if (address != null) {
            val fullAddress = "${address.postalCode} ${address.locality}, ${address.countryName}"
            val titleAddress: String
            val fullAddressPopup: String
            // featureName is prepended only when it differs from the street. For example,
            // featureName "12" with thoroughfare "Main St" gives the title "12 Main St", while a
            // featureName equal to the street is not repeated.
            if (address.featureName != null && !address.featureName.contentEquals(address.thoroughfare)) {
                titleAddress = "${address.featureName} ${address.thoroughfare}"
                fullAddressPopup = "${address.featureName} ${address.thoroughfare}, ${address.postalCode} ${address.locality}, ${address.countryName}"
            } else {
                titleAddress = address.thoroughfare
                fullAddressPopup = "${address.thoroughfare}, ${address.postalCode} ${address.locality}, ${address.countryName}"
            }
            Place(
                postalAddress = PostalAddress(fullAddressPopup, titleAddress, fullAddress),
                coordinates = point.toCoordinatesList()
            )
        } else {
            // The resource text gets its first character title-cased in the default locale; an
            // empty string is left as is.
            var unknownAddressMessage = context.getString(R.string.geocoder_unknown_address)
            if (unknownAddressMessage.isNotEmpty()) {
                unknownAddressMessage =
                    unknownAddressMessage.replaceFirstChar { char -> char.titlecase(Locale.getDefault()) }
            }
            // The coordinates use six decimals, so 48.8566, 2.3522 becomes "48.856600 2.352200".
            // The default locale may turn the decimal point into a comma.
            val locationName =
                String.format("%.6f %.6f", point.latitude(), point.longitude())
            Place(
                postalAddress = PostalAddress(
                    locationName,
                    unknownAddressMessage,
                    locationName
                ),
                coordinates = point.toCoordinatesList()
            )
        }
    }

    fun getAddress(context: Context, latitude: Double, longitude: Double): String? {
        var address: Address? = null
        try {
            val geocoder = android.location.Geocoder(context)
            val res = geocoder.getFromLocation(
                latitude,
                longitude,
                1
            )
            if (res != null && res.isNotEmpty()) {
                address = res[0]
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // The result is null when the lookup threw an error, returned nothing, or the address has
        // no first line.
        return address?.getAddressLine(0)
    }
}
