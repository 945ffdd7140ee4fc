/*
 * Wraps the backend's entity endpoints in suspend functions that move to the IO dispatcher, call
 * one shared EntityAPI instance and turn any exception into a logged error plus a null or false
 * result, so callers never see a thrown network error. The deposit and pickup queries send the
 * caller's position as a JSON-encoded point. The vehicle lookup reads the response body. The
 * maintenance and location updates report only whether the HTTP status was successful.
 */
package io.quabevan.zoov.network.service

import com.google.gson.Gson
import com.mapbox.geojson.Point
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.entity.EntityAPI
import io.quabevan.zoov.network.api.entity.model.UpdateVehicleLocationRequest
import io.quabevan.zoov.network.model.recovery.Deposit
import io.quabevan.zoov.network.model.recovery.Pickup
import io.quabevan.zoov.network.model.recovery.Vehicle
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object EntityService {
    private val entityApi = RetrofitClientFactory.base.create(EntityAPI::class.java)

    // Converts a Mapbox point into the API's [longitude, latitude] point
    private fun toApiPoint(point: Point): io.quabevan.zoov.network.api.entity.model.Point {
        // Longitude comes first; the second slot takes a Date, which updateLocationVehicle fills
        // and this conversion leaves null.
        return io.quabevan.zoov.network.api.entity.model.Point(
            listOf(point.longitude(), point.latitude()),
            null
        )
    }

    suspend fun getSortedDeposits(
        currentPoint: Point?,
        licensePlate: String,
        isOufOfOrder: Boolean,
        distance: Int? = null,
        limit: Int? = null
    ): List<Deposit>? = withContext(Dispatchers.IO) {
        try {
            // With no current point, Gson serializes null to the literal string "null", so the
            // query still carries a value rather than being omitted.
            val json = Gson().toJson(currentPoint?.let { toApiPoint(it) })
            entityApi.getSortedDeposits(
                json,
                licensePlate,
                isOufOfOrder,
                distance,
                limit
            ).deposits
        } catch (e: Exception) {
            ZoovLog.API.e("getSortedDeposits failed ${e.message}")
            // Returning null lets callers tell a failed call apart from an empty result list.
            null
        }
    }

    suspend fun getSortedPickups(
        currentPoint: Point?,
        limit: Int?
    ): List<Pickup>? = withContext(Dispatchers.IO) {
        try {
            val json = Gson().toJson(currentPoint?.let { toApiPoint(it) })
            entityApi.getSortedPickups(
                json,
                limit
            ).pickups
        } catch (e: Exception) {
            ZoovLog.API.e("getSortedPickups failed ${e.message}")
            null
        }
    }

    suspend fun getVehicle(id: String): Vehicle? = withContext(Dispatchers.IO) {
        try {
            // Retrofit gives a null body for a non-2xx status, so a failed status yields null here
            // without reaching the catch or being logged.
            val response = entityApi.getVehicle(id)
            response.body()?.vehicle
        } catch (e: Exception) {
            ZoovLog.API.e("getVehicle failed ${e.message}")
            null
        }
    }

    suspend fun setMaintenanceState(
        vehicleId: String,
        vehicleMaintenanceState: VehicleMaintenanceState = VehicleMaintenanceState.MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // The body is a plain map with the state's value under "maintenance_state"; by default
            // it marks the vehicle as in order but needing maintenance.
            val request = HashMap<String, Any>()
            request["maintenance_state"] = vehicleMaintenanceState.value
            val response = entityApi.setMaintenanceState(
                vehicleId,
                request
            )
            // A non-2xx status returns false without logging; only thrown exceptions reach the
            // log.
            response.isSuccessful
        } catch (e: Exception) {
            ZoovLog.API.e("SetMaintenanceState $vehicleId Failed ${e.message}")
            false
        }
    }

    suspend fun setMaintenanceStateInTrip(
        tripId: String,
        vehicleMaintenanceState: VehicleMaintenanceState = VehicleMaintenanceState.MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = HashMap<String, Any>()
            // The trip endpoint expects the key "maintenance_state_vehicle" instead of
            // "maintenance_state".
            request["maintenance_state_vehicle"] = vehicleMaintenanceState.value
            val response = entityApi.setMaintenanceStateInTrip(
                tripId,
                request
            )
            response.isSuccessful
        } catch (e: Exception) {
            ZoovLog.API.e("setMaintenanceStateInTrip $tripId Failed ${e.message}")
            false
        }
    }

    suspend fun updateLocationVehicle(
        vehicleId: String,
        coordinates: List<Double>,
        updatedAt: Date
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // The vehicle id is sent both in the path and in the request body, and the coordinates
            // list is passed through unchanged.
            val response =
                entityApi.updateLocationVehicle(
                    vehicleId,
                    UpdateVehicleLocationRequest(
                        vehicleId,
                        io.quabevan.zoov.network.api.entity.model.Point(coordinates, updatedAt)
                    )
                )
            response.isSuccessful
        } catch (e: Exception) {
            ZoovLog.API.e("updateLocationVehicle failed ${e.message}")
            false
        }
    }
}
