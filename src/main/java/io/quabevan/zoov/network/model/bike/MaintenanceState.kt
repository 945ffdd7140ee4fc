package io.quabevan.zoov.network.model.bike

import com.google.gson.annotations.JsonAdapter
import io.quabevan.zoov.core.model.IntEnum

/**
 * Maintenance state of a bike ("maintenance_state"), the same ints as VehicleMaintenanceState.
 */
@JsonAdapter(IntEnum.Adapter::class)
enum class MaintenanceState(override val value: Int) : IntEnum {
    MAINTENANCE_STATE_UNKNOWN(0),
    MAINTENANCE_STATE_IN_ORDER(1),
    MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE(2),
    MAINTENANCE_STATE_OUT_OF_ORDER_NEEDS_MAINTENANCE(3),
}
