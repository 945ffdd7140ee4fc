package io.quabevan.zoov.map.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import io.quabevan.zoov.map.R
import io.quabevan.zoov.map.databinding.LayoutMapAnnotationArrivalBinding
import io.quabevan.zoov.map.databinding.LayoutMapAnnotationDepositBinding
import io.quabevan.zoov.map.databinding.LayoutMapAnnotationPickupBinding
import io.quabevan.zoov.map.utils.extension.convertToBitmap
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.recovery.Pickup.EntityType
import io.quabevan.zoov.network.model.recovery.Pickup.ProductType.BIKE
import io.quabevan.zoov.network.model.recovery.Pickup.ProductType.FASTENER
import io.quabevan.zoov.network.model.trip.RoutePart

/**
 * Only BOTTOM_RIGHT gets the right-tailed bubble. Every other anchor falls back to the bottom-left
 * background.
 */
fun getAnnotationBackgroundRes(iconAnchor: IconAnchor) = when (iconAnchor) {
	IconAnchor.BOTTOM_RIGHT -> R.drawable.map_annotation_infobulle_bottom_right
	else -> R.drawable.map_annotation_infobulle_bottom_left
}

fun Point.createMapFeatureSimple(): Feature {
	val point = this
	return Feature.fromGeometry(point)
}

fun getMarkerArrival(context: Context, iconAnchor: IconAnchor): Bitmap {
	val binding = LayoutMapAnnotationArrivalBinding.inflate(LayoutInflater.from(context))
	binding.root.setBackgroundResource(getAnnotationBackgroundRes(iconAnchor))
	return binding.root.convertToBitmap()
}

/**
 * Returns null for any product type other than FASTENER, so callers must allow for no marker.
 */
fun getMarkerDeposit(context: Context, deposit: Pickup, iconAnchor: IconAnchor): Bitmap? {
	if (deposit.productType != FASTENER) {
		return null
	}

	val binding = LayoutMapAnnotationDepositBinding.inflate(LayoutInflater.from(context))
	binding.root.setBackgroundResource(getAnnotationBackgroundRes(iconAnchor))
	// DOCK shares the stack deposit label with STACK.
	binding.annotationDeposit.text = when (deposit.entityType) {
		EntityType.STACK -> context.getString(R.string.estimate_map_annotation_stack_deposit)
		EntityType.VIRTUAL -> context.getString(R.string.estimate_map_annotation_virtual_station_deposit)
		EntityType.DOCK -> context.getString(R.string.estimate_map_annotation_stack_deposit)
	}
	return binding.root.convertToBitmap()
}

fun getMarkerPickup(context: Context, pickup: Pickup, walking: RoutePart?, iconAnchor: IconAnchor): Bitmap {
	val binding = LayoutMapAnnotationPickupBinding.inflate(LayoutInflater.from(context))
	binding.root.setBackgroundResource(getAnnotationBackgroundRes(iconAnchor))
	// Both views start hidden. Only FASTENER shows the stack icon and only BIKE shows the bike
	// number; any other product type keeps both hidden and leaves the pickup text as inflated.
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
			binding.textViewPickup.text = pickup.id
		}
		else -> {}
	}

	// Any fraction in the charge is dropped, not rounded, so 57.9 shows as 57. With no charge
	// value, the battery text is hidden.
	pickup.info?.veldeVanOfCharge?.toInt()?.let {
		binding.textViewBattery.text = context.getString(R.string.nav_battery_level, it)
		binding.batteryView.setBattery(it)
	} ?: run {
		binding.textViewBattery.visibility = GONE
	}

	// A zero duration is treated like a missing walking part, so the walking group is hidden.
	walking?.takeIf { it.duration != 0 }?.let {
		binding.groupWalkingDuration.visibility = VISIBLE
		UnitSplittedUtils.fillDurationView(it.duration.toLong(), binding.textViewWalkingDuration)
	} ?: run {
		binding.groupWalkingDuration.visibility = GONE
	}

	// The bitmap is a snapshot, so every text and visibility change must be made before this call.
	return binding.root.convertToBitmap()
}
