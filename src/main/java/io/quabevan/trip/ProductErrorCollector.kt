/*
 * Maps the last error code of each product error response to a product error event on the
 * orchestrator. Three codes need the current trip, and when getCurrentTrip gives null they only
 * log instead of emitting. The bike-alone code emits without a trip, and any code that no branch
 * matches is logged at info level on the socket channel.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.model.ProductErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ProductErrorCollector(private val orchestrator: TripOrchestrator, private val scope: CoroutineScope) : FlowCollector<ProductErrorResponse> {
    override suspend fun emit(value: ProductErrorResponse) = handleProductError(value)

    suspend fun handleProductError(productErrorResponse: ProductErrorResponse) {
        when (productErrorResponse.lastErrorCode) {
            ErrorCode.TripErrorCode.STACKED_NORMAL_BUT_MAINTENANCE_REQUIRED.value -> {
                val trip = getCurrentTrip(orchestrator)
                if (trip == null) {
                    ZoovLog.TRIP.e("ErrorInOrderStack with null trip")
                } else {
                    // Emitting is a suspend call, so the next response is not handled until it
                    // returns.
                    orchestrator.mutableProductEvents.emit(TripOrchestrator.ProductErrorEvent.ErrorInOrderStack(trip))
                }
            }

            ErrorCode.TripErrorCode.STACKED_MAINTENANCE_BUT_NO_MAINTENANCE_REQUIRED.value -> {
                val trip = getCurrentTrip(orchestrator)
                if (trip == null) {
                    ZoovLog.TRIP.e("ErrorMaintenanceStack with null trip")
                } else {
                    orchestrator.mutableProductEvents.emit(TripOrchestrator.ProductErrorEvent.ErrorMaintenanceStack(trip))
                }
            }

            // This event carries no trip, so no lookup is done here.
            ErrorCode.TripErrorCode.STACKED_FOS_BIKE_ALONE.value -> {
                orchestrator.mutableProductEvents.emit(TripOrchestrator.ProductErrorEvent.ErrorStackBikeAlone)
            }

            ErrorCode.TripErrorCode.STACKED_UNKNOWN_ERROR.value -> {
                // The raw code is turned back into its enum entry so the error can carry its name,
                // value and entry; if fromValue gives null, the let block is skipped and nothing
                // is emitted or logged.
                ErrorCode.TripErrorCode.fromValue(productErrorResponse.lastErrorCode)?.let {
                    orchestrator.mutableProductEvents.emit(
                        TripOrchestrator.ProductErrorEvent.Error(
                            ServiceError.TripServiceError(
                                it.name,
                                it.value,
                                it,
                            )
                        )
                    )
                }
            }

            ErrorCode.TripErrorCode.STACK_FULL.value -> {
                val trip = getCurrentTrip(orchestrator)
                if (trip == null) {
                    ZoovLog.TRIP.e("Received stack full error but trip is null")
                } else {
                    orchestrator.mutableProductEvents.emit(TripOrchestrator.ProductErrorEvent.ErrorStackFull(trip))
                }
            }

            else -> {
                // Unmatched codes are only logged, so listeners get no event for them.
                ZoovLog.SOCKET.i("Error not handled ${productErrorResponse.lastErrorCode}")
            }
        }
    }
}
