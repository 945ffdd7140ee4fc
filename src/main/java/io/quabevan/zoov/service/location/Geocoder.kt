/*
 * Turns a map point into readable address text or a Place through the platform Geocoder, falling
 * back to coordinates when no usable address exists. Every lookup goes through fetchAddress, which
 * runs on the IO dispatcher, asks for a single result and turns any throwable into null.
 * getAddressPrettyDisplay and getPlace drop addresses that lack required parts or whose street is
 * "Unnamed Road". They put the feature name before the street only when it differs from the
 * street. Coordinate fallbacks are six-decimal "lat lon" text formatted with the default locale,
 * so the decimal separator can vary.
 */
package io.quabevan.zoov.service.location

import android.content.Context
import android.location.Address
import android.location.Location

import com.mapbox.geojson.Point

import io.quabevan.zoov.R
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PostalAddress
import io.quabevan.zoov.network.model.place.toCoordinatesList

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Geocoder {
	private suspend fun fetchAddress(
		context: Context,
		latitude: Double,
		longitude: Double,
	): Address? = withContext(Dispatchers.IO) {
		try {
			// The platform call blocks, hence the IO dispatcher; a null or empty result list both
			// yield null.
			android.location.Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()
		} catch (t: Throwable) {
			t.printStackTrace()
			null
		}
	}

	suspend fun getAddress(context: Context, point: Point): Address? = fetchAddress(
		context, latitude = point.latitude(), longitude = point.longitude()
	)

	/**
	 * Formats the address as "<feature> <street>, <locality>", or as the coordinates when no usable address is found.
	 */
	suspend fun getAddressPrettyDisplay(context: Context, point: Point): String {
		val address: Address? =
			getAddress(context, point)?.takeIf { it.thoroughfare != null && it.locality != null }
				?.takeIf { it.thoroughfare != "Unnamed Road" }

		return if (address != null) {
			val featureName = address.featureName
			// For example, feature "12", street "Main St" and locality "Springfield" give "12 Main
			// St, Springfield". A feature equal to the street is dropped so the street is not
			// repeated.
			if (featureName != null && featureName != address.thoroughfare) {
				"$featureName ${address.thoroughfare}, ${address.locality}"
			} else {
				"${address.thoroughfare}, ${address.locality}"
			}
		} else {
			"%.6f %.6f".format(point.latitude(), point.longitude())
		}
	}

	/**
	 * Unlike the other methods, this applies no filtering and returns the platform's first address
	 * line, or null.
	 */
	suspend fun getAddressPrimary(context: Context, point: Point): String? =
		fetchAddress(context, point.latitude(), point.longitude())?.getAddressLine(0)

	suspend fun getPlace(context: Context, location: Location): Place =
		getPlace(context, location.toPoint())

	suspend fun getPlace(context: Context, point: Point): Place {
		// This is stricter than getAddressPrettyDisplay: postal code and country must also be
		// present, because the strings below use them.
		val address: Address? = getAddress(context, point)
			?.takeIf { it.thoroughfare != null && it.postalCode != null && it.locality != null && it.countryName != null }
			?.takeIf { it.thoroughfare != "Unnamed Road" }

		return if (address != null) {
			val addressFull: String
			val addressPrimary: String
			// This is identical in both branches, for example "12345 Springfield, France".
			val addressSecondary = "${address.postalCode} ${address.locality}, ${address.countryName}"

			val featureName = address.featureName
			if (featureName != null && featureName != address.thoroughfare) {
				addressFull = "$featureName ${address.thoroughfare}, ${address.postalCode} ${address.locality}, ${address.countryName}"
				addressPrimary = "$featureName ${address.thoroughfare}"
			} else {
				addressFull =
					"${address.thoroughfare}, ${address.postalCode} ${address.locality}, ${address.countryName}"
				addressPrimary = address.thoroughfare
			}

			Place(
				googlePlaceId = null,
				postalAddress = PostalAddress(addressFull, addressPrimary, addressSecondary),
				coordinates = point.toCoordinatesList()
			)
		} else {
			// When no address qualifies, the full and secondary fields both hold the coordinates,
			// and the primary field holds the unknown-address string with its first character
			// title-cased.
			Place(
				googlePlaceId = null,
				postalAddress = PostalAddress(
					addressFull = "%.6f %.6f".format(point.latitude(), point.longitude()),
					addressPrimary = context.getString(
						R.string.geocoder_unknown_address
					).replaceFirstChar { it.titlecase(Locale.getDefault()) },
					addressSecondary = "%.6f %.6f".format(point.latitude(), point.longitude())
				),
				coordinates = point.toCoordinatesList()
			)
		}
	}
}
