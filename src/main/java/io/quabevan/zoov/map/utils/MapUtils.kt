/*
 * Map helpers. launchExternalMapApps opens a point in external navigation apps through a chooser,
 * and isLinearRing checks GeoJSON ring closure. The other functions render annotation bubbles
 * (arrival, deposit, pickup) by inflating a view binding, setting an anchor-dependent bubble
 * background, filling fields from a Pickup, and converting the root view to a Bitmap.
 */
package io.quabevan.zoov.map.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.R
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import io.quabevan.zoov.map.databinding.LayoutMapAnnotationArrivalBinding
import io.quabevan.zoov.map.databinding.LayoutMapAnnotationDepositBinding
import io.quabevan.zoov.map.databinding.LayoutMapAnnotationPickupBinding
import io.quabevan.zoov.map.utils.extension.convertToBitmap
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.recovery.Pickup.EntityType
import io.quabevan.zoov.network.model.recovery.Pickup.ProductType.BIKE
import io.quabevan.zoov.network.model.recovery.Pickup.ProductType.FASTENER
import io.quabevan.zoov.network.model.trip.RoutePart

object MapUtils {

    fun launchExternalMapApps(context: Context?, p: Point) {
        if (context == null) return
        // geo URIs take latitude first, while Point stores longitude first. For a point with
        // latitude 10.0 and longitude 20.0, the query starts "q=10.0,20.0" followed by a
        // parenthesised label.
        val baseUri = "geo:0,0?q=" + p.latitude() + "," + p.longitude() + " (16842755)"
        val gmmIntentUri = Uri.parse(baseUri)
        // Every intent shares the same URI and is pinned to one app package, so each chooser entry
        // opens only that app.
        val googleMapsIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        googleMapsIntent.setPackage("com.google.android.apps.maps")
        val wazeIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        wazeIntent.setPackage("com.waze")
        val mappyIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mappyIntent.setPackage("com.mappy.app")
        val transitIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        transitIntent.setPackage("com.thetransitapp.droid")
        val tranzmateIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        tranzmateIntent.setPackage("com.tranzmate")
        val yandexIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        yandexIntent.setPackage("ru.yandex.yandexmaps")
        val mapsmeIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapsmeIntent.setPackage("com.mapswithme.maps.pro")
        val citymapperIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        citymapperIntent.setPackage("com.citymapper.app.release")

        // If the chooser cannot start, the exception is only logged and the user sees nothing.
        try {
            val chooser: Intent = Intent.createChooser(
                googleMapsIntent,
                context.resources.getString(R.string.share_station_localisation_open_in)
            )

            // Offer the other map apps as additional choices
            chooser.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(
                    wazeIntent, mappyIntent, transitIntent, tranzmateIntent,
                    yandexIntent, mapsmeIntent, citymapperIntent
                )
            )
            context.startActivity(chooser)
        } catch (e: Exception) {
            ZoovLog.UI.i("launchExternalMapApps failed " + e.message)
        }
    }
    /**
     * Checks whether the line string is a linear ring: it contains at least 4 points
     * and its first and last points are equal.
     *
     * @return true if the line string is a closed linear ring, false otherwise.
     */
    internal fun isLinearRing(lineString: LineString): Boolean {
        val coordinates = lineString.coordinates()
        if (coordinates.size < 4) {
            // Linear rings must be at least 4 points.
            return false
        }

        // Uses Point equality, so the first and last points must match exactly, with no tolerance
        // for nearly equal coordinates.
        val firstLatLng = coordinates[0]
        val endingLatLng = coordinates[coordinates.size - 1]
        // A linear ring is closed: its first and last points are the same.
        return firstLatLng == endingLatLng
    }
}

/**
 * Only BOTTOM_RIGHT gets the right-pointing bubble; every other anchor falls back to the
 * bottom-left one.
 */
fun getAnnotationBackgroundRes(iconAnchor: IconAnchor) = when (iconAnchor) {
	IconAnchor.BOTTOM_RIGHT -> R.drawable.map_annotation_infobulle_bottom_right
	else -> R.drawable.map_annotation_infobulle_bottom_left
}

