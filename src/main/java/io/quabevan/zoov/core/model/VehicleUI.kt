/*
 * Holds what is shown for one vehicle: id and optional Mapbox point go to the EntityUI base, the
 * rest is battery, rating, maintenance and parking details.
 */
package io.quabevan.zoov.core.model

import com.mapbox.geojson.Point
import java.util.Date

/**
 * Only parentParkingType and parentParkingRank are var, so they can be set after construction.
 */
class VehicleUI(
    id: String,
    location: Point?,
    val battery: Int?,
    val productType: ProductType,
    val isDisplayed: Boolean = true,
    val lastTrip: Date? = null,
    val ratingVehicle: RatingVehicle? = null,
    val ratingAt: Date? = null,
    var parentParkingType: ParkingType? = null,
    var parentParkingRank: Int? = null,
    val isStackedLeft: Boolean = false,
    val maintenanceState: VehicleMaintenanceState? = null,
    val areaId: String? = null,
    val maxRange: Int? = null
) : EntityUI(id, location)
