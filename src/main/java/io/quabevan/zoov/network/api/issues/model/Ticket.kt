package io.quabevan.zoov.network.api.issues.model

import com.google.gson.annotations.SerializedName

/**
 * Integer codes sent in ticket payloads; changing them changes what the server receives.
 */
const val TARGET_VEHICLE = 1

const val TYPE_ISSUE = 2

/**
 * A support ticket about a vehicle (POST tickets/tickets): why (a sub-category tag or
 * "found_vehicle"), how severe (an Issue.Severity value), an optional comment and the categories.
 * type and targetType default to an issue about a vehicle, whose id is bikeId.
 */
data class Ticket(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("severity")
    val severity: Int,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("type")
    val type: Int = TYPE_ISSUE,
    @SerializedName("target_type")
    val targetType: Int = TARGET_VEHICLE,
    @SerializedName("extra_properties")
    val extraProperties: ExtraProperties? = null,
    @SerializedName("target_id")
    val bikeId: String? = null,
    @SerializedName("category_ids")
    val categoryIds: List<String>? = null,
) {
    /**
     * source names the app that sent the ticket, e.g. "end-user-app".
     */
    data class ExtraProperties(
        @SerializedName("source")
        val source: String,
    )
}
