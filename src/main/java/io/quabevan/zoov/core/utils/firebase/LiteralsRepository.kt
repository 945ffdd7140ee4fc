/*
 * Resolves remote-config opening-hours text for the device language, falling back to English, then
 * to an empty string.
 */
package io.quabevan.zoov.core.utils.firebase

import io.quabevan.zoov.core.utils.RemoteConfigHelper
import java.util.Locale

object LiteralsRepository {
    fun getSupportOpeningHoursLiteral(): String {
        val supportOpeningHours = RemoteConfigHelper.getSupportOpeningHours() ?: return ""
        val language = Locale.getDefault().language
        return supportOpeningHours.literals?.get(language) ?: supportOpeningHours.literals?.get("en") ?: ""
    }

    /** Property form of getSupportOpeningHoursLiteral, used by some callers. */
    val supportOpeningHoursLiteral: String
        /**
         * The JvmName keeps this getter from clashing with getSupportOpeningHoursLiteral on the
         * JVM.
         */
        @JvmName("supportOpeningHoursLiteralValue") get() = getSupportOpeningHoursLiteral()
}
