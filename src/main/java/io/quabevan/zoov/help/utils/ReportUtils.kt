/*
 * Builds the support chat configuration and decides whether support is open right now, using
 * weekly hours from remote configuration. Opening windows are first matched against today's day
 * and minute of day. A forced closing period that covers the current instant then overrides them.
 */
package io.quabevan.zoov.help.utils

import io.quabevan.zoov.core.model.SupportOpeningHours
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import java.util.Calendar
import zendesk.chat.ChatConfiguration

object ReportUtils {
    /**
     * The pre-chat form is turned off.
     */
    fun generateBaseChat(): ChatConfiguration {
        return ChatConfiguration.builder()
                .withPreChatFormEnabled(false)
                .build()
    }

    fun isSupportOpen(): Boolean {
        // When no hours are configured, support counts as closed.
        val supportOpeningHours = RemoteConfigHelper.getSupportOpeningHours() ?: return false
        val calendar = Calendar.getInstance()
        val currentDayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // Minutes since midnight, so 14:30 gives 870. Both window bounds are inclusive.
        val currentMinutes = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
        var isOpen = false
        val openingHours = supportOpeningHours.openingHours
        openingHours?.filterNotNull()
                ?.forEach { openingHour ->
                    val startOfDay = openingHour.startOfDay
                    val endOfDay = openingHour.endOfDay
                    val dayOfWeek = openingHour.dayOfWeek?.dayOfWeek
                    if (dayOfWeek != null && dayOfWeek == currentDayOfWeek && startOfDay != null && endOfDay != null && startOfDay <= currentMinutes && endOfDay >= currentMinutes) {
                        isOpen = true
                    }
                }
        val forceClosing = supportOpeningHours.forceClosing
        // This runs after the opening check, so a covering closing period always wins. Its start
        // and end bounds are exclusive.
        forceClosing?.filterNotNull()
                ?.forEach { closing ->
                    if (closing.start?.before(calendar.time) == true && closing.end?.after(calendar.time) == true) {
                        isOpen = false
                    }
                }
        return isOpen
    }
}
