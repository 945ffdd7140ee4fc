package io.quabevan.trip

import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.model.EndResponse
import io.quabevan.zoov.network.model.recovery.Trip
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each decoded END_APPLIED response into an EndAppliedResult, like
 * TripMessagesProvider.endAppliedResponses. A value without a trip is logged and dropped.
 */
internal class TripMessagesProviderEndAppliedCollector(
    private val downstream: FlowCollector<TripMessagesProvider.EndAppliedResult>,
    private val provider: TripMessagesProvider,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Gson can leave trip null although it is declared non-null.
        val trip: Trip? = (value as? EndResponse)?.trip
        if (trip == null) {
            ZoovLog.SOCKET.e("Invalid EndAppliedResponse received: $value")
            return
        }
        downstream.emit(TripMessagesProvider.EndAppliedResult(trip))
    }
}
