package io.quabevan.zoov.core.model

import android.content.Context
import androidx.annotation.StringRes
import com.google.gson.annotations.JsonAdapter
import io.quabevan.zoov.core.R

/**
 * Error codes sent by the backend in the "code" field of an error body, as ints, and the message
 * shown to the user for each.
 */
object ErrorCode {

    /**
     * [string] is the string resource of the user message, null when the code has none.
     */
    interface ZoovErrorCode : IntEnum {
        @get:StringRes
        val string: Int?
    }

    /**
     * The code's own message, or the generic one when the code is missing or has no message.
     * [bikeId] is taken for messages that name the bike; none of the current texts do.
     */
    fun getUserMessage(context: Context, error: ServiceError, bikeId: Int): String =
        context.getString(error.code?.string ?: R.string.error_message_error_occurred)

    @JsonAdapter(IntEnum.Adapter::class)
    enum class TripErrorCode(override val value: Int, override val string: Int?) : ZoovErrorCode {
        OK(0, null),
        STACK_FULL(4001, R.string.error_code_trip_stack_full),
        NEED_REROUTE_STACK_FULL(4002, R.string.error_code_trip_need_reroute_stack_full),
        NEED_REROUTE_FORBIDDEN_AREA(4003, R.string.error_code_trip_need_reroute_forbidden_area),
        REROUTE_CRITICAL_ZONE(4004, R.string.error_code_trip_reroute_critical_zone),
        BIKE_NEAR_STACK(4005, R.string.error_code_trip_bike_near_stack),
        STACK_IS_FULL_NO_CRITICAL_AREA(4006, R.string.error_code_trip_stack_is_full_no_critical_area),
        UNKNOWN_STACK(4007, R.string.error_code_trip_unknown_stack),
        STACKED_NORMAL_BUT_MAINTENANCE_REQUIRED(4008, R.string.error_code_trip_stacked_normal_but_maintenance_required),
        STACKED_MAINTENANCE_BUT_NO_MAINTENANCE_REQUIRED(4009, R.string.error_code_trip_stacked_maintenance_but_no_maintenance_required),
        STACKED_FOS_BIKE_ALONE(4010, R.string.error_code_trip_stacked_fos_bike_alone),
        STACKED_UNKNOWN_ERROR(4011, R.string.error_code_trip_stacked_unknown_error),
        STACKED_BIKE_LOW_BATTERY(4012, R.string.error_code_trip_stacked_bike_low_battery),
        VEHICLE_STATIONED_LOW_BATTERY(4013, R.string.error_code_trip_vehicle_stationed_low_battery),
        PAYMENT_METHOD_NEEDED(4014, R.string.error_code_trip_payment_method_needed),
        PAYMENT_METHOD_NOT_GIVEN(4015, R.string.error_code_trip_payment_method_not_given),
        USER_CANT_START_TRIP(4016, R.string.error_code_trip_user_cant_start_trip),
        IMPOSSIBLE_TO_UNLOCK(4017, R.string.error_code_trip_impossible_to_unlock),
        IMPOSSIBLE_TO_END_TRIP(4018, R.string.error_code_trip_impossible_to_end_trip),
        DOCKING_UNLOCK_ERROR(4019, R.string.error_code_trip_docking_unlock_error),
        INVALID_TRIP_STATUS(4020, R.string.error_code_trip_invalid_trip_status),
        ARRIVAL_OUTSIDE_SERVICEABLE_AREA(4021, R.string.error_code_trip_arrival_outside_serviceable_area),
        ARRIVAL_INSIDE_FORBIDDEN_AREA(4022, R.string.error_code_trip_arrival_inside_forbidden_area),
        TRIP_HAS_UNLOCK_BIKE_STATE(4062, R.string.error_code_trip_trip_has_unlock_bike_state);

        companion object {
            /** Null for a null or unknown value. */
            fun fromValue(value: Int?): TripErrorCode? = entries.find { it.value == value }
        }
    }

    @JsonAdapter(IntEnum.Adapter::class)
    enum class UserErrorCode(override val value: Int, override val string: Int?) : ZoovErrorCode {
        EMAIL_ALREADY_ADDED(2001, R.string.error_code_user_email_already_added),
        RFID_SESSION_ALREADY_EXISTS(2002, R.string.error_code_user_rfid_session_already_exists),
    }

    @JsonAdapter(IntEnum.Adapter::class)
    enum class AuthErrorCode(override val value: Int, override val string: Int?) : ZoovErrorCode {
        invalidToken(1001, R.string.error_code_auth_invalid_token),
        userNotFound(1002, R.string.error_code_auth_user_not_found),
    }

    /**
     * No stack code is handled by name yet: any code reads as null and gets the generic message.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class StackErrorCode(override val value: Int, override val string: Int?) : ZoovErrorCode
}
