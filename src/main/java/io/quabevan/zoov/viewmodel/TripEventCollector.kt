/*
 * Turns trip orchestrator events into MainViewModel updates as a flow collector: each emitted
 * event goes to handleEvent, which maps most failures and timeouts to result objects posted on
 * tripResults. Some events trigger view-model actions instead: an incoherent state sets
 * needRecovery, an unlock timeout forces the trip to end, and backend start and end errors go to
 * the view model's handlers. LeasingRevoked and any event not matched have no effect. The
 * collector keeps no state of its own and reads and writes only through the view model it is
 * given.
 */
package io.quabevan.zoov.viewmodel

import io.quabevan.trip.TripOrchestrator
import io.quabevan.trip.bike.VehicleIds
import io.quabevan.trip.getTrip
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.flow.FlowCollector

class TripEventCollector(private val viewModel: MainViewModel) : FlowCollector<TripOrchestrator.Event> {
    override suspend fun emit(value: TripOrchestrator.Event) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: TripOrchestrator.Event) {
        when (event) {
            is TripOrchestrator.Event.StartingFailed -> {
                // A StartingFailed whose response carries no error is dropped without notifying
                // the view model.
                event.response.error?.let { viewModel.handleStartTripBackendError(it) }
            }
            is TripOrchestrator.Event.EndingFailed -> {
                viewModel.handleEndTripBackendError(event.response)
            }
            TripOrchestrator.Event.EndingTimedOut -> {
                viewModel.tripResults.postValue(MainViewModel.TripEndResult.TimeOut)
            }
            TripOrchestrator.Event.IncoherentState -> {
                ZoovLog.TRIP.i("IncoherentState")
                viewModel.needRecovery.postValue(true)
            }
            TripOrchestrator.Event.LeasingRevoked -> {
                // Ignored
            }
            TripOrchestrator.Event.LockingTimedOut -> {
                viewModel.tripResults.postValue(MainViewModel.TripEndResult.ImpossibleToLock)
            }
            is TripOrchestrator.Event.PausingFailed -> {
                // Pausing and resuming failures both become TripPauseResult.Error, so observers
                // cannot tell them apart by result type alone.
                viewModel.tripResults.postValue(MainViewModel.TripPauseResult.Error(event.error))
            }
            TripOrchestrator.Event.PausingTimedOut -> {
                viewModel.tripResults.postValue(MainViewModel.TripPauseResult.PauseTimeOut)
            }
            is TripOrchestrator.Event.ResumingFailed -> {
                viewModel.tripResults.postValue(MainViewModel.TripPauseResult.Error(event.error))
            }
            TripOrchestrator.Event.ResumingTimedOut -> {
                viewModel.tripResults.postValue(MainViewModel.TripPauseResult.ResumeTimeOut)
            }
            TripOrchestrator.Event.StartingTimedOut -> {
                viewModel.tripResults.postValue(MainViewModel.TripStartResult.TimeOut)
            }
            TripOrchestrator.Event.UnlockingTimedOut -> {
                // An unlock timeout posts no result; instead the view model is asked to end the
                // trip, and emit returns only after this call finishes.
                viewModel.forceEndOfTrip()
            }
            is TripOrchestrator.Event.EndingApplySuccess -> {
                viewModel.tripResults.postValue(MainViewModel.TripEndResult.Success(event.trip))
            }
            TripOrchestrator.Event.BtwinProperRestitutionTutorial -> {
                // The restitution tutorial is posted only while the preference, read through the
                // application context, still says it must be shown.
                if (FifteenPreferences.needsDisplayBtwinProperRestitution(viewModel.getApplication())) {
                    viewModel.tripResults.postValue(MainViewModel.TripStartResult.BtwinProperRestitutionTutorial)
                }
            }
            is TripOrchestrator.Event.UnstackTutorial -> {
                viewModel.tripResults.postValue(MainViewModel.TripStartResult.ShowUnStackTutorial(event.isSoftUnlock))
            }
            is TripOrchestrator.Event.StartingPaymentFailed -> {
                viewModel.tripResults.postValue(MainViewModel.TripStartResult.TripStartPaymentError(event.paymentInfo))
                // A null serial number clears vehicleIds to null; otherwise the serial is parsed
                // as an Int and paired with the productVersionId of the orchestrator's current
                // trip, or null if the current state holds no trip.
                viewModel.vehicleIds = event.serialNumber?.let {
                    VehicleIds(
                        it.toInt(),
                        getTrip(viewModel.tripOrchestrator.stateFlow.value)
                            ?.productVersionId
                    )
                }
            }
            is TripOrchestrator.Event.EndAfterUnlockDockingFailed -> {
                // This event ends the flow with its own result rather than reusing the generic end
                // error handling.
                viewModel.tripResults.postValue(MainViewModel.TripEndResult.UnlockDockingFailed)
            }
            else -> {
            }
        }
    }
}