/**
 * The feature has geometry only, with no id or properties.
 */
fun createMapFeatureSimple(point: Point): Feature {
	return Feature.fromGeometry(point)
}

/**
 * The bubble background is set before the view is converted, so it is part of the bitmap.
 */
fun Context.getMarkerArrival(iconAnchor: IconAnchor): Bitmap {
	val binding = LayoutMapAnnotationArrivalBinding.inflate(LayoutInflater.from(this))
	binding.root.setBackgroundResource(getAnnotationBackgroundRes(iconAnchor))
	return binding.root.convertToBitmap()
}

/**
 * Returns null for every product type except FASTENER, so callers must skip the deposit marker in
 * that case.
 */
fun Context.getMarkerDeposit(deposit: Pickup, iconAnchor: IconAnchor): Bitmap? {
	if (deposit.productType != FASTENER) {
		return null
	}

	val binding = LayoutMapAnnotationDepositBinding.inflate(LayoutInflater.from(this))
	binding.root.setBackgroundResource(getAnnotationBackgroundRes(iconAnchor))
	// DOCK reuses the stack deposit text, and only VIRTUAL has its own string.
	binding.annotationDeposit.text = when (deposit.entityType) {
		EntityType.STACK -> getString(R.string.estimate_map_annotation_stack_deposit)
		EntityType.VIRTUAL -> getString(R.string.estimate_map_annotation_virtual_station_deposit)
		EntityType.DOCK -> getString(R.string.estimate_map_annotation_stack_deposit)
	}
	return binding.root.convertToBitmap()
}

fun Context.getMarkerPickup(pickup: Pickup, walking: RoutePart?, iconAnchor: IconAnchor): Bitmap {
	val binding = LayoutMapAnnotationPickupBinding.inflate(LayoutInflater.from(this))
	binding.root.setBackgroundResource(getAnnotationBackgroundRes(iconAnchor))
	// Both optional views are hidden first, and only the matching product branch shows one again;
	// any other product type leaves both hidden and textViewPickup at its layout default.
	binding.imageViewStackIcon.visibility = GONE
	binding.textViewBikeNumber.visibility = GONE
	when (pickup.productType) {
		FASTENER -> {
			binding.imageViewStackIcon.visibility = VISIBLE
			binding.imageViewStackIcon.setImageResource(
				when (pickup.entityType) {
					EntityType.STACK -> R.drawable.ic_station_z_24dp
					EntityType.VIRTUAL -> R.drawable.ic_station_p_wrapper
					EntityType.DOCK -> R.drawable.ic_station_dock_24dp
				}
			)
			binding.textViewPickup.setText(
				when (pickup.entityType) {
					EntityType.STACK -> R.string.estimate_map_pickup_stack
					EntityType.VIRTUAL -> R.string.estimate_timeline_deposit_extra_virtual_station
					EntityType.DOCK -> R.string.estimate_map_pickup_stack
				}
			)
		}
		// bike
		BIKE -> {
			binding.textViewBikeNumber.visibility = VISIBLE
			// For bikes the pickup id is shown as the label.
			binding.textViewPickup.text = pickup.id
		}
		else -> {}
	}

	// A missing info object or charge value hides the battery text; otherwise the value is
	// converted with toInt and fills both the text and the battery view.
	pickup.info?.veldeVanOfCharge?.toInt()?.let {
		binding.textViewBattery.text = getString(R.string.nav_battery_level, it)
		binding.batteryView.setBattery(it)
	} ?: run {
		binding.textViewBattery.visibility = GONE
	}

	// A walking duration of 0 is treated like a missing route part and hides the walking group, so
	// visibility is set explicitly on both paths.
	walking?.takeIf { it.duration != 0 }?.let {
		binding.groupWalkingDuration.visibility = VISIBLE
		UnitSplittedUtils.fillDurationView(it.duration.toLong(), binding.textViewWalkingDuration)
	} ?: run {
		binding.groupWalkingDuration.visibility = GONE
	}

	return binding.root.convertToBitmap()
}
