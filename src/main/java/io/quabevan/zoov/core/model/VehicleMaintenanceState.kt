package io.quabevan.zoov.core.model

import com.google.gson.annotations.JsonAdapter

/**
 * Maintenance state of a vehicle, the backend's "maintenance_state" int [value]. Enums are
 * Serializable, so it can travel as a navigation argument.
 */
@JsonAdapter(IntEnum.Adapter::class)
enum class VehicleMaintenanceState(override val value: Int) : IntEnum {
    MAINTENANCE_STATE_UNKNOWN(0),
    MAINTENANCE_STATE_IN_ORDER(1),
    MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE(2),
    MAINTENANCE_STATE_OUT_OF_ORDER_NEEDS_MAINTENANCE(3),
}
