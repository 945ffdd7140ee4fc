/*
 * Applies the backend's answer to a resume request: a success republishes the current trip with
 * status STARTED as the Ongoing state, and a failure is logged and published as a ResumingFailed
 * event.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.Trip

class ResumeResultHandler(
    private val orchestrator: TripOrchestrator
) {
    suspend operator fun invoke(resumeResult: TripMessagesProvider.PauseResult) {
        if(resumeResult is TripMessagesProvider.PauseResult.Success) {
            ZoovLog.TRIP.i("Trip resumed by backend")
            // When getTrip yields null, the state stays as it was and an error is logged after the
            // success message above.
            getTrip(orchestrator.mutableState.value)?.let {
                orchestrator.mutableState.emit(
                    TripOrchestrator.State.Ongoing(
                        it.copy(status = Trip.Status.STARTED)
                    )
                )
            } ?: ZoovLog.TRIP.e("Trip resumed: trip null from ${orchestrator.mutableState.value}")
        } else if (resumeResult is TripMessagesProvider.PauseResult.Failure) {
            ZoovLog.TRIP.e("Trip could not resume. Error: ${resumeResult.error}")
            (orchestrator.mutableEvents.emit(TripOrchestrator.Event.ResumingFailed(resumeResult.error)))
        }
    }
}
