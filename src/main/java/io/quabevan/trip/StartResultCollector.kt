/*
 * Turns each StartResult from the start request into the next trip State and, on failure, a
 * one-off event. Success moves to UnlockingForStart with the backend's trip. Failure and
 * PaymentFailure both drop back to Idle and then emit StartingFailed or StartingPaymentFailed. The
 * state is always set before the event, and the event is lost if nobody is collecting eventsFlow
 * at that moment. Any other StartResult subtype is ignored.
 */
package io.quabevan.trip

import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.flow.FlowCollector

class StartResultCollector(private val orchestrator: TripOrchestrator) : FlowCollector<TripMessagesProvider.StartResult> {
    override suspend fun emit(value: TripMessagesProvider.StartResult) {
        handleStartResult(value)
    }

    suspend fun handleStartResult(result: TripMessagesProvider.StartResult) {
        when (result) {
            is TripMessagesProvider.StartResult.Success -> {
                ZoovLog.TRIP.i("Trip started by backend")
                orchestrator.mutableState.emit(
                    TripOrchestrator.State.UnlockingForStart(
                        trip = result.trip,
                    )
                )
            }
            is TripMessagesProvider.StartResult.Failure -> {
                ZoovLog.TRIP.e("Trip could not start. Error: ${result.response.error}")
                orchestrator.mutableState.emit(TripOrchestrator.State.Idle)
                orchestrator.mutableEvents.emit(TripOrchestrator.Event.StartingFailed(result.response))
            }
            is TripMessagesProvider.StartResult.PaymentFailure -> {
                ZoovLog.TRIP.e("Trip could not start: PaymentFailure")
                orchestrator.mutableState.emit(TripOrchestrator.State.Idle)
                orchestrator.mutableEvents.emit(
                    TripOrchestrator.Event.StartingPaymentFailed(
                        result.paymentInfo,
                        result.serialNumber
                    )
                )
            }
            else -> Unit
        }
    }
}
