/*
 * Formats a minute count as short, locale-aware text with ICU MeasureFormat on API 24 and above,
 * and falls back to a plain "N min" string on older devices.
 */
package io.quabevan.zoov.utils

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.os.Build
import java.util.Locale

object UnitUtils {
    fun formatDuration(duration: Int): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val res =
                MeasureFormat
                    .getInstance(
                        Locale.getDefault(),
                        MeasureFormat.FormatWidth.SHORT,
                    ).formatMeasures(Measure(duration, MeasureUnit.MINUTE))

            res
        } else {
            "$duration min"
        }
}
