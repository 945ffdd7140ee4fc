/*
 * Reacts to each new trip orchestrator state. It stores the state's trip under the "trip" key of
 * the saved state handle while holding tripLock, then runs side effects by state type. Starting
 * resets the total distance, and Paused and Idle disconnect BLE. Idle also refreshes the booking
 * when a trip was stored before.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.trip.TripOrchestrator
import io.quabevan.trip.getTrip
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.Trip
import kotlinx.coroutines.sync.withLock

class TripStateCollector(private val viewModel: MainViewModel) {
    suspend fun handleState(state: TripOrchestrator.State) {
        ZoovLog.TRIP.d("MainViewModel: new Trip on new state ${getTrip(state)?.status}")
        // This is read before the overwrite below, so that Idle can tell whether the previous
        // state held a trip.
        val oldTripId = viewModel.savedStateHandle.get<Trip>("trip")

        viewModel.tripLock.withLock {
            viewModel.savedStateHandle["trip"] = getTrip(state)
        }
        when (state) {
            is TripOrchestrator.State.Starting -> {
                viewModel.resetTotalDistance()
            }
            is TripOrchestrator.State.Paused -> {
                viewModel.disconnectBle()
            }
            is TripOrchestrator.State.Idle -> {
                viewModel.disconnectBle()
                if (oldTripId != null) {
                    // A trip was running before this state
                    viewModel.refreshBooking()
                }

            }
            else -> {
            }
        }

    }
}
