package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import veldevan.lock_state
import veldevan.maintenance_state
import veldevan.trip_state
import com.quabevan.fifteen.ble.utils.extension.FifteenLog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.milliseconds

/**
 * Sends the requested bike state and returns the first mapped response, failing after 7 seconds.
 */
internal class RequestVeldeVanLambda(
    private val lockState: lock_state?,
    private val manager: B2ppChannelManager,
    private val tripState: trip_state?,
    private val maintenanceState: maintenance_state?,
    private val integer: Int?,
    private val long: Long?,
) {
    suspend operator fun invoke(): b2pp.parameter_param.send_state_ack{
        FifteenLog.i("requestVeldeVan send: $lockState", "[B2PP]")
        // Only the three states are used to validate the response; integer and long are sent but
        // not checked.
        manager.sendVeldeVanParamMessage(
            lockState,
            tripState,
            maintenanceState,
            integer,
            long
        )

        // If no response passes validateAgainstVeldeVan within 7000 ms, timeout throws rather
        // than returning.
        return manager.ackFlow
            .validateAgainstVeldeVan(lockState, tripState, maintenanceState)
            .timeout(7000.milliseconds).first()
    }
}
