/*
 * Turns each backend end-applied result into one outcome event on the orchestrator and then
 * returns the orchestrator to Idle. emit only forwards to onEndApplied, so the class can collect a
 * flow directly.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.flow.FlowCollector

class EndAppliedCollector(
    private val orchestrator: TripOrchestrator
) : FlowCollector<TripMessagesProvider.EndAppliedResult> {

    override suspend fun emit(value: TripMessagesProvider.EndAppliedResult) {
        onEndApplied(value)
    }

    suspend fun onEndApplied(result: TripMessagesProvider.EndAppliedResult) {
        ZoovLog.TRIP.i("Trip ended by backend")

        // revokeLeasing is a nullable Boolean, so only an explicit true matches here. Revoked
        // leasing wins over a docking unlock error; a trip with neither ends as a plain success.
        if (result.trip.revokeLeasing == true) {
            orchestrator.mutableEvents.emit(TripOrchestrator.Event.LeasingRevoked)
        } else if (result.trip.lastProductError?.code == ErrorCode.TripErrorCode.DOCKING_UNLOCK_ERROR.value) {
            orchestrator.mutableEvents.emit(TripOrchestrator.Event.EndAfterUnlockDockingFailed(result.trip))
        } else {
            orchestrator.mutableEvents.emit(
                TripOrchestrator.Event.EndingApplySuccess(result.trip)
            )
        }
        // Idle follows whichever event was chosen, and is emitted after that event.
        orchestrator.mutableState.emit(TripOrchestrator.State.Idle)
    }
}
