/*
 * Turns each pause result from the backend into orchestrator updates: a success republishes the
 * current trip with status PAUSED as the Paused state, while a failure is logged and published as
 * a PausingFailed event.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.Trip
import kotlinx.coroutines.flow.FlowCollector

class PauseResultCollector(private val orchestrator: TripOrchestrator) : FlowCollector<TripMessagesProvider.PauseResult> {
    override suspend fun emit(value: TripMessagesProvider.PauseResult) = handlePauseResult(value)

    suspend fun handlePauseResult(pauseResult: TripMessagesProvider.PauseResult) {
        if (pauseResult is TripMessagesProvider.PauseResult.Success) {
            // If getTrip yields null, no state is emitted and only the state seen at that moment
            // is logged.
            getTrip(orchestrator.mutableState.value)
                ?.let {
                    ZoovLog.TRIP.i("Trip paused by backend")
                    orchestrator.mutableState.emit(TripOrchestrator.State.Paused(it.copy(status = Trip.Status.PAUSED)))
                }
                ?: ZoovLog.TRIP.e("Trip paused: trip null from ${orchestrator.mutableState.value}")
        } else if (pauseResult is TripMessagesProvider.PauseResult.Failure) {
            ZoovLog.TRIP.e("Trip could not be paused. Error: ${pauseResult.error}")
            (orchestrator.mutableEvents.emit(TripOrchestrator.Event.PausingFailed(pauseResult.error)))
        }
    }
}
