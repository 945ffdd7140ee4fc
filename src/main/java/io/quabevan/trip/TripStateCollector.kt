/*
 * Maps each new State to the request that moves it on. Starting sends the start request; Ending,
 * Pausing and Resuming launch their own requests; Idle, Ongoing and Paused need nothing.
 * UnlockingForStart, LockingForPause and LockingForEnd fall into else and get no action here.
 * Every state is logged before it is handled.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.flow.FlowCollector

internal class TripStateCollector(
    private val orchestrator: TripOrchestrator
) : FlowCollector<TripOrchestrator.State> {
    override suspend fun emit(value: TripOrchestrator.State) {
        ZoovLog.TRIP.i("New trip state: $value")
        when (value) {
            // Settled states need no further action
            is TripOrchestrator.State.Idle,
            is TripOrchestrator.State.Ongoing,
            is TripOrchestrator.State.Paused -> Unit
            is TripOrchestrator.State.Starting -> orchestrator.sendStartRequest(
                value.bikeId,
                value.location,
                value.parentId,
                value.paymentIntentId,
                value.softUnlock,
                value.maintenanceStateVehicle
            )
            is TripOrchestrator.State.Ending -> orchestrator.launchEndRequest(value)
            is TripOrchestrator.State.Pausing -> orchestrator.launchPauseRequest(value)
            is TripOrchestrator.State.Resuming -> orchestrator.launchResume(value)
            else -> Unit
        }
    }
}
