/*
 * Turns raw numbers for calories, carbon mass, distance and duration into display text made of a
 * value and a unit. The getXPrettyPrint methods pick the unit and scale and return a (value, unit)
 * Pair. The fill methods write that Pair either into two separate TextViews or joined with a space
 * into one. Nothing is stored between calls.
 */
package io.quabevan.zoov.utils

import android.widget.TextView
import io.quabevan.zoov.R
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.roundToInt

object UnitSplittedUtils {
    fun fillCalView(
        original: Double,
        valueTextView: TextView,
        unitTextView: TextView,
    ) {
        valueTextView.text = original.roundToInt().toString()
        unitTextView.text = "kcal"
    }

    fun fillCo2View(
        original: Double,
        valueTextView: TextView,
        unitTextView: TextView,
    ) {
        val (value, unit) = getValuePrettyPrintFull(original)
        valueTextView.text = value
        // The unit ("g" or "kg") goes in as a format argument of the string resource.
        unitTextView.text = unitTextView.context.getString(R.string.carbon_saved_unit_multi_line, unit)
    }

    fun fillDistanceView(
        original: Double,
        valueTextView: TextView,
        unitTextView: TextView,
    ) {
        val (value, unit) = getValuePrettyPrint(original)
        valueTextView.text = value
        // The unit here is "" or "k", passed as a format argument of the string resource.
        unitTextView.text = unitTextView.context.getString(R.string.unity_meter_short, unit)
    }

    fun fillDurationView(
        original: Long,
        valueTextView: TextView,
        unitTextView: TextView,
    ) {
        val durationPrettyPrint = getDurationPrettyPrint(original)
        valueTextView.text = durationPrettyPrint.first
        unitTextView.text = durationPrettyPrint.second
    }

    fun getDurationPrettyPrint(
        seconds: Long,
        useCeil: Boolean = true,
    ): Pair<String, String> = when {
        // Example: 59 gives ("59", "s"). 61 gives "2" with ceil (61/60 ≈ 1.02) and "1" without,
        // because TimeUnit truncates.
        seconds < 60 -> seconds.toString() to "s"
        else ->
            (if (useCeil) ceil(seconds.toDouble() / 60).toLong() else TimeUnit.SECONDS.toMinutes(seconds)).toString() to "min"
    }

    fun getValuePrettyPrint(original: Double): Pair<String, String> =
        when {
            original < 1000 -> original.roundToInt().toString() to ""
            // Example: 1234.0 gives ("1.2", "k"), and 150000.0 falls to the next branch as ("150",
            // "k"). String.format uses the default locale, so the decimal separator can vary.
            original / 1000.0 < 100 -> "%.1f".format((original / 1000.0).toFloat()) to "k"
            else -> (original / 1000.0).roundToInt().toString() to "k"
        }

    fun getValuePrettyPrintFull(original: Double): Pair<String, String> =
        when {
            // The threshold is checked before rounding, so 999.6 gives ("1000", "g").
            original < 1000 -> original.roundToInt().toString() to "g"
            original / 1000.0 < 100 -> "%.1f".format((original / 1000.0).toFloat()) to "kg"
            else -> (original / 1000.0).roundToInt().toString() to "kg"
        }

    fun fillDistanceView(
        original: Double,
        textView: TextView,
    ) {
        val (value, unit) = getValuePrettyPrint(original)
        textView.text = "$value ${textView.context.getString(R.string.unity_meter_short, unit)}"
    }

    fun fillDurationView(
        original: Long,
        textView: TextView,
    ) {
        val (value, unit) = getDurationPrettyPrint(original)
        textView.text = "$value $unit"
    }

    fun getValuePrettyPrint(original: Int): Pair<String, String> =
        when {
            original < 1000 -> original.toString() to ""
            // With "%.0f", 1400 gives ("1", "k").
            original / 1000.0 < 100 -> "%.0f".format((original / 1000.0).toFloat()) to "k"
            else -> (original / 1000.0).roundToInt().toString() to "k"
        }

    fun fillDistanceView(
        original: Int,
        textView: TextView,
    ) {
        val (value, unit) = getValuePrettyPrint(original)
        textView.text = "$value ${textView.context.getString(R.string.unity_meter_short, unit)}"
    }
}
