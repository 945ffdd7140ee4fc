/*
 * Handles backend end-verify answers against the trip the orchestrator currently holds. Success
 * moves the state on to LockingForEnd. Failure rolls back to Ongoing and emits EndingFailed,
 * except for one error code that is only logged. Answers that arrive when there is no current trip
 * are dropped.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.flow.FlowCollector

class EndVerifyCollector(
    private val orchestrator: TripOrchestrator
) : FlowCollector<TripMessagesProvider.EndVerifyResult> {

    override suspend fun emit(value: TripMessagesProvider.EndVerifyResult) {
        onEndVerified(value)
    }

    suspend fun onEndVerified(result: TripMessagesProvider.EndVerifyResult) {
        // The trip carried into the next state comes from the orchestrator, not from the result.
        val trip = getCurrentTrip(orchestrator)
        if (trip == null) {
            ZoovLog.TRIP.e("No trip to end, ignoring end verify response")
            return
        }

        when (result) {
            is TripMessagesProvider.EndVerifyResult.Success -> {
                ZoovLog.TRIP.i("End verified by backend trip ${result.trip}")
                // The result's own trip is only logged here, never used for the state.
                orchestrator.mutableState.emit(TripOrchestrator.State.LockingForEnd(trip))
            }

            is TripMessagesProvider.EndVerifyResult.Failure -> {
                val error = result.response.error
                // For this code nothing is emitted, so the orchestrator keeps whatever state and
                // events it already had.
                if (error?.code == ErrorCode.TripErrorCode.TRIP_HAS_UNLOCK_BIKE_STATE) {
                    ZoovLog.APP_NAV.i("Skip TRIP_HAS_UNLOCK_BIKE_STATE(4062) error")
                } else {
                    ZoovLog.TRIP.e("Trip $trip could not be verified by backend. Error: $error")
                    // State is put back to Ongoing before the failure event is sent.
                    orchestrator.mutableState.emit(TripOrchestrator.State.Ongoing(trip))
                    orchestrator.mutableEvents.emit(TripOrchestrator.Event.EndingFailed(result.response))
                }
            }
        }
    }
}
