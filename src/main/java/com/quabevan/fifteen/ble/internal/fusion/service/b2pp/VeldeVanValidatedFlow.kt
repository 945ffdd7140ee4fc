/*
 * Wraps a flow of acknowledged bike states and checks each success against the requested lock,
 * trip and maintenance states. A mismatch becomes a BikeError failure. Each source value yields
 * exactly one downstream value.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import veldevan.bike_state
import veldevan.lock_state
import veldevan.maintenance_state
import veldevan.trip_state
import com.quabevan.fifteen.ble.internal.fusion.model.BikeError
import com.quabevan.fifteen.ble.internal.fusion.model.BikeErrorCode
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Validation du changement d'état. Émet un échec BikeError si l'état demandé ne correspond pas à l'état reçu. */
internal class VeldeVanValidatedFlow(
    private val source: Flow<Result<bike_state>>,
    private val lockState: lock_state?,
    private val tripState: trip_state?,
    private val maintenanceState: maintenance_state?,
) : Flow<Result<bike_state>> {
    override suspend fun collect(collector: FlowCollector<Result<bike_state>>) {
        source.collect { value ->
            val result = if (value.isSuccess) {
                val acked = value.getOrNull()
                FifteenLog.i("requestVeldeVan received: $acked", tag = "[B2PP]")
                // A requested field passes when it is null or its unchanged value. Otherwise the
                // acked field must equal it. For example, if lockState differs from
                // acked.veldevan_lock_state, the result fails even when trip and maintenance
                // match. If acked is null, every concrete request fails.
                val validChange =
                    (lockState == null || lockState == lock_state.lock_state_unchanged || acked?.veldevan_lock_state == lockState) &&
                            (tripState == null || tripState == trip_state.trip_state_unchanged || acked?.veldevan_trip_state == tripState) &&
                            (maintenanceState == null || maintenanceState == maintenance_state.maintenance_state_unchanged || acked?.veldevan_maintenance_state == maintenanceState)
                if (!validChange) {
                    Result.failure<bike_state>(BikeError("Impossible to change bike state", BikeErrorCode.UNKNOWN))
                } else {
                    value
                }
            } else {
                // Source failures are forwarded as they are and are never validated.
                value
            }
            collector.emit(result)
        }
    }
}
