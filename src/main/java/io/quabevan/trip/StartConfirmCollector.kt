/*
 * Handles the backend's start confirmation by first publishing the confirmed trip as the Ongoing
 * state, then sending at most one tutorial event.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.isBikeMechanical
import io.quabevan.zoov.network.model.recovery.isStackedRight
import kotlinx.coroutines.flow.FlowCollector

internal class StartConfirmCollector(private val orchestrator: TripOrchestrator) : FlowCollector<TripMessagesProvider.StartConfirmResult> {
    override suspend fun emit(value: TripMessagesProvider.StartConfirmResult) = handleStartConfirm(value)

    suspend fun handleStartConfirm(startConfirm: TripMessagesProvider.StartConfirmResult) {
        ZoovLog.TRIP.i("Trip started by backend and bike unlocked")
        orchestrator.mutableState.emit(TripOrchestrator.State.Ongoing(startConfirm.trip))

        // For mechanical bikes, only the restitution tutorial is sent; the early return skips the
        // unstack check even when the vehicle is stacked.
        if (startConfirm.trip.isBikeMechanical()) {
            orchestrator.mutableEvents.emit(TripOrchestrator.Event.BtwinProperRestitutionTutorial)
            return
        }

        startConfirm.vehicle?.let {
            // With no vehicle, or one not stacked right, no tutorial is sent; softUnlock is
            // compared with true, so null passes false.
            if (it.isStackedRight) {
                (orchestrator.mutableEvents.emit(
                    TripOrchestrator.Event.UnstackTutorial(
                        startConfirm.trip.softUnlock == true,
                    ))
                )
            }
        }
    }
}
