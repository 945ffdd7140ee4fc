/*
 * Builds Mapbox GeoJSON features for pickups and UI entities. Each feature carries an icon type
 * from FifteenMapIconModelFactory, an "is_in_trip" flag stored as a string, and the whole object
 * serialized under "extra". Fastener pickups and renting or returning stations also get a bike
 * count, except in maintenance.
 */
package io.quabevan.zoov.map.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.map.style.FifteenMapIconModelFactory
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.recovery.Pickup.ProductType.FASTENER

fun Pickup.createMapFeature(isMaintenance: Boolean, isInTrip: Boolean): Feature = with(this) {
	val properties = JsonObject()
	val extra = Gson().toJson(this)
	// In a trip the count is remaining capacity, otherwise bikes present; missing info gives 0.
	val numberOfBike = info?.run { if (isInTrip) remainingCapacity else numberOfBikes } ?: 0
	if (productType == FASTENER && !isMaintenance) {
		properties.addProperty("station_number_of_bike", numberOfBike)
	}
	properties.addProperty(
		"icon_type",
		FifteenMapIconModelFactory.getFifteenMapIconFromPickup(this, isInTrip, isMaintenance).toString()
	)
	properties.addProperty("is_in_trip", isInTrip.toString())
	properties.addProperty("extra", extra)
	Feature.fromGeometry(location, properties, id)
}

fun EntityUI.createMapFeature(isMaintenance: Boolean, isInTrip: Boolean): Feature {
	val properties = JsonObject()
	val extra = Gson().toJson(this)
	if (this is StationUI) {
		if ((isReturning || isRenting) && !isMaintenance) {
			// takeIf yields null outside a trip, so the count falls back to available vehicles; in
			// a trip it shows free slots.
			properties.addProperty("station_number_of_bike", takeIf { isInTrip }?.numSlotsAvailable ?: numVehiclesAvailable)
		}
	}
	properties.addProperty(
		"icon_type",
		FifteenMapIconModelFactory.getFifteenMapIconFromPickup(this, isInTrip, isMaintenance).toString()
	)
	properties.addProperty("is_in_trip", isInTrip.toString())
	properties.addProperty("extra", extra)

	return Feature.fromGeometry(this.location, properties, id)
}
