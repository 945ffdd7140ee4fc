package io.quabevan.trip

import io.quabevan.zoov.network.model.recovery.Trip

/**
 * Reads the current state value only; it does not wait for a transition.
 */
internal fun TripOrchestrator.currentTrip(): Trip? {
    return stateFlow.value.trip
}

/**
 * Idle and Starting have no trip yet. With no else branch, every State subtype must be listed
 * here.
 */
val TripOrchestrator.State.trip: Trip?
    get() = when (this) {
        is TripOrchestrator.State.Idle -> null
        is TripOrchestrator.State.Starting -> null
        is TripOrchestrator.State.UnlockingForStart -> this.trip
        is TripOrchestrator.State.Ongoing -> this.trip
        is TripOrchestrator.State.Ending -> this.trip
        is TripOrchestrator.State.LockingForEnd -> this.trip
        is TripOrchestrator.State.Paused -> this.trip
        is TripOrchestrator.State.Pausing -> this.trip
        is TripOrchestrator.State.Resuming -> this.trip
        is TripOrchestrator.State.LockingForPause -> this.trip
    }
