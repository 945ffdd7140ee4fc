/*
 * Looks up the vehicle, then on the main thread starts a new trip through the view model's trip
 * orchestrator and keeps the start data in its saved state. Nothing returns the result to the
 * caller.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.zoov.api.bike.BikeRepository
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.model.trip.StartRequestRetryAfter3DS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startTripCoroutine(
        vehicleId: Int,
        request: StartRequestRetryAfter3DS,
        paymentIntentId: String?,
        model: MainViewModel,
        startData: StartRequestRetryAfter3DS
    ) {
    val vehicle = BikeRepository.getVehicle(vehicleId.toString())
    // This is null when the lookup finds no vehicle; the trip is still started, with a null
    // product id.
    val productTypeId = vehicle?.productVersionId
    ZoovLog.TRIP.i("startTrip $vehicle")
    withContext(Dispatchers.Main) {
        // Set before the call below, so the orchestrator gets the new payment intent id rather
        // than whatever the request held before.
        request.paymentIntentId = paymentIntentId
        model.tripOrchestrator.startNewTrip(
            request.serialNumber,
            productTypeId,
            model.liveDataLocation.value?.location?.toPoint(),
            request.parentId,
            request.paymentIntentId,
            request.softUnlock,
            request.maintenanceStateVehicle
        )
        // Stored under this key in the saved state handle so the start data can be read back
        // later.
        model.savedStateHandle["start_data_3ds"] = startData
    }
}
