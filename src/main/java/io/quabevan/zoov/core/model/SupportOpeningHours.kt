package io.quabevan.zoov.core.model

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

/**
 * Remote config "support_opening_hours": weekly opening windows in minutes since midnight,
 * force-closing periods, and the hours text per language code ("en", "fr", ...).
 */
data class SupportOpeningHours(
    @SerializedName("opening_hours")
    val openingHours: List<OpeningHour?>? = null,
    @SerializedName("force_closing")
    val forceClosing: List<ForceClosing?>? = null,
    @SerializedName("literals")
    val literals: Map<String, String>? = null,
) {
    data class OpeningHour(
        @SerializedName("day_of_week")
        val dayOfWeek: DayOfWeek? = null,
        @SerializedName("start_of_day")
        val startOfDay: Int? = null,
        @SerializedName("end_of_day")
        val endOfDay: Int? = null,
    )

    data class ForceClosing(
        @SerializedName("start")
        val start: Date? = null,
        @SerializedName("end")
        val end: Date? = null,
    )

    /**
     * Named as in the JSON; [dayOfWeek] is the matching Calendar.DAY_OF_WEEK value.
     */
    enum class DayOfWeek(val dayOfWeek: Int) {
        MONDAY(Calendar.MONDAY),
        TUESDAY(Calendar.TUESDAY),
        WEDNESDAY(Calendar.WEDNESDAY),
        THURSDAY(Calendar.THURSDAY),
        FRIDAY(Calendar.FRIDAY),
        SATURDAY(Calendar.SATURDAY),
        SUNDAY(Calendar.SUNDAY),
    }
}
