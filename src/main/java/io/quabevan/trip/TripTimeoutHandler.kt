/*
 * Each transitional state gets a fixed wait, then a timed-out event and, in most cases, a fallback
 * state. Nothing re-reads the orchestrator's current state after the delay, so the timeout fires
 * even if the trip has moved on, unless the calling coroutine is cancelled first.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.delay

/**
 * Waits out a transitional trip state, then reports the timeout and falls back to a stable state.
 */
class TripTimeoutHandler(
    private val orchestrator: TripOrchestrator
) {
    suspend fun handle(state: TripOrchestrator.State) {
        when (state) {
            is TripOrchestrator.State.Starting -> {
                ZoovLog.TRIP.i("Launch STARTING_TIMEOUT")
                // 10 000 ms, half the 20 s wait used by every other state.
                delay(10_000)
                orchestrator.mutableEvents.emit(TripOrchestrator.Event.StartingTimedOut)
                // No trip has started yet, so the fallback is Idle rather than Ongoing.
                orchestrator.mutableState.emit(TripOrchestrator.State.Idle)
            }

            is TripOrchestrator.State.UnlockingForStart -> {
                // Unlike the other cases, an unlock timeout emits only an event and leaves the
                // state unchanged.
                delay(20_000)
                orchestrator.mutableEvents.emit(
                    TripOrchestrator.Event.UnlockingTimedOut
                )
            }

            is TripOrchestrator.State.Ending -> {
                delay(20_000)
                orchestrator.mutableEvents.emit(TripOrchestrator.Event.EndingTimedOut)
                // A stalled end request falls back to Ongoing with the same trip.
                orchestrator.mutableState.emit(TripOrchestrator.State.Ongoing(state.trip))
            }

            is TripOrchestrator.State.LockingForEnd -> {
                delay(20_000)
                if (state is TripOrchestrator.State.Idle) return
                orchestrator.mutableEvents.emit(TripOrchestrator.Event.LockingTimedOut)
                orchestrator.mutableState.emit(TripOrchestrator.State.Ongoing(state.trip))

            }

            is TripOrchestrator.State.Resuming -> {
                delay(20_000)
                orchestrator.mutableEvents.emit(TripOrchestrator.Event.ResumingTimedOut)
                // A failed resume falls back to Paused, the state it came from.
                orchestrator.mutableState.emit(TripOrchestrator.State.Paused(state.trip))
            }

            is TripOrchestrator.State.LockingForPause -> {
                delay(20_000)
                ZoovLog.TRIP.i("LockingForPause TimeOut")
                orchestrator.mutableEvents.emit(TripOrchestrator.Event.PausingTimedOut)
                // A failed pause lock returns the trip to Ongoing.
                orchestrator.mutableState.emit(TripOrchestrator.State.Ongoing(state.trip))
            }

            else -> Unit
        }
    }
}
