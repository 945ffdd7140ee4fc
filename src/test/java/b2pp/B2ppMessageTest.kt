/*
 * Checks that a B2pp_message carrying a nested battery_lock parameter survives encoding to bytes
 * and decoding back through the same ADAPTER, comparing both the whole message and one nested
 * field.
 */
package b2pp

import b2pp.parameter.battery_lock
import b2pp.parameter.locked_error
import b2pp.parameter.locked_status
import b2pp.parameter.operation
import b2pp.parameter.param_message
import org.junit.Assert.assertEquals
import org.junit.Test

class B2ppMessageTest {
    @Test
    fun batteryLockRoundTripsThroughAdapter() {
        val message = B2pp_message(
            id = 7,
            param_msg = param_message(
                b2pp_parameter_battery_lock = battery_lock(
                    op = operation.SET,
                    b2pp_parameter_locked_status = locked_status.UNLOCKED,
                    error = locked_error.LOCKED_BIKE_NO_BATT_TO_UNLOCK,
                    timeout = 30,
                )
            )
        )
        val decoded = B2pp_message.ADAPTER.decode(B2pp_message.ADAPTER.encode(message))
        assertEquals(message, decoded)
        // The ?. chain yields null if any nested field was lost, which fails the comparison
        // instead of throwing.
        assertEquals(locked_status.UNLOCKED, decoded.param_msg?.b2pp_parameter_battery_lock?.b2pp_parameter_locked_status)
    }
}
