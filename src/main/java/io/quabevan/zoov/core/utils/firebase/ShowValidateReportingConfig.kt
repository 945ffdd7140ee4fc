/*
 * Gson-mapped config of two nullable flags; a key missing from the JSON leaves its flag null.
 */
package io.quabevan.zoov.core.utils.firebase

import com.google.gson.annotations.SerializedName

data class ShowValidateReportingConfig(
    @SerializedName("trigger_flow_if_trip_duration_lower_than_2_min")
    val activeTrip2min: Boolean?,
    @SerializedName("trigger_flow_on_brake_issue")
    val brakeCondition: Boolean?
)
