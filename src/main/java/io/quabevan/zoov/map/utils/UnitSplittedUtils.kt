/*
 * Formats numeric trip figures into value and unit strings and writes them into TextViews. The
 * pretty-print functions do the number work and return a Pair of value text and unit suffix. The
 * fill functions destructure that pair and either put value and unit into separate views or join
 * them with a space in one view. Distance and carbon units pass the suffix as a format argument to
 * a string resource, while duration units are used as they are.
 */
package io.quabevan.zoov.map.utils

import android.widget.TextView
import io.quabevan.zoov.map.R
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.roundToInt

object UnitSplittedUtils {
    fun fillCalView(
        original: Double,
        valueTextView: TextView,
        unitTextView: TextView
    ) {
        // Rounds ties upward to the nearest whole number, so 152.5 shows as 153; the unit is a
        // fixed literal, not a resource.
        valueTextView.text = original.roundToInt().toString()
        unitTextView.text = "kcal"
    }

    fun fillCo2View(
        original: Double,
        valueTextView: TextView,
        unitTextView: TextView
    ) {
        val (value, unit) = getValuePrettyPrintFull(original)
        valueTextView.text = value
        // The suffix from getValuePrettyPrintFull, g or kg, becomes the format argument of the
        // resource.
        unitTextView.text = unitTextView.context.getString(R.string.carbon_saved_unit_multi_line, unit)
    }

    fun fillDistanceView(
        original: Double,
        valueTextView: TextView,
        unitTextView: TextView
    ) {
        val (value, unit) = getValuePrettyPrint(original)

        valueTextView.text = value
        unitTextView.text = unitTextView.context.getString(R.string.unity_meter_short, unit)
    }

    fun fillDurationView(
        original: Long,
        valueTextView: TextView,
        unitTextView: TextView
    ) {
        val (value, unit) = getDurationPrettyPrint(original)

        valueTextView.text = value
        unitTextView.text = unit
    }

    fun getDurationPrettyPrint(seconds: Long, useCeil: Boolean = true): Pair<String, String> {
        return when {
            // Below one minute the raw seconds are shown; from 60 on, minutes are shown. With
            // useCeil, 61 s gives ceil(1.02) = 2 min; without it, TimeUnit truncates to 1 min.
            seconds < 60 -> Pair(seconds.toString(), "s")
            else -> Pair(if (useCeil) ceil(seconds / 60.0).toLong().toString() else TimeUnit.SECONDS.toMinutes(seconds)
                .toString(),
                "min")
        }
    }

    fun getValuePrettyPrint(original: Double): Pair<String, String> {
        return when {
            // Values under 1000 get no prefix. Larger ones are divided by 1000 and shown with one
            // decimal below 100, so 1234.0 gives 1.2 k, and rounded to a whole number from 100 on,
            // so 250000.0 gives 250 k. The decimal separator follows the default locale.
            original < 1000 -> Pair(original.roundToInt().toString(), "")
            else -> {
                val shortValue = original / 1000
                if (shortValue < 100) {
                    Pair(String.format("%.1f", shortValue.toFloat()), "k")
                } else {
                    Pair(shortValue.roundToInt().toString(), "k")
                }
            }
        }
    }

    fun getValuePrettyPrintFull(original: Double): Pair<String, String> {
        return when {
            // Uses the same thresholds as getValuePrettyPrint, but in grams and kilograms, so
            // 2500.0 gives 2.5 kg.
            original < 1000 -> Pair(original.roundToInt().toString(), "g")
            else -> {
                val shortValue = original / 1000
                if (shortValue < 100) {
                    Pair(String.format("%.1f", shortValue.toFloat()), "kg")
                } else {
                    Pair(shortValue.roundToInt().toString(), "kg")
                }
            }
        }
    }

    fun fillDistanceView(original: Double, textView: TextView) {
        val (value, unit) = getValuePrettyPrint(original)
        val unitString = textView.context.getString(R.string.unity_meter_short, unit)

        textView.text = "$value $unitString"
    }

    fun fillDurationView(original: Long, textView: TextView) {
        val (value, unit) = getDurationPrettyPrint(original)
        textView.text = "$value $unit"
    }

    fun getValuePrettyPrint(original: Int): Pair<String, String> {
        return when {
            original < 1000 -> Pair(original.toString(), "")
            else -> {
                val shortValue = original / 1000.0
                if (shortValue < 100) {
                    // Unlike the Double overload, this uses zero decimals, so 1500 gives 2 k and
                    // 12345 gives 12 k.
                    Pair(String.format("%.0f", shortValue.toFloat()), "k")
                } else {
                    Pair(shortValue.roundToInt().toString(), "k")
                }
            }
        }
    }

    fun fillDistanceView(original: Int, textView: TextView) {
        val (value, unit) = getValuePrettyPrint(original)
        val unitString = textView.context.getString(R.string.unity_meter_short, unit)

        textView.text = "$value $unitString"
    }

}
